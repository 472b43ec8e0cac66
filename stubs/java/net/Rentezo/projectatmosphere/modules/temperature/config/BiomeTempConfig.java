/* Stand-in for the atmosphere mod's biome temperature config: per biome and season, a range and a clamp, as set. */
package net.Rentezo.projectatmosphere.modules.temperature.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class BiomeTempConfig {

    public enum Season { SPRING, SUMMER, AUTUMN, WINTER }

    public record Range(float minC, float maxC) {}

    public record DailyRange(float avgNight, float avgDay, float minMin, float maxMax) {}

    private static final Map<List<Object>, Range> RANGES = new HashMap<>();
    private static final Map<List<Object>, DailyRange> CLAMPS = new HashMap<>();

    private BiomeTempConfig() {}

    public static void configure(ResourceLocation biome, Season season, Range range, DailyRange clamp) {
        RANGES.put(List.of(biome, season), range);
        CLAMPS.put(List.of(biome, season), clamp);
    }

    public static Range getRange(ResourceLocation biome, Season season) {
        return RANGES.get(List.of(biome, season));
    }

    public static DailyRange getClamp(ResourceLocation biome, Season season) {
        return CLAMPS.get(List.of(biome, season));
    }
}
