/* Stand-in for the atmosphere mod's view of the season now. */
package net.Rentezo.projectatmosphere.seasons;

import net.minecraft.resources.ResourceLocation;

public record SeasonSnapshot(ResourceLocation id, SeasonStage stage, float progress, float temperatureOffset) {

    public static SeasonSnapshot neutral() {
        return new SeasonSnapshot(new ResourceLocation("projectatmosphere", "neutral"), SeasonStage.NEUTRAL, 0F, 0F);
    }
}
