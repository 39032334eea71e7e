/*
 * Applies placement animations to chest renders in method_74367 of class_826. These are the
 * class_11959 states that the generic block-entity hook skips. The HEAD hook finds the animation
 * through getForChestRender, opens a stack entry and applies the animation. The RETURN hook closes
 * that entry only when the per-thread flag shows that one was opened.
 */
package fnn.stupidblockplacement.mixin.client;

import fnn.stupidblockplacement.PlacementAnimationManager;
import fnn.stupidblockplacement.PlacementAnimationState;

import net.minecraft.class_11659;
import net.minecraft.class_11959;
import net.minecraft.class_12075;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_826;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_826.class)
public class ChestBlockEntityRendererMixin {
    @Unique
    private static final ThreadLocal<Boolean> stupidBlockPlacement$applied = ThreadLocal.withInitial(() -> false);

    @Inject(method = "method_74367", at = @At("HEAD"))
    private void stupidBlockPlacement$applyChestAnimation(
            class_11959 renderState,
            class_4587 matrices,
            class_11659 queue,
            class_12075 cameraRenderState,
            CallbackInfo ci
    ) {
        if (renderState == null || renderState.field_62673 == null) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        // Uses getForChestRender, the lookup that the generic block-entity hook never makes for
        // this state type.
        PlacementAnimationState animation =
                PlacementAnimationManager.getForChestRender(client.field_1687, renderState.field_62673);

        if (animation == null) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        float tickDelta = client.method_61966().method_60637(false);

        matrices.method_22903();
        animation.applyLocal(matrices, PlacementAnimationManager.getClientTicks(), tickDelta);
        stupidBlockPlacement$applied.set(true);
    }

    @Inject(method = "method_74367", at = @At("RETURN"))
    private void stupidBlockPlacement$popChestAnimation(
            class_11959 renderState,
            class_4587 matrices,
            class_11659 queue,
            class_12075 cameraRenderState,
            CallbackInfo ci
    ) {
        if (Boolean.TRUE.equals(stupidBlockPlacement$applied.get())) {
            matrices.method_22909();
        }

        // Reset after every call, so the next chest render on this thread starts from false.
        stupidBlockPlacement$applied.set(false);
    }
}
