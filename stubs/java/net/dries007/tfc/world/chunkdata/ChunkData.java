/* Stand-in for TerraFirmaCraft's chunk climate data: each chunk's average temperature and rainfall, as set. */
package net.dries007.tfc.world.chunkdata;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

/**
 * Keeps one climate per level and chunk column, zeroed on first lookup and kept after.
 */
public class ChunkData {

    private static final Map<List<Object>, ChunkData> CHUNKS = new HashMap<>();
    private float averageTemp;
    private float rainfall;

    public static ChunkData get(LevelReader level, BlockPos pos) {
        return CHUNKS.computeIfAbsent(List.of(level, pos.m_123341_() >> 4, pos.m_123343_() >> 4), key -> new ChunkData());
    }

    public void setClimate(float averageTemp, float rainfall) {
        this.averageTemp = averageTemp;
        this.rainfall = rainfall;
    }

    public float getAverageTemp(BlockPos pos) {
        return this.averageTemp;
    }

    public float getRainfall(BlockPos pos) {
        return this.rainfall;
    }
}
