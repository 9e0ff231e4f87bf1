// Stand-in for the game client: the launcher and Forge's loader. It creates the client, loads the
// @Mod classes of the jars in mods/, then reads commands from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Main {

    private static Minecraft mc;
    private static IntegratedServer server;
    private static final List<IModGuiFactory> guiFactories = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        List<Class<?>> modClasses = new ArrayList<>();
        File[] jars = new File("mods").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) for (File jar : jars) modClasses.addAll(findMods(jar));
        start(modClasses);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("bad command: " + line + " (" + e + ")");
            }
        }
    }

    static List<Class<?>> findMods(File jar) throws IOException, ClassNotFoundException {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader());
        List<Class<?>> mods = new ArrayList<>();
        try (JarFile file = new JarFile(jar)) {
            for (JarEntry entry : Collections.list(file.entries())) {
                String name = entry.getName();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                if (type.isAnnotationPresent(Mod.class)) mods.add(type);
            }
        }
        return mods;
    }

    /** A new client in a singleplayer Overworld, then the mods: preInit, init, guiFactory, keys. */
    public static void start(List<Class<?>> modClasses) throws Exception {
        MinecraftForge.EVENT_BUS.clear();
        ClientRegistry.KEY_BINDINGS.clear();
        guiFactories.clear();
        Keyboard.setEventKeyState(false);
        Mouse.setState(0, 0, false);
        mc = new Minecraft(1920, 1080, 2);
        mc.field_71441_e = new World();
        mc.field_71439_g = new EntityPlayer();
        mc.field_71439_g.field_70163_u = 64;
        server = new IntegratedServer();
        mc.integratedServer = server;

        List<Object> mods = new ArrayList<>();
        for (Class<?> type : modClasses) mods.add(type.getDeclaredConstructor().newInstance());
        // This stub fires only preInit and init, unlike Forge, which also fires postInit.
        for (Object stage : new Object[] {new FMLPreInitializationEvent(), new FMLInitializationEvent()}) {
            for (Object mod : mods) {
                for (Method method : mod.getClass().getMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class)
                            && method.getParameterTypes()[0].isInstance(stage)) {
                        method.invoke(mod, stage);
                    }
                }
            }
        }

        Properties names = new Properties();
        for (Object mod : mods) {
            Mod info = mod.getClass().getAnnotation(Mod.class);
            ClassLoader loader = mod.getClass().getClassLoader();
            if (!info.guiFactory().isEmpty()) {
                IModGuiFactory factory = (IModGuiFactory) Class.forName(info.guiFactory(), true, loader)
                        .getDeclaredConstructor().newInstance();
                factory.initialize(mc);
                guiFactories.add(factory);
            }
            try (InputStream lang = loader.getResourceAsStream("assets/" + info.modid() + "/lang/en_us.lang")) {
                if (lang != null) names.load(new InputStreamReader(lang, StandardCharsets.UTF_8));
            }
        }
        for (KeyBinding key : ClientRegistry.KEY_BINDINGS) {
            System.out.printf("key binding %d \"%s\" (%s, %s)%n", key.keyCode,
                    names.getProperty(key.description, key.description), key.description, key.category);
        }
    }

    /** One command line, as a player or the world would cause it. */
    public static void command(String line) {
        String[] a = line.trim().split("\\s+");
        World world = mc.field_71441_e;
        EntityPlayer player = mc.field_71439_g;
        switch (a[0]) {
            case "tick":
                for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) tick();
                break;
            case "render":
                // Unlike the game, this stub posts the overlay event even with no world loaded,
                // where the game draws no in-game HUD, and always with partial ticks 0 instead of
                // the fraction of a tick since the last one.
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0f, new ScaledResolution(mc),
                        RenderGameOverlayEvent.ElementType.ALL));
                if (mc.field_71462_r != null) {
                    mc.field_71462_r.func_73863_a(Mouse.getX() / mc.guiScale,
                            (mc.field_71440_d - 1 - Mouse.getY()) / mc.guiScale, 0f);
                }
                mc.frameDrawn();
                break;
            case "key":
                key(Integer.parseInt(a[1]));
                break;
            case "mouse":
                mouse(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                break;
            case "config":
                for (IModGuiFactory factory : guiFactories) {
                    if (factory.hasConfigGui()) {
                        mc.func_147108_a(factory.createConfigGui(mc.field_71462_r));
                        break;
                    }
                }
                break;
            case "click":
                if (mc.field_71462_r == null) break;
                try {
                    mc.field_71462_r.mouseClicked(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                break;
            case "time":
                world.timeOfDay = Long.parseLong(a[1]);
                if (a.length > 2) world.totalTime = Long.parseLong(a[2]);
                break;
            case "weather":
                world.raining = !a[1].equals("clear");
                world.thundering = a[1].equals("thunder");
                break;
            case "light":
                world.blockLight = Integer.parseInt(a[1]);
                world.skyLight = Integer.parseInt(a[2]);
                break;
            case "biome":
                world.biome = new Biome(String.join(" ", Arrays.copyOfRange(a, 1, a.length - 1)),
                        Float.parseFloat(a[a.length - 1]));
                break;
            case "dimension":
                world.field_73011_w = new WorldProvider(Integer.parseInt(a[1]), a.length > 2 ? a[2] : "DIM" + a[1]);
                break;
            case "difficulty":
                world.difficulty = EnumDifficulty.valueOf(a[1].toUpperCase());
                break;
            case "seed":
                server.overworld.seed = Long.parseLong(a[1]);
                break;
            case "singleplayer":
                mc.integratedServer = server;
                break;
            case "multiplayer":
                mc.integratedServer = null;
                break;
            case "player":
                player.field_70165_t = Double.parseDouble(a[1]);
                player.field_70163_u = Double.parseDouble(a[2]);
                player.field_70161_v = Double.parseDouble(a[3]);
                break;
            case "bed":
                player.setSpawnPoint(blockPos(a, 1), false);
                MinecraftForge.EVENT_BUS.post(new PlayerSetSpawnEvent(player));
                break;
            case "explode":
                explode(blockPos(a, 1), Integer.parseInt(a[4]));
                break;
            case "respawn":
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
                break;
            case "login":
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                break;
            default:
                System.out.println("unknown command: " + line);
        }
    }

    private static BlockPos blockPos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.field_71441_e != null) {
            mc.field_71441_e.timeOfDay++;
            mc.field_71441_e.totalTime++;
        }
        mc.tickDone();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void key(int code) {
        if (code == Keyboard.KEY_F3) {
            mc.field_71474_y.field_74330_P = !mc.field_71474_y.field_74330_P;
            System.out.println("debug screen " + (mc.field_71474_y.field_74330_P ? "shown" : "hidden"));
        }
        for (KeyBinding key : ClientRegistry.KEY_BINDINGS) if (key.keyCode == code) key.press();
        for (boolean pressed : new boolean[] {true, false}) {
            Keyboard.setEventKeyState(pressed);
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
    }

    /** x, y in window pixels from the top left; LWJGL counts y up from the bottom. */
    private static void mouse(String action, int x, int y) {
        int rawY = mc.field_71440_d - 1 - y;
        boolean down = action.equals("down") || action.equals("move") && Mouse.isButtonDown(0);
        Mouse.setState(x, rawY, down);
        if (action.equals("move")) return;
        // As in Forge, a canceled MouseEvent keeps the press from the game, but this stub posts no
        // event for moves, which the game also reports.
        boolean canceled = MinecraftForge.EVENT_BUS.post(new MouseEvent(0, x, rawY, down));
        System.out.println("mouse " + action + (canceled ? " canceled" : " passed to the game"));
    }

    /** The blocks within the radius of the centre. */
    private static void explode(BlockPos centre, int radius) {
        List<BlockPos> blocks = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Unlike the game's explosions, which cast rays with random strength, this
                    // stub takes every block of a sphere: radius 1 gives the centre and its six
                    // face neighbours, radius 0 the centre alone.
                    if (dx * dx + dy * dy + dz * dz > radius * radius) continue;
                    blocks.add(new BlockPos(centre.func_177958_n() + dx, centre.func_177956_o() + dy,
                            centre.func_177952_p() + dz));
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(blocks));
    }
}
