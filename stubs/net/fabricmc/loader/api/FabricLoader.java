// Stand-in for Fabric Loader's API over fabric.mod.json; fabric.loadedMods names other mods.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final JsonObject mod = JsonParser.parseReader(new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of("config"); }

    /**
     * Only the fabric.loadedMods property is read, so even this mod counts as loaded only if it is
     * listed; Fabric Loader reports every loaded mod, itself included.
     */
    public boolean isModLoaded(String id) { return List.of(System.getProperty("fabric.loadedMods", "").split(",")).contains(id); }

    public List<String> getMixinConfigs() { return mod.getAsJsonArray("mixins").asList().stream().map(JsonElement::getAsString).toList(); }

    // Creates the entrypoints named under the key, from the game's class loader.
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return mod.getAsJsonObject("entrypoints").getAsJsonArray(key).asList().stream().map(name -> {
            try {
                return type.cast(Class.forName(name.getAsString(), true, ClassLoader.getSystemClassLoader()).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).toList();
    }
}
