/* Stand-in for the game's two-component vector. */
package net.minecraft.world.phys;

public record Vec2(float x, float y) {

    /** ZERO */
    public static final Vec2 f_82462_ = new Vec2(0F, 0F);

    /** scale */
    public Vec2 m_165903_(float factor) {
        return new Vec2(this.x * factor, this.y * factor);
    }
}
