// Stand-in for the game client: the settings the mod reads.
package net.minecraft.client.settings;

public class GameSettings {
    /** The F3 debug screen is shown. */
    public boolean field_74330_P;
}
