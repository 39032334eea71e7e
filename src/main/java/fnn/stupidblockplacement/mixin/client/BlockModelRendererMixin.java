/*
 * Hides block models at positions that PlacementAnimationManager reports as invisible, while
 * keeping neighbouring faces drawn. The first hook cancels method_3374 for such positions, unless
 * PlacementAnimationRenderer reports that its own render is active. The second hook makes
 * method_68826 answer true for any side whose neighbour is invisible.
 */
package fnn.stupidblockplacement.mixin.client;

import fnn.stupidblockplacement.PlacementAnimationManager;
import fnn.stupidblockplacement.PlacementAnimationRenderer;

import java.util.List;

import net.minecraft.class_10889;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_778;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_778.class)
public abstract class BlockModelRendererMixin {
    @Inject(
            method = "method_3374",
            at = @At("HEAD"),
            cancellable = true
    )
    private void stupidBlockPlacement$skipInvisibleAnimatedBlockModel(
            class_1920 world,
            List<class_10889> parts,
            class_2680 state,
            class_2338 pos,
            class_4587 matrices,
            class_4588 vertexConsumer,
            boolean cull,
            int overlay,
            CallbackInfo ci
    ) {
        // While the custom render is active, the invisibility check is skipped, so the animated
        // model itself can still be drawn through this method.
        if (PlacementAnimationRenderer.isCustomRenderActive()) {
            return;
        }

        if (PlacementAnimationManager.isInvisible(pos)) {
            ci.cancel();
        }
    }

    // Always draw faces that border a hidden animated block, so no gap shows next to it.
    @Inject(
            method = "method_68826",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void stupidBlockPlacement$forceFaceNextToInvisibleBlock(
            class_1920 world,
            class_2680 state,
            boolean cull,
            class_2350 side,
            class_2338 pos,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The neighbour is the position one step from pos toward side, found with method_10093.
        // Sides whose neighbour is visible fall through to the original logic.
        if (PlacementAnimationManager.isInvisible(pos.method_10093(side))) {
            cir.setReturnValue(true);
        }
    }
}
