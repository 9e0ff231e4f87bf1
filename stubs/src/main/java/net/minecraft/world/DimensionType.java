// Stand-in for the game client: a dimension's type, known by its name.
package net.minecraft.world;

public class DimensionType {

    private final String name;

    public DimensionType(String name) { this.name = name; }

    public String func_186065_b() { return name; }
}
