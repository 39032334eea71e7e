// Stand-in for Fabric API's WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/**
 * Fabric API's class also has other stages, such as START and LAST.
 */
public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(handlers -> context -> handlers.forEach(handler -> handler.afterEntities(context)));

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
