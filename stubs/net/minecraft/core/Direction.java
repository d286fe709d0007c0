// Stand-in of Minecraft's Direction (runtime names), so the mod builds and runs without the game.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) {
        normal = new Vec3i(x, y, z);
    }

    /** Opposites stand in pairs: DOWN and UP, NORTH and SOUTH, WEST and EAST. */
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    public Vec3i m_122436_() {
        return normal;
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override
        public Iterator<Direction> iterator() {
            return List.of(NORTH, EAST, SOUTH, WEST).iterator();
        }
    }
}
