// Stand-in for the game client: the physical side.
package net.minecraftforge.fml.relauncher;

public enum Side { CLIENT, SERVER }
