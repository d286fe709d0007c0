// Stand-in of Forge's ModLoadingContext: loads a mod's config file, through night-config, as Forge does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Reads config/MODID-TYPE.toml in the game directory (the working directory) into the spec, and
     * writes the file where it is missing or a value had to be put back to its default.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        try {
            Path path = Path.of("config", modId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
            try (CommentedFileConfig config = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().build()) {
                boolean exists = Files.exists(path);
                if (exists) {
                    config.load();
                }
                if (spec.correct(config) > 0 || !exists) {
                    Files.createDirectories(path.getParent());
                    config.save();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The mod loaded here is the one whose META-INF/mods.toml is on the class path. */
    private static String modId() throws IOException {
        try (Reader reader = new InputStreamReader(
                ModLoadingContext.class.getClassLoader().getResource("META-INF/mods.toml").openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = TomlFormat.instance().createParser().parse(reader).get("mods");
            return mods.get(0).get("modId");
        }
    }
}
