/*
 * Holds display settings as public static fields and persists them to a Java properties file.
 * load() lays values from the file over the current fields, keeping the current value for any key
 * that is missing or unreadable, and save() writes every field. savePosition() and
 * savePanelState() read the existing file, replace only their own keys and write it back, so other
 * keys on disk are kept. Every I/O failure is caught and printed to stderr.
 */
package com.ixlazo.worldplusmod1122mod;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;

public class ConfigHandler {

    /**
     * A relative path, so java.io.File resolves it against the process working directory.
     */
    static final String CONFIG_PATH = "config/ixlazo.properties";

    /**
     * Defaults; load() replaces one only when its key is present and parses, so these stay in
     * effect when the file is missing.
     */
    public static float panelXPercent = 0.01f;
    public static float panelYPercent = 0.01f;
    public static float textScale = 0.75f;
    public static boolean startCollapsed = false;
    public static boolean autoSlide = false;
    public static boolean show24HourTime = false;
    public static boolean showDayCount = true;
    public static boolean showMoonPhase = true;
    public static boolean showWeather = true;
    public static boolean showPosition = true;
    public static boolean showLight = true;
    public static boolean showChunkInfo = true;
    public static boolean showWorldInfo = true;

    /**
     * Runtime panel state that savePanelState() persists on its own; KeyHandler changes
     * displayEnabled with the toggle key.
     */
    public static boolean displayEnabled = true;
    public static boolean panelExpanded = true;
    public static boolean sectionTimeCollapsed = false;
    public static boolean sectionCycleCollapsed = false;
    public static boolean sectionWeatherCollapsed = false;
    public static boolean sectionLightCollapsed = false;
    public static boolean sectionChunkCollapsed = false;
    public static boolean sectionWorldCollapsed = false;
    public static boolean sectionPositionCollapsed = false;

    /**
     * Same as reload(): both only call load().
     */
    public static void init() {
        load();
    }

    public static void load() {
        File file = new File(CONFIG_PATH);
        // A missing file leaves the defaults in place; the file is created by the first save.
        if (!file.exists()) {
            return;
        }
        try {
            Properties props = new Properties();
            // try-with-resources closes the reader before the values are parsed; FileReader uses
            // the platform default charset.
            try (FileReader reader = new FileReader(file)) {
                props.load(reader);
            }

            // Each parse gets the field's current value as its fallback, so a key left out of the
            // file keeps the in-memory value rather than going back to the default.
            panelXPercent = parseFloat(props, "panelXPercent", panelXPercent);
            panelYPercent = parseFloat(props, "panelYPercent", panelYPercent);
            textScale = parseFloat(props, "textScale", textScale);
            startCollapsed = parseBool(props, "startCollapsed", startCollapsed);
            autoSlide = parseBool(props, "autoSlide", autoSlide);
            show24HourTime = parseBool(props, "show24HourTime", show24HourTime);
            showDayCount = parseBool(props, "showDayCount", showDayCount);
            showMoonPhase = parseBool(props, "showMoonPhase", showMoonPhase);
            showWeather = parseBool(props, "showWeather", showWeather);
            showPosition = parseBool(props, "showPosition", showPosition);
            showLight = parseBool(props, "showLight", showLight);
            showChunkInfo = parseBool(props, "showChunkInfo", showChunkInfo);
            showWorldInfo = parseBool(props, "showWorldInfo", showWorldInfo);

            displayEnabled = parseBool(props, "displayEnabled", displayEnabled);
            panelExpanded = parseBool(props, "panelExpanded", panelExpanded);
            sectionTimeCollapsed = parseBool(props, "sectionTimeCollapsed", sectionTimeCollapsed);
            sectionCycleCollapsed = parseBool(props, "sectionCycleCollapsed", sectionCycleCollapsed);
            sectionWeatherCollapsed = parseBool(props, "sectionWeatherCollapsed", sectionWeatherCollapsed);
            sectionLightCollapsed = parseBool(props, "sectionLightCollapsed", sectionLightCollapsed);
            sectionChunkCollapsed = parseBool(props, "sectionChunkCollapsed", sectionChunkCollapsed);
            sectionWorldCollapsed = parseBool(props, "sectionWorldCollapsed", sectionWorldCollapsed);
            sectionPositionCollapsed = parseBool(props, "sectionPositionCollapsed", sectionPositionCollapsed);
        } catch (Exception e) {
            System.err.println("World Plus: Failed to load config - " + e.getMessage());
        }
    }

