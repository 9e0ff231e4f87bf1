/*
 * Drives the mod through Game with one user-visible job per test. Each test starts from fresh with
 * chosen config lines, then issues client commands. It checks printed text, row values read by
 * Game.value, ConfigHandler fields or the saved config properties. Positions are window pixels on
 * a 1920x1080 window at GUI scale 2, so one GUI unit is two pixels. Because fresh deletes the
 * config and Game.start resets the mod's static fields, tests do not depend on each other, but
 * within a test each run continues from the state the previous run left.
 */
package com.ixlazo.worldplusmod1122mod;

import static com.ixlazo.worldplusmod1122mod.Game.fresh;
import static com.ixlazo.worldplusmod1122mod.Game.run;
import static com.ixlazo.worldplusmod1122mod.Game.saved;
import static com.ixlazo.worldplusmod1122mod.Game.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

/** One test a job of ../shared/jobs.md, through the mod as the stand-in game loads it. */
class JobsTest {

    // The header at the default place and scale, in window pixels.
    static final String HEADER = " 100 20";
    /**
     * The first line a render prints while the panel is shown and expanded at its default place
     * and scale; "[-]" marks it expanded and "[+]" folded, as headerClickFoldsPanel shows.
     */
    static final String DRAWN_HEADER = "text 11,7 \"[-] World Plus 1.0.2\"";

    @Test
    void loadReadsConfigAndRegistersKeyAndHandlers() throws Exception {
        // textScale=abc and showDayCount=yes are expected to end as 0.75 and true, the values used
        // with no config, while TRUE is still read as true; showLight, absent from the lines,
        // keeps its default true.
        String out = fresh("panelXPercent=0.5", "textScale=abc", "showDayCount=yes", "showWeather=false",
                "show24HourTime=TRUE");
        assertTrue(out.contains("[ixlazo] World Plus loaded!"));
        // 52 is the toggle key's LWJGL code, and Main.start prints the binding with its name
        // looked up in the mod's en_us.lang.
        assertTrue(out.contains("key binding 52 \"Toggle World Plus\""));
        assertEquals(0.5f, ConfigHandler.panelXPercent);
        assertEquals(0.75f, ConfigHandler.textScale);
        assertTrue(ConfigHandler.showDayCount);
        assertFalse(ConfigHandler.showWeather);
        assertTrue(ConfigHandler.show24HourTime);
        assertTrue(ConfigHandler.showLight);
        assertTrue(run("render").contains("  Time: "));
    }

    @Test
    void hudPanelDrawnEachFrameUnlessF3OrNoWorld() throws Exception {
        fresh();
        String out = run("render");
        assertTrue(out.startsWith(DRAWN_HEADER));
        assertTrue(out.contains("\"[.] toggle | drag to move\""));
        // 61 is LWJGL's F3: with the debug screen on, a render prints nothing beyond the client's
        // own debug line, and the second key 61 turns it off again before the no-world check.
        assertEquals("", run("key 61", "render").replace("debug screen shown\n", ""));
        run("key 61");
        Minecraft.func_71410_x().field_71441_e = null;
        assertEquals("", run("render"));

        // A larger textScale moves where the header text lands, from 11,7 to 14,8.
        fresh("textScale=1.5");
        assertTrue(run("render").startsWith("text 14,8 \"[-] World Plus 1.0.2\""));
    }

    @Test
    void timeSection() throws Exception {
        fresh();
        // Two frames followed by 20 ticks make the client report 2 FPS, which the third render
        // shows; 66000 ticks are two whole days plus 18000, shown as midnight on Day 3.
        String out = run("time 66000 0", "render", "render", "tick 20", "render");
        assertEquals("12:00 AM", value(out, "Time"));
        assertEquals("3", value(out, "Day"));
        assertTrue(out.contains("\"  FPS: \"\ntext 46,42 \"2\""));
        fresh("show24HourTime=true", "showDayCount=false");
        // With the 24-hour clock, 18000 gives 00:00, and showDayCount=false drops the Day row
        // entirely.
        out = run("time 18000", "render");
        assertEquals("00:00", value(out, "Time"));
        assertNull(value(out, "Day"));
    }

    @Test
    void dayNightCycleSection() throws Exception {
        fresh();
        // 229000 mod 24000 is 13000, inside the Sunset band, and 229000 / 24000 gives 9 whole
        // days, 9 mod 8 = 1, the second name in the moon table.
        String out = run("time 229000 13000", "render");
        assertEquals("Sunset", value(out, "Phase"));
        assertTrue(out.contains("\"  Cycle:\""));
        assertEquals("Waning Gibbous", value(out, "Moon"));
        fresh("showMoonPhase=false");
        assertNull(value(run("render"), "Moon"));
    }

