// Stand-in of Minecraft's Material (runtime names), so the mod builds and runs without the game.
package net.minecraft.world.level.material;

public class Material {
    private final boolean flammable;
    private final boolean replaceable;
    private final boolean solid;

    public Material(boolean flammable, boolean replaceable, boolean solid) {
        this.flammable = flammable;
        this.replaceable = replaceable;
        this.solid = solid;
    }

    public boolean m_76335_() {
        return flammable;
    }

    public boolean m_76336_() {
        return replaceable;
    }

    public boolean isSolid() {
        return solid;
    }
}
