// Stand-in for the game client: the two kinds of light.
package net.minecraft.world;

public enum EnumSkyBlock { SKY, BLOCK }
