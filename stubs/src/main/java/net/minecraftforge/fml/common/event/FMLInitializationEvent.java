// Stand-in for the game client: the loading stage after preInit.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
