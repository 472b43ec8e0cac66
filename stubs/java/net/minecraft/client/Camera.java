/* Stand-in for the game's camera; only its position. */
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {

    private Vec3 position = new Vec3(0, 0, 0);

    /** getPosition */
    public Vec3 m_90583_() {
        return this.position;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }
}
