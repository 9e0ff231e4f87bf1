// Stand-in for the game client: input events.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {

    /** A key went down or up; Keyboard tells which. */
    public static class KeyInputEvent extends InputEvent {
    }
}
