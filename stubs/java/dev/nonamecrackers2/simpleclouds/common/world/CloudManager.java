/*
 * Stand-in for SimpleClouds' cloud manager of a level: the rain its clouds drop and whether it defers to
 * vanilla weather, as a start or a test sets them.
 */
package dev.nonamecrackers2.simpleclouds.common.world;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.level.Level;

public class CloudManager<T extends Level> {

    private static final Map<Level, CloudManager<?>> MANAGERS = new WeakHashMap<>();
    private boolean vanillaWeather;
    private float rainLevel;

    @SuppressWarnings("unchecked")
    public static <T extends Level> CloudManager<T> get(T level) {
        return (CloudManager<T>) MANAGERS.computeIfAbsent(level, key -> new CloudManager<>());
    }

    public void setVanillaWeather(boolean vanillaWeather) {
        this.vanillaWeather = vanillaWeather;
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    public boolean shouldUseVanillaWeather() {
        return this.vanillaWeather;
    }

    public float getRainLevel(float x, float y, float z) {
        return this.rainLevel;
    }
}
