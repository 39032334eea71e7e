/*
 * Wraps the block-entity render call method_3555 of class_824 so that an active placement
 * animation transforms the matrix stack for the length of that call. The HEAD hook looks up the
 * animation for the render state's field_62673, opens a stack entry with method_22903 and applies
 * the animation. The RETURN hook closes that entry with method_22909, but only when the HEAD hook
 * opened one. A per-thread flag carries that decision from one hook to the other.
 */
package fnn.stupidblockplacement.mixin.client;

import fnn.stupidblockplacement.PlacementAnimationManager;
import fnn.stupidblockplacement.PlacementAnimationState;

import net.minecraft.class_11659;
import net.minecraft.class_11954;
import net.minecraft.class_11959;
import net.minecraft.class_12075;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_824.class)
public class BlockEntityRenderManagerMixin {
    @Unique
    private static final ThreadLocal<Boolean> stupidBlockPlacement$applied = ThreadLocal.withInitial(() -> false);

    @Inject(method = "method_3555", at = @At("HEAD"))
    private void stupidBlockPlacement$applyAnimation(
            class_11954 renderState,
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

        // class_11959 states are left to ChestBlockEntityRendererMixin, which looks them up with
        // getForChestRender instead of getForRender.
        if (renderState instanceof class_11959) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        PlacementAnimationState animation =
                PlacementAnimationManager.getForRender(client.field_1687, renderState.field_62673);

        if (animation == null) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        // This fraction and the client tick count together give applyLocal its point in time.
        float tickDelta = client.method_61966().method_60637(false);

        matrices.method_22903();
        animation.applyLocal(matrices, PlacementAnimationManager.getClientTicks(), tickDelta);
        stupidBlockPlacement$applied.set(true);
    }

    @Inject(method = "method_3555", at = @At("RETURN"))
    private void stupidBlockPlacement$popAnimation(
            class_11954 renderState,
            class_4587 matrices,
            class_11659 queue,
            class_12075 cameraRenderState,
            CallbackInfo ci
    ) {
        if (Boolean.TRUE.equals(stupidBlockPlacement$applied.get())) {
            matrices.method_22909();
        }

        // Reset after every call, so a leftover true cannot carry into the next render on this
        // thread.
        stupidBlockPlacement$applied.set(false);
    }
}
