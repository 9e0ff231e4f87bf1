// Stand-in for the game client: grabs and frees the cursor of the game's window.
package net.minecraft.util;

public class MouseHelper {

    public void func_74372_a() { System.out.println("mouse grabbed"); }

    public void func_74373_b() { System.out.println("mouse freed"); }
}
