// Stand-in of Minecraft's BooleanProperty, so the mod builds and runs without the game.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
}
