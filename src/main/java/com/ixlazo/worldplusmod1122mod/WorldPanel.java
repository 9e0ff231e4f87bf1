package com.ixlazo.worldplusmod1122mod;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;

/**
 * Static HUD panel. Positions are kept in two spaces: panel coords, which are screen coords
 * divided by ConfigHandler.textScale, and screen coords. Render and the mouse handlers must agree
 * on which space each field uses.
 */
public class WorldPanel {

    // ── Layout & Color Palette ──
    static final int PANEL_W         = 190;
    static final int LINE_H          = 11;
    static final int PAD             = 3;
    static final int INDENT          = 7;
    static final int SECTION_H       = 12;

    static final int BG              = 0xBB0A1520;
    static final int SECT_BG         = 0xCC0D1A28;
    static final int HEADER_BG       = 0xDD102030;

    static final int CYAN            = 0xFF55FFFF;
    static final int WHITE           = 0xFFFFFFFF;
    static final int YELLOW          = 0xFFFFFF55;
    static final int GREEN           = 0xFF55FF55;
    static final int RED             = 0xFFFF5555;
    static final int GOLD            = 0xFFFFAA00;
    static final int BLUE_LIGHT      = 0xFF7799FF;
    static final int GRAY            = 0xFFAAAAAA;

    static final int BAR_DAY         = 0xFFE8A020;
    static final int BAR_NIGHT       = 0xFF102050;
    static final int BAR_BG          = 0xFF050D18;
    static final int BAR_DAWN        = 0xFFFF6020;

    static final String[] MOON_PHASES = {
        "Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent",
        "New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous"
    };

    // Tab visible width when hidden
    static final int TAB_W           = 6;

    // ── State ──
    static float    slideOffset         = 0f;      // animated slide, hides the panel while the game has focus
    static boolean  isDragging           = false;
    static boolean  hasDraggedPastThreshold = false;
    static int      dragOffsetX          = 0;    // offset between mouse and panel in panel coords
    static int      dragOffsetY          = 0;
    static int      dragStartMouseX      = 0;    // mouse position when drag started
    static int      dragStartMouseY      = 0;
    /**
     * Compared against raw mouse pixels, not panel coords. A move of exactly 3 pixels on both axes
     * still counts as a click.
     */
    static final int DRAG_THRESHOLD     = 3;     // mouse pixels moved before counting as a drag

    // ── Rendered panel coords ──
    static int      panelEndY            = 0;      // bottom of the panel in screen coords
    static int      headerY              = 0;      // Y of the header in panel coords
    static int      headerH              = 14;     // header height in panel coords

    // ── Section Y positions for click detection (panel coords, pre-scale) ──
    static int      sectionTimeY         = 0;
    static int      sectionCycleY        = 0;
    static int      sectionWeatherY      = 0;
    static int      sectionLightY        = 0;
    static int      sectionChunkY        = 0;
    static int      sectionWorldY        = 0;
    static int      sectionPositionY     = 0;

    static int      lastPanelX           = 0;      // panel X (with slide) in screen coords
    static int      lastPanelXRaw        = 0;      // panel X (with slide) in panel coords, used for hit detection

