/* Stand-in for Forge's mod config; only its types. */
package net.minecraftforge.fml.config;

public final class ModConfig {

    private ModConfig() {}

    public enum Type { COMMON }
}
