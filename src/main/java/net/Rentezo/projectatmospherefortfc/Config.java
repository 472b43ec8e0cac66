package net.Rentezo.projectatmospherefortfc;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's COMMON config. No value is read anywhere yet, so the spec holds none.
 */
public final class Config {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private Config() {}
}