    public static void save() {
        try {
            File file = new File(CONFIG_PATH);
            // The path has a parent directory, so getParentFile() is not null; mkdirs() ignores
            // its result, and if the directory can't be made, the FileWriter below throws and the
            // error is caught.
            file.getParentFile().mkdirs();

            // A fresh Properties object: keys in the file that aren't listed here are lost on a
            // full save, unlike the partial saves below.
            Properties props = new Properties();
            props.setProperty("panelXPercent", String.valueOf(panelXPercent));
            props.setProperty("panelYPercent", String.valueOf(panelYPercent));
            props.setProperty("textScale", String.valueOf(textScale));
            props.setProperty("startCollapsed", String.valueOf(startCollapsed));
            props.setProperty("autoSlide", String.valueOf(autoSlide));
            props.setProperty("show24HourTime", String.valueOf(show24HourTime));
            props.setProperty("showDayCount", String.valueOf(showDayCount));
            props.setProperty("showMoonPhase", String.valueOf(showMoonPhase));
            props.setProperty("showWeather", String.valueOf(showWeather));
            props.setProperty("showPosition", String.valueOf(showPosition));
            props.setProperty("showLight", String.valueOf(showLight));
            props.setProperty("showChunkInfo", String.valueOf(showChunkInfo));
            props.setProperty("showWorldInfo", String.valueOf(showWorldInfo));
            props.setProperty("displayEnabled", String.valueOf(displayEnabled));
            props.setProperty("panelExpanded", String.valueOf(panelExpanded));
            props.setProperty("sectionTimeCollapsed", String.valueOf(sectionTimeCollapsed));
            props.setProperty("sectionCycleCollapsed", String.valueOf(sectionCycleCollapsed));
            props.setProperty("sectionWeatherCollapsed", String.valueOf(sectionWeatherCollapsed));
            props.setProperty("sectionLightCollapsed", String.valueOf(sectionLightCollapsed));
            props.setProperty("sectionChunkCollapsed", String.valueOf(sectionChunkCollapsed));
            props.setProperty("sectionWorldCollapsed", String.valueOf(sectionWorldCollapsed));
            props.setProperty("sectionPositionCollapsed", String.valueOf(sectionPositionCollapsed));

            // FileWriter empties the file before store() writes it. store() adds the comment and a
            // timestamp line, and key order is not fixed because Properties is a Hashtable.
            try (FileWriter writer = new FileWriter(file)) {
                props.store(writer, "World Plus Mod Config");
            }
        } catch (Exception e) {
            System.err.println("World Plus: Failed to save config - " + e.getMessage());
        }
    }

    /**
     * Writes only the two position keys. With no file yet, it falls back to save() so that the new
     * file gets every key, not just these two.
     */
    public static void savePosition() {
        try {
            File file = new File(CONFIG_PATH);
            if (!file.exists()) {
                save();
                return;
            }

            // Read-modify-write: keys already on disk, including ones load() doesn't know, stay as
            // they are.
            Properties props = new Properties();
            try (FileReader reader = new FileReader(file)) {
                props.load(reader);
            }
            props.setProperty("panelXPercent", String.valueOf(panelXPercent));
            props.setProperty("panelYPercent", String.valueOf(panelYPercent));

            try (FileWriter writer = new FileWriter(file)) {
                props.store(writer, "World Plus Mod Config");
            }
        } catch (Exception e) {
            System.err.println("World Plus: Failed to save position - " + e.getMessage());
        }
    }

    /**
     * Same read-modify-write pattern as savePosition(), for the display flag, the expanded flag
     * and the seven section flags.
     */
    public static void savePanelState() {
        try {
            File file = new File(CONFIG_PATH);
            if (!file.exists()) {
                save();
                return;
            }

            Properties props = new Properties();
            try (FileReader reader = new FileReader(file)) {
                props.load(reader);
            }
            props.setProperty("displayEnabled", String.valueOf(displayEnabled));
            props.setProperty("panelExpanded", String.valueOf(panelExpanded));
            props.setProperty("sectionTimeCollapsed", String.valueOf(sectionTimeCollapsed));
            props.setProperty("sectionCycleCollapsed", String.valueOf(sectionCycleCollapsed));
            props.setProperty("sectionWeatherCollapsed", String.valueOf(sectionWeatherCollapsed));
            props.setProperty("sectionLightCollapsed", String.valueOf(sectionLightCollapsed));
            props.setProperty("sectionChunkCollapsed", String.valueOf(sectionChunkCollapsed));
            props.setProperty("sectionWorldCollapsed", String.valueOf(sectionWorldCollapsed));
            props.setProperty("sectionPositionCollapsed", String.valueOf(sectionPositionCollapsed));

            try (FileWriter writer = new FileWriter(file)) {
                props.store(writer, "World Plus Mod Config");
            }
        } catch (Exception e) {
            System.err.println("World Plus: Failed to save panel state - " + e.getMessage());
        }
    }

    /**
     * Fields whose keys are absent from the file keep their in-memory values; they do not revert
     * to defaults.
     */
    public static void reload() {
        load();
    }

    /**
     * Example: "0.5" gives 0.5f, and "abc" throws NumberFormatException and gives def. An absent
     * key gives String.valueOf(def), which parses back to def. Float.parseFloat also accepts "NaN"
     * and "Infinity", and returns them.
     */
    private static float parseFloat(Properties props, String key, float def) {
        try {
            return Float.parseFloat(props.getProperty(key, String.valueOf(def)));
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Only "true" or "false", in any case, is read; any other value, e.g. "yes" or "1", gives def,
     * as an absent key does.
     */
    private static boolean parseBool(Properties props, String key, boolean def) {
        String value = props.getProperty(key, String.valueOf(def));
        return value.equalsIgnoreCase("true") || (!value.equalsIgnoreCase("false") && def);
    }
}
