// Stand-in for the game client: a key binding that counts the presses of its key.
package net.minecraft.client.settings;

public class KeyBinding {

    public final String description;
    public final int keyCode;
    public final String category;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** True once for each counted press. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public void press() { pressTime++; }
}
