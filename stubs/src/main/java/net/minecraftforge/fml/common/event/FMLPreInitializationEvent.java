// Stand-in for the game client: the first loading stage.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
