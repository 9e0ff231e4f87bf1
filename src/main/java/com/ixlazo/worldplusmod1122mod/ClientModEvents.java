package com.ixlazo.worldplusmod1122mod;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // ALL comes once a frame, after the game's own overlay, so the panel sits on top.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        WorldPanel.render(event.getPartialTicks(), event.getResolution());
    }
}