    // ── Rendering ──
    public static void render(float partialTicks, ScaledResolution sr) {
        if (!ConfigHandler.displayEnabled) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;
        if (mc.field_71474_y.field_74330_P) return;

        float    s  = ConfigHandler.textScale;
        FontRenderer font = mc.field_71466_p;

        // Scale the screen dimensions to panel coordinate space
        int scaledW       = sr.func_78326_a();
        int scaledH       = sr.func_78328_b();
        // Screen size in panel units, because everything is drawn after scaling by s. For example,
        // a 480-wide screen at scale 1.5 gives 320.
        int scaledWInPanel = (int) (scaledW / s);
        int scaledHInPanel = (int) (scaledH / s);

        int px = (int) (ConfigHandler.panelXPercent * scaledWInPanel);
        int py = (int) (ConfigHandler.panelYPercent * scaledHInPanel);

        // Clamp so the panel is fully visible within the panel's coordinate space
        px = Math.max(0, Math.min(px, scaledWInPanel - PANEL_W - 2));
        py = Math.max(0, py);

        // Apply slide animation (offsets are in panel coords)
        int renderPx = px + (int) slideOffset;
        // Hit testing reads this unscaled value, since the mouse handlers divide the mouse
        // position by the same scale.
        lastPanelXRaw = renderPx;
        lastPanelX = (int) (renderPx * s);

        // ── Scale panel rendering ──
        // Everything below is drawn in panel coords; the mouse handlers
        // divide by the scale to match this coordinate space.
        GlStateManager.func_179094_E();
        GlStateManager.func_179152_a(s, s, 1f);

        int y = py;

        // ── Header Bar (always visible) with expand/collapse control ──
        headerY = y;
        String headerPrefix = ConfigHandler.panelExpanded ? "[-]" : "[+]";
        String headerText = headerPrefix + " World Plus 1.0.2";
        Gui.func_73734_a(renderPx, y, renderPx + PANEL_W, y + headerH, HEADER_BG);
        // Centres the text vertically in the header row. If the font height is 9, it gets (14 - 9)
        // / 2 = 2 units of top padding.
        font.func_78276_b(headerText, renderPx + PAD, y + (headerH - font.field_78288_b) / 2, CYAN);
        y += headerH;

        // If collapsed, just show the header
        if (!ConfigHandler.panelExpanded) {
            GlStateManager.func_179121_F();
            // Stored in screen coords. isMouseOverPanel divides it back by the scale.
            panelEndY = (int) (y * s);
            return;
        }

        // ── Sections (each with collapsible header row) ──
        // A hidden section keeps 0, so a click on the row it left toggles nothing.
        sectionWeatherY = sectionLightY = sectionChunkY = sectionWorldY = sectionPositionY = 0;
        // Time section is always shown (no show toggle)
        sectionTimeY = y;
        y = renderSectionHeader(font, renderPx, y, " Time", ConfigHandler.sectionTimeCollapsed, CYAN);
        if (!ConfigHandler.sectionTimeCollapsed) {
            y = renderTimeSection(font, renderPx, y, mc);
        }

        // Day/Night Cycle is always shown (no show toggle)
        sectionCycleY = y;
        y = renderSectionHeader(font, renderPx, y, " Day/Night Cycle", ConfigHandler.sectionCycleCollapsed, CYAN);
        if (!ConfigHandler.sectionCycleCollapsed) {
            y = renderCycleSection(font, renderPx, y, mc);
        }

        // Weather Status (independently toggleable)
        if (ConfigHandler.showWeather) {
            sectionWeatherY = y;
            y = renderSectionHeader(font, renderPx, y, " Weather", ConfigHandler.sectionWeatherCollapsed, CYAN);
            if (!ConfigHandler.sectionWeatherCollapsed) {
                y = renderWeatherSection(font, renderPx, y, mc);
            }
        }

        // Light Level (independently toggleable)
        if (ConfigHandler.showLight) {
            sectionLightY = y;
            y = renderSectionHeader(font, renderPx, y, " Light", ConfigHandler.sectionLightCollapsed, CYAN);
            if (!ConfigHandler.sectionLightCollapsed) {
                y = renderLightSection(font, renderPx, y, mc);
            }
        }

        // Chunk Info (independently toggleable)
        if (ConfigHandler.showChunkInfo) {
            sectionChunkY = y;
            y = renderSectionHeader(font, renderPx, y, " Chunk Info", ConfigHandler.sectionChunkCollapsed, CYAN);
            if (!ConfigHandler.sectionChunkCollapsed) {
                y = renderChunkSection(font, renderPx, y, mc);
            }
        }

        // World Info (independently toggleable)
        if (ConfigHandler.showWorldInfo) {
            sectionWorldY = y;
            y = renderSectionHeader(font, renderPx, y, " World", ConfigHandler.sectionWorldCollapsed, CYAN);
            if (!ConfigHandler.sectionWorldCollapsed) {
                y = renderWorldSection(font, renderPx, y, mc);
            }
        }

        // Position & Biome (independently toggleable)
        if (ConfigHandler.showPosition) {
            sectionPositionY = y;
            y = renderSectionHeader(font, renderPx, y, " Position", ConfigHandler.sectionPositionCollapsed, CYAN);
            if (!ConfigHandler.sectionPositionCollapsed) {
                y = renderPositionSection(font, renderPx, y, mc);
            }
        }

        // ── Footer hint ──
        Gui.func_73734_a(renderPx, y, renderPx + PANEL_W, y + LINE_H + 2, SECT_BG);
        font.func_78276_b("[.] toggle | drag to move", renderPx + PAD, y + 2, GRAY);
        y += LINE_H + 2;

        GlStateManager.func_179121_F();

        // Track panel end Y in screen coords
        panelEndY = (int)(y * s);
    }

