// Stand-in of Minecraft's Entity (runtime names), so the mod builds and runs without the game.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    public Level f_19853_;
    private final BlockPos position;

    public Entity(Level level, BlockPos position) {
        this.f_19853_ = level;
        this.position = position;
    }

    public Level m_9236_() {
        return f_19853_;
    }

    public BlockPos m_20183_() {
        return position;
    }
}
