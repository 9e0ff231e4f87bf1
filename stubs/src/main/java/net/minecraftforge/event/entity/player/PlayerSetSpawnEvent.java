// Stand-in for the game client: a player's spawn point was set.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerSetSpawnEvent extends Event {

    private final EntityPlayer player;

    public PlayerSetSpawnEvent(EntityPlayer player) { this.player = player; }

    public EntityPlayer getEntityPlayer() { return player; }
}
