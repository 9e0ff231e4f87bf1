// Stand-in for the game client: the client world, one light level, biome and weather everywhere.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public class World {

    public WorldProvider field_73011_w = new WorldProvider(0, "overworld");
    public long timeOfDay;
    public long totalTime;
    public boolean raining;
    public boolean thundering;
    public int blockLight;
    public int skyLight = 15;
    public Biome biome = new Biome("Plains", 0.8f);
    public EnumDifficulty difficulty = EnumDifficulty.NORMAL;

    public long func_72820_D() { return timeOfDay; }

    public long func_82737_E() { return totalTime; }

    /**
     * Returns the field as set, while the game's world tests a thunder strength above 0.9.
     */
    public boolean func_72911_I() { return thundering; }

    public boolean func_72896_J() { return raining; }

    public int func_175642_b(EnumSkyBlock type, BlockPos pos) {
        return type == EnumSkyBlock.SKY ? skyLight : blockLight;
    }

    public int func_175699_k(BlockPos pos) { return Math.max(blockLight, skyLight); }

    public EnumDifficulty func_175659_aa() { return difficulty; }

    public Biome func_180494_b(BlockPos pos) { return biome; }
}
