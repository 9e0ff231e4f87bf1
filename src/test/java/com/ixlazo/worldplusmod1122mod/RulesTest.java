/*
 * Checks the edges the jobs rest on: table boundaries for clock, phase, moon, light and
 * temperature, chunk flooring for negative coordinates, an explosion's reach on a tracked bed, the
 * drag threshold and screen clamp, the config screen's scale limits, and how saves merge into the
 * config file. Each test starts from fresh and reads rendered rows or saved properties.
 */
package com.ixlazo.worldplusmod1122mod;

import static com.ixlazo.worldplusmod1122mod.Game.fresh;
import static com.ixlazo.worldplusmod1122mod.Game.run;
import static com.ixlazo.worldplusmod1122mod.Game.saved;
import static com.ixlazo.worldplusmod1122mod.Game.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, at their edges. */
class RulesTest {

    @Test
    void panelStateAndPositionSavesMergeOverTheFile() throws Exception {
        // showLight and panelYPercent are changed in memory after the file was read; the toggle
        // key's save writes displayEnabled but keeps the file's showLight and panelXPercent and
        // adds no panelYPercent.
        fresh("showLight=false", "panelXPercent=0.3");
        ConfigHandler.showLight = true;
        ConfigHandler.panelYPercent = 0.5f;
        run("key 52");
        Properties props = saved();
        assertEquals("true", props.getProperty("displayEnabled"));
        assertEquals("false", props.getProperty("showLight"));
        assertEquals("0.3", props.getProperty("panelXPercent"));
        assertNull(props.getProperty("panelYPercent"));

        // The drag save writes a larger panelXPercent, yet sectionTimeCollapsed stays false as the
        // file holds it, though memory says true, and showLight stays false.
        ConfigHandler.panelYPercent = 0.01f;
        ConfigHandler.sectionTimeCollapsed = true;
        run("render", "mouse down 700 20", "mouse move 800 20", "tick", "mouse up 800 20");
        props = saved();
        assertTrue(Float.parseFloat(props.getProperty("panelXPercent")) > 0.3f);
        assertEquals("false", props.getProperty("sectionTimeCollapsed"));
        assertEquals("false", props.getProperty("showLight"));
    }

    @Test
    void clockEdgesIn12And24HourForm() throws Exception {
        fresh();
        // Tick 0 is 6:00 AM and each 1000 ticks is an hour, so 6000 is noon and 18000 midnight;
        // 5999 shows 11:59 with the partial minute dropped, and 24500 wraps to 6:30 AM.
        String[][] twelve = {{"0", "6:00 AM"}, {"5999", "11:59 AM"}, {"6000", "12:00 PM"}, {"7000", "1:00 PM"},
            {"17999", "11:59 PM"}, {"18000", "12:00 AM"}, {"24500", "6:30 AM"}};
        for (String[] edge : twelve) assertEquals(edge[1], value(run("time " + edge[0], "render"), "Time"), edge[0]);
        fresh("show24HourTime=true");
        // In 24-hour form the hour is zero-padded: 500 ticks is 06:30.
        assertEquals("23:59", value(run("time 17999", "render"), "Time"));
        assertEquals("06:30", value(run("time 500", "render"), "Time"));
    }

    @Test
    void phaseAndMoonTables() throws Exception {
        fresh();
        // Each pair sits on a band edge: 1499 is still Dawn, 1500 starts Sunrise, and Dawn returns
        // at 22500.
        String[][] phases = {{"1499", "Dawn"}, {"1500", "Sunrise"}, {"3000", "Morning"}, {"6000", "Noon"},
            {"7500", "Afternoon"}, {"12000", "Sunset"}, {"13800", "Dusk"}, {"15000", "Night"}, {"22500", "Dawn"}};
        for (String[] edge : phases) assertEquals(edge[1], value(run("time " + edge[0], "render"), "Phase"), edge[0]);
        String[] moons = {"Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent",
            "New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous", "Full Moon"};
        // Tick day*24000+23999 is the last of each day; the moon name steps once a day through
        // eight phases, so day 8 wraps back to Full Moon.
        for (int day = 0; day < moons.length; day++) {
            assertEquals(moons[day], value(run("time " + (day * 24000L + 23999), "render"), "Moon"));
        }
    }

