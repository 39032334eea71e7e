// Stand-in for Mod Menu's ModMenuApi, with Mod Menu's side: its Configure button.
package com.terraformersmc.modmenu.api;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public interface ModMenuApi {
    /**
     * Abstract here, unlike Mod Menu's default.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();

    // Configure: each mod's settings screen opens over the current screen.
    static void openConfigScreens(class_310 client) {
        FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).forEach(api -> client.method_1507(api.getModConfigScreenFactory().create(client.field_1755)));
    }
}
