// Stand-in of Minecraft's BlockStateProperties (runtime names), so the mod builds and runs without the game.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    /** LIT, the only property of the stand-in: furnaces have it. */
    public static final BooleanProperty f_61443_ = new BooleanProperty();
}
