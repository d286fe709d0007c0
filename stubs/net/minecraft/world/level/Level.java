// Stand-in of Minecraft's Level (runtime names), so the mod builds and runs without the game.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Blocks live in a map; a position never set holds air. Each block set is printed. */
public abstract class Level implements BlockGetter {
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long gameTime;

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        System.out.println("[t=" + gameTime + "] set " + pos + " " + state);
        place(pos, state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_46961_(BlockPos pos, boolean dropItems) {
        return !m_46859_(pos) && m_46597_(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    public long m_46467_() {
        return gameTime;
    }

    /** Sets a block without printing, as a world is loaded. */
    public void place(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /** A copy of every block set so far. */
    public Map<BlockPos, BlockState> blocks() {
        return new HashMap<>(blocks);
    }
}
