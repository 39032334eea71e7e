// Stand-in for Sodium's BlockOcclusionCache: a face toward a block that is not air is not drawn.
package net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

public class BlockOcclusionCache {
    private final class_2338.class_2339 cachedPos = new class_2338.class_2339();

    public boolean shouldDrawSide(class_2680 selfState, class_1922 view, class_2338 pos, class_2350 facing) {
        class_2338.class_2339 adjPos = cachedPos;
        adjPos.method_25505(pos, facing);
        return view.method_8320(adjPos).method_26215();
    }
}
