/* Stand-in for the game's read-only view of a level. */
package net.minecraft.world.level;

public interface LevelReader {
}
