// Stand-in for the game client: a screen with buttons.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    public Minecraft field_146297_k;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    public int field_146294_l;
    public int field_146295_m;
    protected FontRenderer field_146289_q;

    public void func_73866_w_() {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) button.draw();
    }

    public void func_146276_q_() {
    }

    public boolean func_73868_f() { return true; }

    /** The game hands an opened screen itself, its size and font, then lays it out. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /** A click in GUI units: the button under it is clicked. */
    public void mouseClicked(int x, int y) throws IOException {
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            if (button.contains(x, y)) {
                System.out.println("clicked \"" + button.field_146126_j + "\"");
                func_146284_a(button);
                return;
            }
        }
    }
}
