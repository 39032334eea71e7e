/*
 * Client entrypoint: replaces the default CONFIG with the saved settings, then runs
 * PlacementAnimationManager.tick at the end of every client tick and
 * PlacementAnimationRenderer.render after entities in every world render.
 */
package fnn.stupidblockplacement;

import fnn.stupidblockplacement.config.StupidBlockPlacementConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public final class StupidBlockPlacementClient implements ClientModInitializer {
    public static StupidBlockPlacementConfig CONFIG = new StupidBlockPlacementConfig();

    @Override
    public void onInitializeClient() {
        CONFIG = StupidBlockPlacementConfig.load();
        ClientTickEvents.END_CLIENT_TICK.register(client -> PlacementAnimationManager.tick());
        WorldRenderEvents.AFTER_ENTITIES.register(PlacementAnimationRenderer::render);
    }
}
