// Stand-in of Minecraft's Property, so the mod builds and runs without the game.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
}
