/* Stand-in for TerraFirmaCraft's climate classes: warm climates are tropical, wet ones rainforest. */
package net.dries007.tfc.util.climate;

public enum KoppenClimateClassification {
    TROPICAL_RAINFOREST, TROPICAL_SAVANNA, TEMPERATE;

    public static KoppenClimateClassification classify(float averageTemperature, float rainfall) {
        if (averageTemperature < 18F) return TEMPERATE;
        return rainfall >= 250F ? TROPICAL_RAINFOREST : TROPICAL_SAVANNA;
    }
}
