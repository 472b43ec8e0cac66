/* Stand-in for Forge's config spec; the mod's spec has no values, so only its builder. */
package net.minecraftforge.common;

public class ForgeConfigSpec {

    public static class Builder {

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
