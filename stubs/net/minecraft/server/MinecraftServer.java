// Stand-in of Minecraft's server (runtime names): it ticks its levels and posts Forge's tick events.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final List<ServerLevel> levels;

    /** Makes a server of the levels and sets it running. */
    public MinecraftServer(ServerLevel... levels) {
        this.levels = List.of(levels);
        ServerLifecycleHooks.handleServerAboutToStart(this);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        levels.forEach(ServerLevel::tick);
        for (ServerLevel level : levels) {
            for (Player player : level.players()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
