// Stand-in of Minecraft's ParticleOptions, so the mod builds and runs without the game.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