    @Test
    void weatherSection() throws Exception {
        fresh();
        assertEquals("Clear", value(run("render"), "Status"));
        // rain sets raining only, thunder sets both raining and thundering, and clear unsets both.
        assertEquals("Raining", value(run("weather rain", "render"), "Status"));
        assertEquals("Thunderstorm", value(run("weather thunder", "render"), "Status"));
        fresh("showWeather=false");
        // With showWeather=false not even a section title containing Weather is drawn.
        assertFalse(run("render").contains("Weather"));
    }

    @Test
    void lightSection() throws Exception {
        fresh();
        // Block light 3 and sky light 7 give a Light row of 7, the larger of the two, labelled as
        // a spawning level; RulesTest shows 8 and 9 getting other labels.
        String out = run("light 3 7", "render");
        assertEquals("7 (mobs spawn!)", value(out, "Light"));
        assertEquals("3", value(out, "Block Light"));
        assertEquals("7 (raw:7)", value(out, "Sky Light"));
        fresh("showLight=false");
        assertNull(value(run("render"), "Light"));
    }

    @Test
    void chunkSection() throws Exception {
        fresh();
        // Block 40,70 lies in chunk 40>>4=2, 70>>4=4 at offset 40&15=8, 70&15=6; the slime answer
        // reads No in multiplayer, where the client has no integrated server to give the seed.
        String out = run("player 40 12 70", "seed 12", "render");
        assertEquals("2, 4", value(out, "Chunk"));
        assertEquals("12", value(out, "Y Level"));
        assertEquals("Yes", value(out, "Slime Chunk"));
        assertEquals("8, 6", value(out, "In-Chunk"));
        assertEquals("No", value(run("seed 13", "render"), "Slime Chunk"));
        assertEquals("No", value(run("seed 12", "multiplayer", "render"), "Slime Chunk"));
        fresh("showChunkInfo=false");
        assertNull(value(run("render"), "Chunk"));
    }

    @Test
    void worldSection() throws Exception {
        fresh();
        // Spawn Dist 50m matches the player at 30,40 measured from 0,0: sqrt(900 + 1600) = 50.
        String out = run("seed 42", "player 30 64 40", "difficulty peaceful", "bed 1 64 1", "render");
        assertEquals("Overworld", value(out, "Dimension"));
        assertEquals("Peaceful", value(out, "Difficulty"));
        assertEquals("42", value(out, "Seed"));
        assertEquals("50m", value(out, "Spawn Dist"));
        assertEquals("Set", value(out, "Bed Spawn"));
        // In multiplayer the seed shows ???; a dimension row shows its provider name, but
        // dimension -1 with no name gets the provider name DIM-1 and still reads Nether.
        out = run("multiplayer", "dimension 7 twilight", "render");
        assertEquals("???", value(out, "Seed"));
        assertEquals("twilight", value(out, "Dimension"));
        assertEquals("Nether", value(run("dimension -1", "render"), "Dimension"));
        fresh("showWorldInfo=false");
        assertNull(value(run("render"), "Seed"));
    }

    @Test
    void positionSection() throws Exception {
        fresh();
        // X and Z are floored, so -3.2 gives -4; temperature 2.00 falls in the Hot band.
        String out = run("player 12.5 70 -3.2", "biome Desert 2.0", "render");
        assertEquals("12", value(out, "X"));
        assertEquals("70", value(out, "Y"));
        assertEquals("-4", value(out, "Z"));
        assertEquals("Desert", value(out, "Biome"));
        assertEquals("Hot (2.00)", value(out, "Temperature"));
        fresh("showPosition=false");
        assertNull(value(run("render"), "Biome"));
    }

    @Test
    void bedSpawnTrackedInMultiplayer() throws Exception {
        fresh();
        // In multiplayer the row follows events: bed posts PlayerSetSpawnEvent, and a radius-0
        // explosion at 11,64,9 covers only that block, a diagonal neighbour of the bed in its
        // layer, which clears it.
        run("multiplayer");
        assertEquals("Not Set", value(run("render"), "Bed Spawn"));
        assertEquals("Set", value(run("bed 10 64 10", "render"), "Bed Spawn"));
        assertEquals("Not Set", value(run("explode 11 64 9 0", "render"), "Bed Spawn"));
        // One client tick later the row reads Set again, and after a radius-1 explosion over the
        // bed itself it reads Set once a respawn or login event follows.
        assertEquals("Set", value(run("tick", "render"), "Bed Spawn"));
        assertEquals("Set", value(run("explode 10 64 10 1", "respawn", "render"), "Bed Spawn"));
        assertEquals("Set", value(run("explode 10 64 10 1", "login", "render"), "Bed Spawn"));
    }

    @Test
    void toggleKeyCyclesDisplayAndMouse() throws Exception {
        fresh();
        // The toggle key steps through three states: it frees the mouse for the panel, then grabs
        // the mouse back and hides the panel, saving displayEnabled=false, then shows the panel
        // again without touching the mouse.
        assertEquals("mouse freed\n", run("key 52"));
        assertEquals("mouse grabbed\n", run("key 52"));
        assertFalse(ConfigHandler.displayEnabled);
        assertEquals("false", saved().getProperty("displayEnabled"));
        assertEquals("", run("render"));
        assertEquals("", run("key 52"));
        assertEquals("true", saved().getProperty("displayEnabled"));
        assertTrue(run("render").startsWith(DRAWN_HEADER));
    }