    // ── Section Header (collapsible row) ──
    static int renderSectionHeader(FontRenderer font, int px, int y,
                                    String title, boolean collapsed, int color) {
        Gui.func_73734_a(px, y, px + PANEL_W, y + SECTION_H, SECT_BG);
        String prefix = collapsed ? "[+]" : "[-]";
        font.func_78276_b(prefix + title, px + PAD, y + (SECTION_H - font.field_78288_b) / 2, color);
        return y + SECTION_H;
    }

    // ── Row Renderer ──
    static int drawRow(FontRenderer f, int px, int y, String label, String value, int vColor) {
        Gui.func_73734_a(px, y, px + PANEL_W, y + LINE_H, BG);
        f.func_78276_b(label, px + INDENT,                      y + 1, WHITE);
        // The value starts right after the label's pixel width, so labels of any length line up
        // with their value.
        f.func_78276_b(value, px + INDENT + f.func_78256_a(label), y + 1, vColor);
        return y + LINE_H;
    }

    // ── Time Section ──
    static int renderTimeSection(FontRenderer f, int px, int y, Minecraft mc) {
        // Day ticks wrap every 24000. The remainder is the time within the current day, 0..23999.
        long worldTime = mc.field_71441_e.func_72820_D() % 24000L;
        // The day count follows day time, as the moon does, so sleeping advances it.
        long totalDays = mc.field_71441_e.func_72820_D() / 24000L;

        // Tick 0 is 06:00. For example, 18000 gives (18 + 6) % 24 = 0, which is midnight, and 500
        // ticks into an hour give 500 * 60 / 1000 = 30 minutes.
        int rawHours   = (int)((worldTime / 1000L + 6) % 24);
        int rawMinutes = (int)((worldTime % 1000L) * 60 / 1000);

        String timeStr;
        if (ConfigHandler.show24HourTime) {
            timeStr = String.format("%02d:%02d", rawHours, rawMinutes);
        } else {
            String amPm = rawHours < 12 ? "AM" : "PM";
            int dispH = rawHours % 12;
            // Hour 0 shows as 12 AM and hour 12 as 12 PM. For example, 13 becomes 1 PM.
            if (dispH == 0) dispH = 12;
            timeStr = String.format("%d:%02d %s", dispH, rawMinutes, amPm);
        }

        int fps = Minecraft.func_175610_ah();
        int fpsCol = fps >= 60 ? GREEN : fps >= 30 ? YELLOW : RED;

        y = drawRow(f, px, y, "  Time: ", timeStr, YELLOW);
        if (ConfigHandler.showDayCount)
            y = drawRow(f, px, y, "  Day: ", String.valueOf(totalDays + 1L), WHITE);
        y = drawRow(f, px, y, "  FPS: ", String.valueOf(fps), fpsCol);
        return y;
    }

