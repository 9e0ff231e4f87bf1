// Stand-in for the game client: a mouse button event, in raw window pixels counted up from the bottom.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class MouseEvent extends Event {

    private final int button;
    private final int x;
    private final int y;
    private final boolean buttonstate;

    public MouseEvent(int button, int x, int y, boolean buttonstate) {
        this.button = button;
        this.x = x;
        this.y = y;
        this.buttonstate = buttonstate;
    }

    public int getButton() { return button; }

    public int getX() { return x; }

    public int getY() { return y; }

    public boolean isButtonstate() { return buttonstate; }
}
