/*
 * Keeps one shared record of a block position and a flag in static fields, refreshed by tick()
 * from Minecraft's client state. tick() runs when a set-spawn, respawn or login event concerns the
 * local player, checked by comparing func_110124_au values, and on each client tick from
 * KeyHandler. An explosion that hits a block at the same height as the stored position, and within
 * one block of it on both horizontal axes, clears both fields until the next tick() refills them.
 */
package com.ixlazo.worldplusmod1122mod;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class BedSpawnTracker {
    /**
     * Static and shared between the client-tick path and the explosion handler, which may run on a
     * different thread.
     */
    public static boolean hasBedSpawn = false;
    public static BlockPos bedPos = null;

    public static void tick() {
        Minecraft mc = Minecraft.func_71410_x();
        // With no mc.field_71439_g, both fields are reset so no earlier value is left behind.
        if (mc.field_71439_g == null) {
            hasBedSpawn = false;
            bedPos = null;
            return;
        }

        bedPos = mc.field_71439_g.func_180470_cg();
        // The flag is true only when a position exists and func_82245_bX() returns false.
        hasBedSpawn = (bedPos != null && !mc.field_71439_g.func_82245_bX());
    }

    @SubscribeEvent
    public void onSetSpawn(PlayerSetSpawnEvent event) {
        if (!isLocalPlayer(event.getEntityPlayer())) return;
        tick();
    }

    @SubscribeEvent
    public void onExplosionDetonate(ExplosionEvent.Detonate event) {
        // Read once: tick() on the client thread may clear the field while this runs on the server's.
        BlockPos bed = bedPos;
        if (bed == null) return;

        for (BlockPos pos : event.getAffectedBlocks()) {
            // Example: stored (10,64,5); an affected block at (11,64,4) matches and clears both
            // fields, while (10,65,5) does not, since Y must be equal.
            if (Math.abs(pos.func_177958_n() - bed.func_177958_n()) <= 1
                    && pos.func_177956_o() == bed.func_177956_o()
                    && Math.abs(pos.func_177952_p() - bed.func_177952_p()) <= 1) {
                bedPos = null;
                hasBedSpawn = false;
                return;
            }
        }
    }

    /**
     * Handlers for FML's PlayerEvent respawn and login events; like onSetSpawn, they refresh the
     * fields only for the local player.
     */
    public static class FMLEvents {
        @SubscribeEvent
        public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
            if (!isLocalPlayer(event.player)) return;
            tick();
        }

        @SubscribeEvent
        public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            if (!isLocalPlayer(event.player)) return;
            tick();
        }
    }

    private static boolean isLocalPlayer(EntityPlayer entity) {
        Minecraft mc = Minecraft.func_71410_x();
        // Returns false when mc.field_71439_g is null, so events that arrive with no local player
        // are ignored.
        return mc.field_71439_g != null && entity.func_110124_au().equals(mc.field_71439_g.func_110124_au());
    }
}