    // ── Day/Night Cycle Section ──
    static int renderCycleSection(FontRenderer f, int px, int y, Minecraft mc) {
        long worldTime = mc.field_71441_e.func_72820_D() % 24000L;

        // Time phase name
        String phase; int pColor;
        // Boundaries are day ticks, on the clock above: Noon starts at 6000 (12:00 PM). The last
        // branch covers 22500..23999 and labels it Dawn again, because it runs into tick 0.
        if      (worldTime <  1_500) { phase = "Dawn";      pColor = GOLD; }
        else if (worldTime <  3_000) { phase = "Sunrise";   pColor = GOLD; }
        else if (worldTime <  6_000) { phase = "Morning";   pColor = YELLOW; }
        else if (worldTime <  7_500) { phase = "Noon";      pColor = YELLOW; }
        else if (worldTime < 12_000) { phase = "Afternoon"; pColor = YELLOW; }
        else if (worldTime < 13_800) { phase = "Sunset";    pColor = GOLD; }
        else if (worldTime < 15_000) { phase = "Dusk";      pColor = GOLD; }
        else if (worldTime < 22_500) { phase = "Night";     pColor = BLUE_LIGHT; }
        else                         { phase = "Dawn";      pColor = GOLD; }

        y = drawRow(f, px, y, "  Phase: ", phase, pColor);

        // Progress bar
        Gui.func_73734_a(px, y, px + PANEL_W, y + LINE_H + 2, BG);
        f.func_78276_b("  Cycle:", px + INDENT, y + 1, WHITE);
        int barX = px + INDENT + f.func_78256_a("  Cycle:") + 2;
        int barY = y + 2;
        int barW = PANEL_W - (barX - px) - 5;
        int barH = 8;

        Gui.func_73734_a(barX, barY, barX + barW, barY + barH,             BAR_BG);
        // Daytime is ticks 0..12000, the first half of the 24000-tick cycle, so it fills 50% of
        // the bar.
        Gui.func_73734_a(barX, barY, barX + (int)(barW * 0.50f), barY + barH, BAR_DAY);

        // 0.0625 = 1500 / 24000 matches the Dawn band. 0.075 = 1800 / 24000 matches Sunset, ticks
        // 12000..13800, starting at the half mark.
        int dawnW = (int)(barW * 0.0625f);
        int duskX = barX + (int)(barW * 0.50f);
        int duskW = (int)(barW * 0.075f);

        Gui.func_73734_a(barX,  barY, barX + dawnW, barY + barH, BAR_DAWN);
        Gui.func_73734_a(duskX, barY, duskX + duskW, barY + barH, BAR_DAWN);

        float prog  = worldTime / 24000f;
        int   posX  = barX + (int)(prog * barW);
        // The marker is 2 units wide. The clamp keeps it inside the bar even when prog is near 1.
        posX = Math.max(barX, Math.min(posX, barX + barW - 2));
        Gui.func_73734_a(posX, barY - 1, posX + 2, barY + barH + 1, WHITE);

        y += LINE_H + 2;

        // Moon
        if (ConfigHandler.showMoonPhase) {
            // Day time, not total time: sleeping or setting the time moves the moon too.
            long days  = mc.field_71441_e.func_72820_D() / 24000L;
            // The phase advances once per completed day and repeats every 8. For example, day 9
            // gives 9 % 8 = 1, Waning Gibbous. Index 0 (Full) and index 4 (New) get their own
            // colours.
            int  moonPhase = (int)(days % 8);
            String moonText = MOON_PHASES[moonPhase];
            int moonCol = moonPhase == 0 ? YELLOW : moonPhase == 4 ? GRAY : WHITE;
            y = drawRow(f, px, y, "  Moon: ", moonText, moonCol);
        }
        return y;
    }

    // ── Weather Status Section ──
    static int renderWeatherSection(FontRenderer f, int px, int y, Minecraft mc) {
        String weather; int wColor;
        if      (mc.field_71441_e.func_72911_I()) { weather = "Thunderstorm"; wColor = RED; }
        else if (mc.field_71441_e.func_72896_J())    { weather = "Raining";      wColor = BLUE_LIGHT; }
        else                              { weather = "Clear";        wColor = GREEN; }

        y = drawRow(f, px, y, "  Status: ", weather, wColor);
        return y;
    }

