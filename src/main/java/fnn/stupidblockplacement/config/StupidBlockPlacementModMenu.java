/*
 * Registers a configuration screen with Mod Menu, passing StupidBlockPlacementConfigScreen::create
 * as this mod's screen factory.
 */
package fnn.stupidblockplacement.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class StupidBlockPlacementModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return StupidBlockPlacementConfigScreen::create;
    }
}
