// Stand-in for the game client: the mouse, in window pixels with y counted up from the bottom.
package org.lwjgl.input;

public class Mouse {

    private static int x;
    private static int y;
    private static boolean leftDown;

    public static boolean isButtonDown(int button) { return button == 0 && leftDown; }

    public static int getX() { return x; }

    public static int getY() { return y; }

    public static void setState(int newX, int newY, boolean newLeftDown) {
        x = newX;
        y = newY;
        leftDown = newLeftDown;
    }
}
