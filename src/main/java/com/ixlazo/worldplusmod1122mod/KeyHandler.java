/*
 * Client-only input handling. The toggle key cycles ConfigHandler.displayEnabled and
 * mc.field_71415_G through three states. The end-of-tick handler refreshes BedSpawnTracker and
 * WorldPanel and moves an ongoing drag while the left button is held. Left-button events over the
 * panel are cancelled and passed to WorldPanel's drag, click and expand calls. Mouse handling runs
 * only while mc.field_71462_r is null, the display is enabled and mc.field_71415_G is false, with
 * raw pixels converted to scaled GUI coordinates.
 */
package com.ixlazo.worldplusmod1122mod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class KeyHandler {

    static KeyBinding toggleKey;

    /**
     * Must run before input events arrive; until then toggleKey is null and onKeyInput does
     * nothing.
     */
    public static void registerKey() {
        toggleKey = new KeyBinding("key.ixlazo.toggle", Keyboard.KEY_PERIOD, "key.categories.misc");
        ClientRegistry.registerKeyBinding(toggleKey);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Only key presses count; releases return here.
        if (!Keyboard.getEventKeyState()) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r != null) return;

        if (toggleKey != null && toggleKey.func_151468_f()) {
            boolean guiOn = ConfigHandler.displayEnabled;
            boolean mouseGrabbed = mc.field_71415_G;

            // Three-step cycle: if the display is off, it turns on; if it is on and
            // mc.field_71415_G is true, func_74373_b runs and the field becomes false; if it is on
            // and the field is false, the display turns off, any drag stops, func_74372_a runs and
            // the field becomes true.
            if (!guiOn) {
                ConfigHandler.displayEnabled = true;
            } else if (mouseGrabbed) {
                mc.field_71417_B.func_74373_b();
                mc.field_71415_G = false;
            } else {
                ConfigHandler.displayEnabled = false;
                WorldPanel.stopDrag();
                mc.field_71417_B.func_74372_a();
                mc.field_71415_G = true;
            }
            // Persists the new state after every press of the key, whichever branch ran.
            ConfigHandler.savePanelState();
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events fire in two phases; filtering to END makes this run once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // These two calls come before the early returns, so they run even with a screen open or
        // the display off.
        BedSpawnTracker.tick();
        WorldPanel.tickSlide();

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;
        if (!ConfigHandler.displayEnabled) return;
        if (mc.field_71415_G) return;

        boolean lheld = Mouse.isButtonDown(0);
        int mouseX = getScaledMouseX(mc);
        int mouseY = getScaledMouseY(mc);

        // Ends a drag here when the button is no longer down, which covers a release that
        // onMouseEvent never received.
        if (WorldPanel.isDragging) {
            if (lheld) {
                WorldPanel.updateDrag(mouseX, mouseY);
            } else {
                WorldPanel.stopDrag();
            }
        }
    }

    @SubscribeEvent
    public void onMouseEvent(MouseEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r != null) return;
        if (!ConfigHandler.displayEnabled) return;
        if (mc.field_71415_G) return;

        int button = event.getButton();
        // Only the left button is handled; other buttons pass through to the game.
        if (button != 0) return;

        int mouseX = rawToGuiX(mc, event.getX());
        int mouseY = rawToGuiY(mc, event.getY());

        if (event.isButtonstate()) {
            // Button pressed
            if (WorldPanel.isMouseOverPanel(mouseX, mouseY)) {
                event.setCanceled(true);  // Keep the click from reaching the game
                if (WorldPanel.isMouseOverHeader(mouseX, mouseY)) {
                    WorldPanel.startDrag(mouseX, mouseY);
                } else {
                    WorldPanel.handleClick(mouseX, mouseY);
                }
            } else {
                // A press outside the panel stops any drag and sets mc.field_71415_G to true,
                // after which mouse events are ignored here until the toggle key is pressed.
                WorldPanel.stopDrag();
                mc.field_71417_B.func_74372_a();
                mc.field_71415_G = true;
            }
        } else {
            // Button released
            boolean wasDrag = WorldPanel.wasDrag();
            WorldPanel.stopDrag();
            if (!wasDrag && WorldPanel.isMouseOverHeader(mouseX, mouseY)) {
                WorldPanel.toggleExpanded();
            }
        }
    }

    static int rawToGuiX(Minecraft mc, int rawX) {
        ScaledResolution sr = new ScaledResolution(mc);
        // Scales rawX by sr.func_78326_a() over mc.field_71443_c, truncating. Example: 854 with
        // values 427 and 854 gives 427.
        return rawX * sr.func_78326_a() / mc.field_71443_c;
    }

    static int rawToGuiY(Minecraft mc, int rawY) {
        ScaledResolution sr = new ScaledResolution(mc);
        // LWJGL counts mouse Y from the bottom, so it is flipped against mc.field_71440_d minus
        // one. Example: height 480, scaled 240, rawY 0 gives 479*240/480 = 239.
        return (mc.field_71440_d - rawY - 1) * sr.func_78328_b() / mc.field_71440_d;
    }

    static int getScaledMouseX(Minecraft mc) {
        return rawToGuiX(mc, Mouse.getX());
    }

    static int getScaledMouseY(Minecraft mc) {
        return rawToGuiY(mc, Mouse.getY());
    }
}
