// Stand-in for the game client: the world's dimension.
package net.minecraft.world;

public class WorldProvider {

    private final int dimension;
    private final DimensionType type;

    public WorldProvider(int dimension, String name) {
        this.dimension = dimension;
        this.type = new DimensionType(name);
    }

    public int getDimension() { return dimension; }

    public DimensionType func_186058_p() { return type; }
}
