// Stand-in for the game client: an explosion.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExplosionEvent extends Event {

    /** The explosion goes off and takes these blocks. */
    public static class Detonate extends ExplosionEvent {

        private final List<BlockPos> affectedBlocks;

        public Detonate(List<BlockPos> affectedBlocks) { this.affectedBlocks = affectedBlocks; }

        public List<BlockPos> getAffectedBlocks() { return affectedBlocks; }
    }
}
