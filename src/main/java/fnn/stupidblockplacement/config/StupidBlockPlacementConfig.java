/*
 * Settings held as public fields, read and written whole with Gson and pretty-printed. load
 * returns a fresh default instance for a missing, unreadable or malformed file, and for an empty
 * one, which Gson reads as null; save creates the directory first and rethrows a write failure as
 * UncheckedIOException.
 */
package fnn.stupidblockplacement.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

// Kept as JSON in the loader's config directory.
public final class StupidBlockPlacementConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Ticks that attack is held on one block before its breaking animation starts.
    public int breakingStartDelayTicks = 4;
    /**
     * The settings screen cycles it through 1 to 20.
     */
    public int placeAnimationTicks = 6;
    public boolean debug = false;

    public static StupidBlockPlacementConfig load() {
        try (Reader reader = Files.newBufferedReader(path())) {
            // Keys that the file leaves out keep their initializer values, so
            // {"breakingStartDelayTicks": 7} loads with placeAnimationTicks still 6.
            return Objects.requireNonNullElseGet(GSON.fromJson(reader, StupidBlockPlacementConfig.class), StupidBlockPlacementConfig::new);
        } catch (IOException | JsonParseException e) {
            // Missing or unreadable: the defaults serve.
            return new StupidBlockPlacementConfig();
        }
    }

    public void save() {
        try {
            Files.createDirectories(path().getParent());
            Files.writeString(path(), GSON.toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("stupidblockplacement.json");
    }
}
