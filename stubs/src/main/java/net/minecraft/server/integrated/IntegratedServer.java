// Stand-in for the game client: the singleplayer server, which holds the Overworld alone.
package net.minecraft.server.integrated;

import net.minecraft.world.WorldServer;

public class IntegratedServer {

    public final WorldServer overworld = new WorldServer();

    public WorldServer func_71218_a(int dimension) { return dimension == 0 ? overworld : null; }
}
