// Stand-in for the game client: the integrated server's world, which knows the seed.
package net.minecraft.world;

public class WorldServer extends World {

    public long seed;

    public long func_72905_C() { return seed; }
}
