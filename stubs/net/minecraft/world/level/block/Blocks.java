// Stand-in of Minecraft's Blocks: fire (runtime name) and the blocks a small world needs, named plainly.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Material;

public class Blocks {
    public static final Block AIR = new Block("air", new Material(false, true, false), false);
    public static final Block STONE = new Block("stone", new Material(false, false, true), false);
    public static final Block PLANKS = new Block("planks", new Material(true, false, true), false);
    public static final Block GRASS = new Block("grass", new Material(true, true, false), false);
    public static final Block FURNACE = new AbstractFurnaceBlock("furnace", new Material(false, false, true)) { };
    public static final Block f_50083_ = new BaseFireBlock("fire", new Material(false, true, false)) { };
}
