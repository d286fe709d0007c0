// Stand-in of Minecraft's GameEvent (runtime names), so the mod builds and runs without the game.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157792_ = new GameEvent();
    public static final GameEvent f_157794_ = new GameEvent();
}
