/* Stand-in for the game's client: the player's level and the renderer that holds the camera. */
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** level: the level the local player is in, null when none. */
    public ClientLevel f_91073_;
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer();

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