    // ── Light Level Section ──
    static int renderLightSection(FontRenderer f, int px, int y, Minecraft mc) {
        BlockPos pos = mc.field_71439_g.func_180425_c();
        int blockLight = mc.field_71441_e.func_175642_b(EnumSkyBlock.BLOCK, pos);
        int skyLight   = mc.field_71441_e.func_175642_b(EnumSkyBlock.SKY, pos);
        int combinedLight = mc.field_71441_e.func_175699_k(pos);

        String spawnHint;
        int lightCol;
        // Buckets on the combined value: 0..7 is red, exactly 8 is yellow, 9 and above is green.
        if (combinedLight <= 7) { spawnHint = " (mobs spawn!)"; lightCol = RED; }
        else if (combinedLight == 8) { spawnHint = " (borderline)"; lightCol = YELLOW; }
        else { spawnHint = " (safe)"; lightCol = GREEN; }

        y = drawRow(f, px, y, "  Light: ", combinedLight + spawnHint, lightCol);
        y = drawRow(f, px, y, "  Block Light: ", String.valueOf(blockLight), WHITE);
        y = drawRow(f, px, y, "  Sky Light: ", skyLight + " (raw:" + skyLight + ")", WHITE);
        return y;
    }

    // ── Chunk Info Section ──
    static int renderChunkSection(FontRenderer f, int px, int y, Minecraft mc) {
        int bx = (int)Math.floor(mc.field_71439_g.field_70165_t), by = (int)mc.field_71439_g.field_70163_u, bz = (int)Math.floor(mc.field_71439_g.field_70161_v);
        // The block is the floor of the position, so x = -0.5 stands in block -1. Arithmetic shift
        // and mask floor correctly for negative blocks: bx = -1 gives chunk -1 and offset 15.
        int chunkX = bx >> 4, chunkZ = bz >> 4;
        int inX = bx & 15, inZ = bz & 15;

        // Slime chunk check: uses the same algorithm as Minecraft
        boolean isSlime = false;
        // Only evaluated when both checks pass. Any other case, or an exception, leaves the result
        // as "No".
        if (mc.func_71356_B() && mc.func_71401_C() != null) {
            try {
                WorldServer ws = mc.func_71401_C().func_71218_a(0);
                if (ws != null) {
                    long seed = ws.func_72905_C();
                    Random rng = new Random(
                        seed + chunkX * chunkX * 4987142 + chunkX * 5947611
                        + chunkZ * chunkZ * 4392871L + chunkZ * 389711 ^ 987234911L
                    );
                    // Exactly one of the ten outcomes of nextInt(10) is treated as a slime chunk.
                    isSlime = rng.nextInt(10) == 0;
                }
            } catch (Exception ignored) {}
        }

        int posColor = by < 30 ? GREEN : WHITE;
        y = drawRow(f, px, y, "  Chunk: ", chunkX + ", " + chunkZ, WHITE);
        y = drawRow(f, px, y, "  Y Level: ", String.valueOf(by), posColor);
        y = drawRow(f, px, y, "  Slime Chunk: ", isSlime ? "Yes" : "No", isSlime ? GREEN : WHITE);
        y = drawRow(f, px, y, "  In-Chunk: ", inX + ", " + inZ, WHITE);
        return y;
    }

