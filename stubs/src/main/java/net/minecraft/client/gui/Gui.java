// Stand-in for the game client: a stand-in draws no pixels, so a filled rectangle leaves no trace.
package net.minecraft.client.gui;

public class Gui {

    public static void func_73734_a(int left, int top, int right, int bottom, int colour) {
    }
}