    @Test
    void headerClickFoldsPanel() throws Exception {
        fresh();
        // A press and release on the header while the mouse is free cancels the press so the game
        // ignores it, folds the panel to [+] and saves panelExpanded=false; a second click unfolds
        // it.
        String out = run("render", "key 52", "mouse down" + HEADER, "mouse up" + HEADER, "render");
        assertTrue(out.contains("mouse down canceled"));
        assertTrue(out.endsWith("text 11,7 \"[+] World Plus 1.0.2\"\n"));
        assertEquals("false", saved().getProperty("panelExpanded"));
        assertTrue(run("mouse down" + HEADER, "mouse up" + HEADER, "render").contains(DRAWN_HEADER));
    }

    @Test
    void sectionClickFoldsSection() throws Exception {
        fresh();
        // 100,40 window pixels are 50,20 GUI units, on the Time section title: the title's rows
        // vanish and sectionTimeCollapsed is saved, while the panel itself stays expanded.
        String out = run("render", "key 52", "mouse down 100 40", "mouse up 100 40", "render");
        assertTrue(out.contains("\"[+] Time\""));
        assertNull(value(out.substring(out.indexOf("[+] Time")), "Time"));
        assertEquals("true", saved().getProperty("sectionTimeCollapsed"));
        assertTrue(ConfigHandler.panelExpanded);
    }

    @Test
    void dragMovesPanelAndPositionIsReadAtNextStart() throws Exception {
        fresh();
        // The drag covers 400,200 window pixels, 200,100 GUI units; a move posts no mouse event
        // and only sets the mouse state, so the tick is what lets the mod see the new position.
        run("render", "key 52", "mouse down" + HEADER, "mouse move 500 220", "tick", "mouse up 500 220");
        assertTrue(run("render").startsWith("text 212,107 \"[-] World Plus 1.0.2\""));
        String savedX = saved().getProperty("panelXPercent");
        // Game.start puts the mod's static fields back to their class-load values, so a matching
        // panelXPercent must come from the saved file.
        Game.start();
        assertEquals(savedX, String.valueOf(ConfigHandler.panelXPercent));
        assertTrue(run("render").startsWith("text 212,107 "));
    }

    @Test
    void pressOutsidePanelGivesMouseBack() throws Exception {
        fresh();
        // 1500,900 lies outside the panel: the mod grabs the mouse back and lets the press through
        // to the game, but the panel stays shown.
        String out = run("render", "key 52", "mouse down 1500 900");
        assertTrue(out.endsWith("mouse grabbed\nmouse down passed to the game\n"));
        assertTrue(ConfigHandler.displayEnabled);
        assertTrue(run("render").startsWith(DRAWN_HEADER));
    }

    @Test
    void autoSlideHidesPanelToTabWhileGameHoldsMouse() throws Exception {
        fresh("autoSlide=true");
        // With autoSlide on and the game holding the mouse, 30 ticks slide the header to x -136,
        // off the left edge; freeing the mouse with the toggle key brings it back within 30 ticks.
        assertTrue(run("tick 30", "render").startsWith("text -136,7 \"[-] World Plus 1.0.2\""));
        assertTrue(run("key 52", "tick 30", "render").contains(DRAWN_HEADER));
    }

    @Test
    void configScreenAppliesOnDoneAndKeepsOnCancel() throws Exception {
        fresh();
        // On the 960x540 GUI screen, 330,55 hits the 24-Hour Clock button at 325,50, and 420,175
        // raises the scale, two clicks giving +0.10; nothing reaches ConfigHandler until Done at
        // 330,515, which saves textScale 0.75 + 0.10.
        String out = run("config", "render", "click 330 55", "click 420 175", "click 420 175", "render");
        assertTrue(out.contains("button 325,50 150x20 \"[ ] 24-Hour Clock\""));
        assertTrue(out.contains("\"[X] 24-Hour Clock\""));
        assertTrue(out.contains("\"Scale: +0.10  (0.00 = default)\""));
        assertFalse(ConfigHandler.show24HourTime);
        assertTrue(run("click 330 515").contains("screen: none (in game)"));
        assertTrue(ConfigHandler.show24HourTime);
        assertEquals("0.85", saved().getProperty("textScale").substring(0, 4));

        // Changes followed by the click at 490,515 are dropped: show24HourTime keeps the value
        // from the earlier Done and is still saved as true, and autoSlide stays false.
        run("config", "click 330 55", "click 330 210", "click 490 515");
        assertTrue(ConfigHandler.show24HourTime);
        assertFalse(ConfigHandler.autoSlide);
        assertEquals("true", saved().getProperty("show24HourTime"));
    }
}
