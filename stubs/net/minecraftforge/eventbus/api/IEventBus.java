// Stand-in of Forge's IEventBus, so the mod builds and runs without Forge.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** An object: its @SubscribeEvent instance methods; a Class: its static ones. Registering again does nothing. */
    void register(Object target);

    void unregister(Object target);

    /** Calls every listener whose parameter type the event is. */
    boolean post(Event event);
}
