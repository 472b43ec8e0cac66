/*
 * Stand-in for the game's level: holds the state the mod reads (side, day time, rain, the top motion-blocking
 * block of each column, set by a start or a test) and answers from it.
 */
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level implements LevelReader {

    /** isClientSide */
    public final boolean f_46443_;
    private final Map<Long, Integer> columnTops = new HashMap<>();
    private long dayTime;
    private float rainLevel;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** Sets a column's heightmap: y is the first free block above its top motion-blocking block. */
    public void setColumnTop(int x, int z, int y) {
        this.columnTops.put(column(x, z), y);
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    /** canSeeSky: nothing blocks the column above the block. */
    public boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= top(pos);
    }

    /** getHeightmapPos */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), top(pos), pos.m_123343_());
    }

    /** getDayTime */
    public long m_46468_() {
        return this.dayTime;
    }

    public float getRainLevel(float partialTick) {
        return this.rainLevel;
    }

    private int top(BlockPos pos) {
        return this.columnTops.getOrDefault(column(pos.m_123341_(), pos.m_123343_()), Integer.MIN_VALUE);
    }

    private static long column(int x, int z) {
        return (long) x << 32 | z & 0xFFFFFFFFL;
    }
}