    // ── World Info Section ──
    static int renderWorldSection(FontRenderer f, int px, int y, Minecraft mc) {
        // Dimension
        int dimId = mc.field_71441_e.field_73011_w.getDimension();
        String dimName;
        if (dimId == 0) dimName = "Overworld";
        else if (dimId == -1) dimName = "Nether";
        else if (dimId == 1) dimName = "The End";
        else dimName = mc.field_71441_e.field_73011_w.func_186058_p().func_186065_b();

        // Difficulty
        EnumDifficulty diff = mc.field_71441_e.func_175659_aa();
        // Turns the enum constant name into title case. For example, PEACEFUL becomes "Peaceful".
        String diffName = Character.toUpperCase(diff.name().charAt(0)) + diff.name().substring(1).toLowerCase();
        int diffCol;
        switch (diff) {
            case PEACEFUL: diffCol = GREEN; break;
            case EASY:     diffCol = YELLOW; break;
            case NORMAL:   diffCol = GOLD; break;
            case HARD:     diffCol = RED; break;
            default:       diffCol = WHITE; break;
        }

        // Seed (singleplayer only)
        String seedStr = "???";
        if (mc.func_71356_B() && mc.func_71401_C() != null) {
            try {
                WorldServer ws = mc.func_71401_C().func_71218_a(0);
                // seedStr stays "???" unless this succeeds.
                if (ws != null) seedStr = String.valueOf(ws.func_72905_C());
            } catch (Exception ignored) {}
        }

        // Horizontal distance from the world origin
        double spawnDist = Math.sqrt(mc.field_71439_g.field_70165_t * mc.field_71439_g.field_70165_t
            + mc.field_71439_g.field_70161_v * mc.field_71439_g.field_70161_v);

        // Bed spawn status
        // On multiplayer, rely on the state tracked by BedSpawnTracker.
        String bedStr;
        int bedCol;
        if (!mc.func_71356_B()) {
            boolean hasBed = BedSpawnTracker.hasBedSpawn;
            bedStr = hasBed ? "Set" : "Not Set";
            bedCol = hasBed ? GREEN : RED;
        } else {
            boolean hasBed = mc.field_71439_g.func_180470_cg() != null
                          && !mc.field_71439_g.func_82245_bX();
            bedStr = hasBed ? "Set" : "Not Set";
            bedCol = hasBed ? GREEN : RED;
        }

        y = drawRow(f, px, y, "  Dimension: ", dimName, WHITE);
        y = drawRow(f, px, y, "  Difficulty: ", diffName, diffCol);
        y = drawRow(f, px, y, "  Seed: ", seedStr, GRAY);
        // %.0f rounds the distance to whole metres.
        y = drawRow(f, px, y, "  Spawn Dist: ", String.format("%.0fm", spawnDist), WHITE);
        y = drawRow(f, px, y, "  Bed Spawn: ", bedStr, bedCol);
        return y;
    }

    // ── Position & Biome Section ──
    static int renderPositionSection(FontRenderer f, int px, int y, Minecraft mc) {
        // Floored like the chunk section, so x = -0.5 stands in block -1.
        int bx = (int)Math.floor(mc.field_71439_g.field_70165_t);
        int by = (int)mc.field_71439_g.field_70163_u;
        int bz = (int)Math.floor(mc.field_71439_g.field_70161_v);

        // Biome via BlockPos-based API
        String biomeName = "Unknown";
        try {
            BlockPos pos = mc.field_71439_g.func_180425_c();
            Biome b = mc.field_71441_e.func_180494_b(pos);
            // On any exception the name stays "Unknown".
            biomeName = b.func_185359_l();
        } catch (Exception ignored) {}

        // Biome temperature (use BlockPos-based API)
        float biomeTemp = 0;
        try {
            BlockPos pos = mc.field_71439_g.func_180425_c();
            Biome b = mc.field_71441_e.func_180494_b(pos);
            // On failure biomeTemp stays 0, which falls in the Freezing bucket below.
            biomeTemp = b.func_185353_n();
        } catch (Exception ignored) {}

        String tempStr;
        int tempCol;
        // Buckets are half-open. For example, exactly 0.95 is Warm and exactly 1.5 is Hot.
        if (biomeTemp < 0.15f)  { tempStr = "Freezing";   tempCol = BLUE_LIGHT; }
        else if (biomeTemp < 0.5f) { tempStr = "Cold";     tempCol = BLUE_LIGHT; }
        else if (biomeTemp < 0.95f){ tempStr = "Temperate";tempCol = GREEN; }
        else if (biomeTemp < 1.5f) { tempStr = "Warm";     tempCol = YELLOW; }
        else                        { tempStr = "Hot";      tempCol = RED; }

        y = drawRow(f, px, y, "  X: ", String.valueOf(bx), WHITE);
        y = drawRow(f, px, y, "  Y: ", String.valueOf(by), WHITE);
        y = drawRow(f, px, y, "  Z: ", String.valueOf(bz), WHITE);
        y = drawRow(f, px, y, "  Biome: ", biomeName, WHITE);
        y = drawRow(f, px, y, "  Temperature: ", String.format("%s (%.2f)", tempStr, biomeTemp), tempCol);
        return y;
    }

