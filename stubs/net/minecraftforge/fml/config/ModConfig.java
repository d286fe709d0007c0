// Stand-in of Forge's ModConfig, so the mod builds and runs without Forge.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
