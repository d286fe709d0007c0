// Stand-in of Forge's Event, so the mod builds and runs without Forge.
package net.minecraftforge.eventbus.api;

public class Event {
}
