// Stand-in of Minecraft's Block (runtime names), so the mod builds and runs without the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

public class Block {
    private final String name;
    private final Material material;
    private final BlockState defaultState;

    public Block(String name, Material material, boolean hasLit) {
        this.name = name;
        this.material = material;
        this.defaultState = new BlockState(this, hasLit);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public Material material() {
        return material;
    }

    @Override
    public String toString() {
        return name;
    }
}
