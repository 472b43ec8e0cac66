/* Stand-in for the game's heightmaps; only the one the mod reads. */
package net.minecraft.world.level.levelgen;

public final class Heightmap {

    private Heightmap() {}

    public enum Types { MOTION_BLOCKING }
}
