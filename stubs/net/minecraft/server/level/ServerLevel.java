// Stand-in of Minecraft's ServerLevel (runtime names), so the mod builds and runs without the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class ServerLevel extends Level {
    private final List<Player> players = new ArrayList<>();

    public List<Player> players() {
        return players;
    }

    /** One game tick passes. */
    public void tick() {
        gameTime++;
    }

    /** There is no client to send particles to: prints the burst instead. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        System.out.println("[t=" + gameTime + "] " + type + " x" + count + " at " + x + " " + y + " " + z);
        return 0;
    }

    /** Nothing listens to game events in the stand-in. */
    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {
    }
}
