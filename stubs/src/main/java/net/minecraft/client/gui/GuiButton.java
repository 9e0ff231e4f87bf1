// Stand-in for the game client: a button, drawn by printing its text and rectangle.
package net.minecraft.client.gui;

public class GuiButton {

    public int field_146127_k;
    public String field_146126_j;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_146126_j = text;
    }

    /**
     * Unlike the game's mousePressed, ignores whether the button is enabled or visible.
     */
    boolean contains(int mx, int my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    void draw() {
        System.out.printf("button %d,%d %dx%d \"%s\"%n", x, y, width, height, field_146126_j);
    }
}
