// Stand-in of Minecraft's BaseFireBlock (runtime names), so the mod builds and runs without the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock(String name, Material material) {
        super(name, material, false);
    }

    /** Fire fits where there is air, with a solid block below or a flammable block beside it. */
    public static boolean m_49255_(Level level, BlockPos pos, Direction direction) {
        if (!level.m_46859_(pos)) {
            return false;
        }
        if (level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_())) {
            return true;
        }
        for (Direction side : Direction.values()) {
            BlockPos next = pos.m_121945_(side);
            if (level.m_8055_(next).isFlammable(level, next, side.m_122424_())) {
                return true;
            }
        }
        return false;
    }

    public static BlockState m_49245_(BlockGetter level, BlockPos pos) {
        return Blocks.f_50083_.m_49966_();
    }
}
