/* Stand-in for the atmosphere mod's wind: a speed in m/s and the direction it blows to. */
package net.Rentezo.projectatmosphere.modules.core;

public record WindVector(float baseSpeed, float angleRadians) {
}
