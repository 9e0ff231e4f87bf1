// Stand-in for the game client: a biome, its name and temperature.
package net.minecraft.world.biome;

public class Biome {

    private final String name;
    private final float temperature;

    public Biome(String name, float temperature) {
        this.name = name;
        this.temperature = temperature;
    }

    public String func_185359_l() { return name; }

    public float func_185353_n() { return temperature; }
}
