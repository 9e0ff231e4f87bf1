// Stand-in for the game client: the one client and the state the host holds for it.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.MouseHelper;
import net.minecraft.world.World;

public class Minecraft {

    private static Minecraft instance;
    private static int debugFPS;

    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public boolean field_71415_G = true;
    public final MouseHelper field_71417_B = new MouseHelper();
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final int field_71443_c;
    public final int field_71440_d;
    public final int guiScale;
    /** Null in multiplayer. */
    public IntegratedServer integratedServer;

    // Frames are counted over game seconds: 20 client ticks.
    private int framesThisSecond;
    private int ticksThisSecond;

    public Minecraft(int width, int height, int guiScale) {
        this.field_71443_c = width;
        this.field_71440_d = height;
        this.guiScale = guiScale;
        instance = this;
        debugFPS = 0;
    }

    public static Minecraft func_71410_x() { return instance; }

    public static int func_175610_ah() { return debugFPS; }

    public boolean func_71356_B() { return integratedServer != null; }

    public IntegratedServer func_71401_C() { return integratedServer; }

    /** Opens a screen; null goes back to the game, which takes the mouse. */
    public void func_147108_a(GuiScreen screen) {
        // Unlike the game, this stub skips onGuiClosed on the old screen and keeps null with no
        // world, where the game opens the main menu.
        field_71462_r = screen;
        System.out.println("screen: " + (screen == null ? "none (in game)" : screen.getClass().getSimpleName()));
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.setWorldAndResolution(this, sr.func_78326_a(), sr.func_78328_b());
        }
        boolean inGame = screen == null;
        if (field_71415_G == inGame) return;
        field_71415_G = inGame;
        if (inGame) field_71417_B.func_74372_a();
        else field_71417_B.func_74373_b();
    }

    public void frameDrawn() { framesThisSecond++; }

    /**
     * Counts frames per 20 tickDone calls, unlike the game, which counts per real second.
     */
    public void tickDone() {
        if (++ticksThisSecond < 20) return;
        debugFPS = framesThisSecond;
        framesThisSecond = 0;
        ticksThisSecond = 0;
    }
}
