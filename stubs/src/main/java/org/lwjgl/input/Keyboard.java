// Stand-in for the game client: the keyboard event that the game is handling.
package org.lwjgl.input;

public class Keyboard {

    public static final int KEY_PERIOD = 52;
    public static final int KEY_F3 = 61;

    private static boolean eventKeyState;

    public static boolean getEventKeyState() { return eventKeyState; }

    public static void setEventKeyState(boolean pressed) { eventKeyState = pressed; }
}
