/* Stand-in for the atmosphere mod's season stages. */
package net.Rentezo.projectatmosphere.seasons;

public enum SeasonStage { SPRING, SUMMER, AUTUMN, WINTER, NEUTRAL }