    @Test
    void lightAndTemperatureBuckets() throws Exception {
        fresh();
        // 8 is borderline and 9 safe, against 7 in JobsTest; 8 comes from block light over sky
        // light 2 and 9 from sky light over block light 0, so either source counts.
        assertEquals("8 (borderline)", value(run("light 8 2", "render"), "Light"));
        assertEquals("9 (safe)", value(run("light 0 9", "render"), "Light"));
        // 0.14 and 0.15 straddle the Freezing/Cold edge; the other values are samples inside each
        // band.
        String[][] temperatures = {{"0.14", "Freezing"}, {"0.15", "Cold"}, {"0.5", "Temperate"},
            {"0.95", "Warm"}, {"1.5", "Hot"}};
        for (String[] edge : temperatures) {
            assertTrue(value(run("biome Plains " + edge[0], "render"), "Temperature").startsWith(edge[1]), edge[0]);
        }
    }

    @Test
    void negativeChunkCoordinatesFloor() throws Exception {
        fresh();
        // -0.5 floors to block -1, chunk -1 at offset 15; -17.5 floors to block -18, chunk
        // floor(-18/16) = -2 at offset -18 + 32 = 14.
        String out = run("player -0.5 64 -17.5", "render");
        assertEquals("-1, -2", value(out, "Chunk"));
        assertEquals("15, 14", value(out, "In-Chunk"));
    }

    @Test
    void explosionClearsBedOnlyInItsLayerWithinOneBlock() throws Exception {
        fresh();
        // A radius-0 explosion hits one block: 10,65,10 is one layer up and 12,64,10 two blocks
        // away, so neither clears the bed, while 9,64,11 is a diagonal neighbour in the bed's
        // layer and does.
        run("multiplayer", "bed 10 64 10");
        assertEquals("Set", value(run("explode 10 65 10 0", "explode 12 64 10 0", "render"), "Bed Spawn"));
        assertEquals("Not Set", value(run("explode 9 64 11 0", "render"), "Bed Spawn"));
    }

    @Test
    void dragNeedsMoreThanThreeUnitsAndStaysOnScreen() throws Exception {
        fresh();
        // 6 window pixels are 3 GUI units: still a click, which folds the panel.
        String out = run("render", "key 52", "mouse down 100 20", "mouse move 106 20", "tick", "mouse up 106 20", "render");
        assertTrue(out.endsWith("text 11,7 \"[+] World Plus 1.0.2\"\n"));
        // 8 pixels are 4 GUI units, enough to count as a drag, so the folded header moves instead
        // of unfolding.
        out = run("mouse down 100 20", "mouse move 108 20", "tick", "mouse up 108 20", "render");
        assertTrue(out.endsWith("text 16,7 \"[+] World Plus 1.0.2\"\n"));
        // Dragging toward the far corner stops the header at 818,527, and toward 0,0 at 2,2,
        // keeping the panel inside the 960x540 GUI screen.
        out = run("mouse down 106 20", "mouse move 1919 1079", "tick", "mouse up 1919 1079", "render");
        assertTrue(out.endsWith("text 818,527 \"[+] World Plus 1.0.2\"\n"));
        out = run("mouse down 1700 1065", "mouse move 0 0", "tick", "mouse up 0 0", "render");
        assertTrue(out.endsWith("text 2,2 \"[+] World Plus 1.0.2\"\n"));
    }

    @Test
    void configScaleStaysWithinQuarterAndOneAndThreeQuarters() throws Exception {
        fresh();
        run("config");
        // Each click moves the scale by 0.05: twelve minus clicks would reach -0.60 but stop at
        // -0.50, a scale of 0.25, and 32 plus clicks stop at +1.00, a scale of 1.75.
        for (int i = 0; i < 12; i++) run("click 330 175");
        assertTrue(run("render").contains("\"Scale: -0.50  (0.00 = default)\""));
        for (int i = 0; i < 32; i++) run("click 420 175");
        assertTrue(run("render").contains("\"Scale: +1.00  (0.00 = default)\""));
    }
}