    // ── Drag Handling ──
    /** Check if mouse is over the header (always visible). */
    public static boolean isMouseOverHeader(int mx, int my) {
        float s = ConfigHandler.textScale;
        // The mouse position is converted to panel coords. For example, at scale 2, a mouse X of
        // 100 becomes 50, to be compared with lastPanelXRaw.
        int scaledMx = (int)(mx / s);
        int scaledMy = (int)(my / s);
        return scaledMx >= lastPanelXRaw && scaledMx <= lastPanelXRaw + PANEL_W
            && scaledMy >= headerY && scaledMy <= headerY + headerH;
    }

    /** Check if mouse is anywhere over the panel (header + body). */
    public static boolean isMouseOverPanel(int mx, int my) {
        float s = ConfigHandler.textScale;
        int scaledMx = (int)(mx / s);
        int scaledMy = (int)(my / s);
        // panelEndY was stored in screen coords, so it is divided back into panel coords.
        // Truncation in both directions can shift the edge by one unit.
        int panelEndRaw = (int)(panelEndY / s);
        return scaledMx >= lastPanelXRaw && scaledMx <= lastPanelXRaw + PANEL_W
            && scaledMy >= headerY && scaledMy <= panelEndRaw;
    }

    /** Toggle any collapsible section header hit by a click at (mx, my). */
    public static void handleClick(int mx, int my) {
        float s = ConfigHandler.textScale;
        // Every section is tested with the same click. Section rows never overlap vertically, so
        // at most one toggles in practice.
        int cmx = (int)(mx / s), cmy = (int)(my / s);

        checkSectionToggle(cmx, cmy, sectionTimeY,     () -> { ConfigHandler.sectionTimeCollapsed     = !ConfigHandler.sectionTimeCollapsed;     ConfigHandler.savePanelState(); });
        checkSectionToggle(cmx, cmy, sectionCycleY,   () -> { ConfigHandler.sectionCycleCollapsed    = !ConfigHandler.sectionCycleCollapsed;    ConfigHandler.savePanelState(); });
        checkSectionToggle(cmx, cmy, sectionWeatherY,  () -> { ConfigHandler.sectionWeatherCollapsed  = !ConfigHandler.sectionWeatherCollapsed;  ConfigHandler.savePanelState(); });
        checkSectionToggle(cmx, cmy, sectionLightY,    () -> { ConfigHandler.sectionLightCollapsed    = !ConfigHandler.sectionLightCollapsed;    ConfigHandler.savePanelState(); });
        checkSectionToggle(cmx, cmy, sectionChunkY,    () -> { ConfigHandler.sectionChunkCollapsed    = !ConfigHandler.sectionChunkCollapsed;    ConfigHandler.savePanelState(); });
        checkSectionToggle(cmx, cmy, sectionWorldY,    () -> { ConfigHandler.sectionWorldCollapsed    = !ConfigHandler.sectionWorldCollapsed;    ConfigHandler.savePanelState(); });
        checkSectionToggle(cmx, cmy, sectionPositionY, () -> { ConfigHandler.sectionPositionCollapsed = !ConfigHandler.sectionPositionCollapsed; ConfigHandler.savePanelState(); });
    }

    static void checkSectionToggle(int mx, int my, int secY, Runnable action) {
        // Positions start at 0. A rendered section always sits below the header, so its Y is at
        // least headerH.
        if (secY <= 0) return; // section never rendered
        if (mx >= lastPanelXRaw && mx <= lastPanelXRaw + PANEL_W
                && my >= secY && my <= secY + SECTION_H) {
            action.run();
        }
    }

    /** Toggle panel expanded/collapsed. */
    public static void toggleExpanded() {
        ConfigHandler.panelExpanded = !ConfigHandler.panelExpanded;
        ConfigHandler.savePanelState();
    }

