/* Stand-in for the game's block position: three coordinates and their packed long form. */
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

    public int m_123341_() { return this.x; }

    public int m_123342_() { return this.y; }

    public int m_123343_() { return this.z; }

    /** 26 bits of x, 26 of z and 12 of y, as the game packs them. */
    public long m_121878_() {
        return ((long) this.x & 0x3FFFFFFL) << 38 | ((long) this.z & 0x3FFFFFFL) << 12 | (long) this.y & 0xFFFL;
    }
}
