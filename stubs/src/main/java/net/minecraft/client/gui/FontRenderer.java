// Stand-in for the game client: draws text by printing it with its position in GUI units.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.GlStateManager;

public class FontRenderer {

    public int field_78288_b = 9;

    /** Every glyph is 6 units wide. */
    public int func_78256_a(String text) { return text.length() * 6; }

    public int func_78276_b(String text, int x, int y, int colour) {
        System.out.printf("text %d,%d \"%s\"%n", GlStateManager.toGui(x), GlStateManager.toGui(y), text);
        return x + func_78256_a(text);
    }
}
