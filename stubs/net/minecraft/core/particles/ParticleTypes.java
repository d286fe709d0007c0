// Stand-in of Minecraft's ParticleTypes (runtime names), so the mod builds and runs without the game.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
}
