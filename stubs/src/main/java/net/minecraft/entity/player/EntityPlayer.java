// Stand-in for the game client: the local player.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.util.math.BlockPos;

public class EntityPlayer {

    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    private final UUID uuid = UUID.randomUUID();
    private BlockPos spawnPos;
    private boolean spawnForced;

    public BlockPos func_180425_c() {
        return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
    }

    public UUID func_110124_au() { return uuid; }

    public BlockPos func_180470_cg() { return spawnPos; }

    public boolean func_82245_bX() { return spawnForced; }

    /**
     * Unlike Forge's player, this posts no PlayerSetSpawnEvent, so no listener can cancel it.
     */
    public void setSpawnPoint(BlockPos pos, boolean forced) {
        spawnPos = pos;
        spawnForced = forced;
    }
}
