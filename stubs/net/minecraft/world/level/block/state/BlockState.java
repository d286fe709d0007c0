// Stand-in of Minecraft's BlockState (runtime names) with Forge's isFlammable, so the mod builds and runs without the game.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;

/** States are shared: a block with LIT has one unlit and one lit state, any other block one state. */
public class BlockState {
    private final Block block;
    private final Boolean lit;
    private final BlockState other;

    public BlockState(Block block, boolean hasLit) {
        this.block = block;
        this.lit = hasLit ? false : null;
        this.other = hasLit ? new BlockState(this) : null;
    }

    private BlockState(BlockState unlit) {
        this.block = unlit.block;
        this.lit = true;
        this.other = unlit;
    }

    public Block m_60734_() {
        return block;
    }

    public Material m_60767_() {
        return block.material();
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public boolean m_247087_() {
        return m_60767_().m_76336_();
    }

    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return m_60767_().isSolid();
    }

    public boolean m_60815_() {
        return m_60767_().isSolid();
    }

    /**
     * Ignores the level, position and face and answers from the material flag alone, while Forge's
     * default asks the fire block's flammability for the state.
     */
    public boolean isFlammable(BlockGetter level, BlockPos pos, Direction face) {
        return m_60767_().m_76335_();
    }

    public boolean m_61138_(Property<?> property) {
        return property == BlockStateProperties.f_61443_ && lit != null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!m_61138_(property)) {
            throw new IllegalArgumentException(block + " has no such property");
        }
        return (T) lit;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        return m_61143_(property).equals(value) ? this : other;
    }

    @Override
    public String toString() {
        return lit == null ? block.toString() : block + "[lit=" + lit + "]";
    }
}
