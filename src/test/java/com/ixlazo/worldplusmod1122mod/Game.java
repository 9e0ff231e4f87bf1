package com.ixlazo.worldplusmod1122mod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

/**
 * The stand-in game started with the mod as its launcher starts it, driven by its commands; what
 * it prints is returned. Tests run in target/, so the config lands in target/config/.
 */
class Game {

    static final File CONFIG = new File(ConfigHandler.CONFIG_PATH);

    // The mod's static state as the class loader left it, put back before each start.
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();

    static {
        for (Class<?> type : new Class<?>[] {ConfigHandler.class, WorldPanel.class, BedSpawnTracker.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                field.setAccessible(true);
                try {
                    DEFAULTS.put(field, field.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** A first start: no config file yet. */
    static String fresh(String... configLines) throws Exception {
        CONFIG.delete();
        if (configLines.length > 0) {
            CONFIG.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(CONFIG)) {
                writer.write(String.join("\n", configLines));
            }
        }
        return start();
    }

    /** The game started again: the mod's state is what the class loader gives, then preInit and init. */
    static String start() throws Exception {
        for (Map.Entry<Field, Object> entry : DEFAULTS.entrySet()) entry.getKey().set(null, entry.getValue());
        return printed(() -> Main.start(Collections.singletonList(ixlazo.class)));
    }

    static String run(String... commands) throws Exception {
        return printed(() -> {
            for (String command : commands) Main.command(command);
        });
    }

    /** The text drawn right after a row's label, e.g. value(out, "Time") gives "12:00 AM". */
    static String value(String out, String label) {
        Matcher m = Pattern.compile("\"  " + Pattern.quote(label) + ": \"\\R\\S+ \\S+ \"(.*)\"").matcher(out);
        return m.find() ? m.group(1) : null;
    }

    static Properties saved() throws IOException {
        Properties props = new Properties();
        try (FileReader reader = new FileReader(CONFIG)) {
            props.load(reader);
        }
        return props;
    }

    interface Action {
        void run() throws Exception;
    }

    private static String printed(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }
}
