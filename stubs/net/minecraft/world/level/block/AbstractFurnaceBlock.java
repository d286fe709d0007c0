// Stand-in of Minecraft's AbstractFurnaceBlock, so the mod builds and runs without the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Material;

/** Furnaces have LIT; the default state is unlit. */
public abstract class AbstractFurnaceBlock extends Block {
    protected AbstractFurnaceBlock(String name, Material material) {
        super(name, material, true);
    }
}