    // ── Slide Animation ──
    public static void tickSlide() {
        // When panel display or auto-slide is off, snap slide offset to 0
        if (!ConfigHandler.displayEnabled || !ConfigHandler.autoSlide) { slideOffset = 0f; return; }
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // Must mirror the coordinate calculation from render()
        float s = ConfigHandler.textScale;
        // Recomputes the layout here rather than reusing render's values. The formula and clamp
        // must stay identical to render's, or the slide target drifts from the drawn position.
        ScaledResolution sr = new ScaledResolution(mc);
        int scaledWInPanel = (int) (sr.func_78326_a() / s);

        int px = (int) (ConfigHandler.panelXPercent * scaledWInPanel);
        px = Math.max(0, Math.min(px, scaledWInPanel - PANEL_W - 2));

        // Slide out to a small tab while the game has focus (animation runs in panel coords)
        float targetOffset = mc.field_71415_G ? -(px + PANEL_W - TAB_W) : 0f;
        // Each tick covers a quarter of the remaining distance. The snap within 0.5 lets the
        // easing reach its target and stop.
        slideOffset += (targetOffset - slideOffset) * 0.25f;
        if (Math.abs(slideOffset - targetOffset) < 0.5f) slideOffset = targetOffset;
    }

    public static void startDrag(int mx, int my) {
        Minecraft mc = Minecraft.func_71410_x();
        float s = ConfigHandler.textScale;
        ScaledResolution sr = new ScaledResolution(mc);
        int scaledWInPanel = (int) (sr.func_78326_a() / s);
        int scaledHInPanel = (int) (sr.func_78328_b() / s);
        int px = (int) (ConfigHandler.panelXPercent * scaledWInPanel);
        int py = (int) (ConfigHandler.panelYPercent * scaledHInPanel);
        isDragging = true;
        hasDraggedPastThreshold = false;
        dragStartMouseX = mx;
        dragStartMouseY = my;
        // The offset, in panel coords, keeps the grabbed point under the cursor while dragging.
        dragOffsetX = (int) (mx / s) - px;
        dragOffsetY = (int) (my / s) - py;
    }

    public static void updateDrag(int mx, int my) {
        if (!isDragging) return;

        // Detect whether we have moved far enough to consider this a drag
        if (!hasDraggedPastThreshold) {
            if (Math.abs(mx - dragStartMouseX) > DRAG_THRESHOLD
                    || Math.abs(my - dragStartMouseY) > DRAG_THRESHOLD) {
                hasDraggedPastThreshold = true;
            } else {
                // Until the threshold is passed, the press stays a click: the position is
                // untouched and wasDrag() returns false.
                return; // Haven't moved past threshold yet, don't update position
            }
        }

        Minecraft mc = Minecraft.func_71410_x();
        float s = ConfigHandler.textScale;
        ScaledResolution sr = new ScaledResolution(mc);
        // Panel coordinate space dimensions
        int scaledWInPanel = (int) (sr.func_78326_a() / s);
        int scaledHInPanel = (int) (sr.func_78328_b() / s);
        // Convert mouse to panel coords
        int sMx = (int) (mx / s);
        int sMy = (int) (my / s);
        // New panel position in panel coords
        int newPx = Math.max(0, Math.min(sMx - dragOffsetX, scaledWInPanel - PANEL_W));
        // Keeps the panel top at least 20 panel units above the bottom edge, so the header stays
        // reachable.
        int newPy = Math.max(0, Math.min(sMy - dragOffsetY, scaledHInPanel - 20));
        // Normalize back to percentage (panel coord space)
        ConfigHandler.panelXPercent = (float)newPx / scaledWInPanel;
        ConfigHandler.panelYPercent = (float)newPy / scaledHInPanel;
    }

    public static void stopDrag() {
        if (isDragging) {
            isDragging = false;
            // A press that never passed the threshold is not persisted.
            if (hasDraggedPastThreshold) ConfigHandler.savePosition();
        }
    }

    /** Returns true if the last drag gesture actually moved the panel. */
    public static boolean wasDrag() { return hasDraggedPastThreshold; }
}
