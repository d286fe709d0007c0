// Stand-in of Minecraft's Player, so the mod builds and runs without the game.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public Player(Level level, BlockPos position) {
        super(level, position);
    }
}
