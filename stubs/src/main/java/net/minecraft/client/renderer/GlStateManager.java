// Stand-in for the game client: keeps the scale that drawing goes through, and no other GL state.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager {

    private static final Deque<Float> stack = new ArrayDeque<>();
    // Drawing scales both axes alike, so one factor stands for both.
    private static float scale = 1f;

    public static void func_179094_E() { stack.push(scale); }

    public static void func_179152_a(float x, float y, float z) { scale *= x; }

    public static void func_179121_F() { scale = stack.pop(); }

    /** A drawn coordinate in GUI units. */
    public static int toGui(int value) { return Math.round(value * scale); }
}
