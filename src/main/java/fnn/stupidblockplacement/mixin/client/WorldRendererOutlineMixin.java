/*
 * Applies a block's animation transform to the outline that method_22712 of class_761 draws for
 * it. The HEAD hook finds the animation for the outline state's comp_4932 position, opens a stack
 * entry and applies the transform around the block's camera-relative origin. The RETURN hook
 * closes the entry only if the per-thread flag shows that one was opened.
 */
package fnn.stupidblockplacement.mixin.client;

import fnn.stupidblockplacement.PlacementAnimationManager;
import fnn.stupidblockplacement.PlacementAnimationState;

import net.minecraft.class_12074;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public abstract class WorldRendererOutlineMixin {
    @Shadow
    @Final
    private class_310 field_4088;

    @Unique
    private static final ThreadLocal<Boolean> stupidBlockPlacement$applied = ThreadLocal.withInitial(() -> false);

    @Inject(
            method = "method_22712",
            at = @At("HEAD")
    )
    private void stupidBlockPlacement$applyOutlineAnimation(
            class_4587 matrices,
            class_4588 vertexConsumer,
            double cameraX,
            double cameraY,
            double cameraZ,
            class_12074 state,
            int color,
            float lineWidth,
            CallbackInfo ci
    ) {
        // Without a world or an outline state, no transform is applied.
        if (field_4088.field_1687 == null || state == null) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        class_2338 pos = state.comp_4932();
        PlacementAnimationState animation =
                PlacementAnimationManager.getVisualAnimation(field_4088.field_1687, pos);

        if (animation == null) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        float tickDelta = field_4088.method_61966().method_60637(false);

        matrices.method_22903();

        // The animation transform is in block-local space, so apply it around the block's camera-relative origin.
        matrices.method_22904(
                pos.method_10263() - cameraX,
                pos.method_10264() - cameraY,
                pos.method_10260() - cameraZ
        );

        animation.applyLocal(matrices, PlacementAnimationManager.getClientTicks(), tickDelta);

        // Translating back restores the earlier origin, leaving only the animation transform
        // applied about the block's corner. For example, a block at x 10 with the camera at x 8.5
        // is moved by 1.5, transformed, then moved by -1.5. Outline vertices given relative to the
        // camera still end up relative to the transformed block.
        matrices.method_22904(
                -(pos.method_10263() - cameraX),
                -(pos.method_10264() - cameraY),
                -(pos.method_10260() - cameraZ)
        );

        stupidBlockPlacement$applied.set(true);
    }

    @Inject(
            method = "method_22712",
            at = @At("RETURN")
    )
    private void stupidBlockPlacement$popOutlineAnimation(
            class_4587 matrices,
            class_4588 vertexConsumer,
            double cameraX,
            double cameraY,
            double cameraZ,
            class_12074 state,
            int color,
            float lineWidth,
            CallbackInfo ci
    ) {
        if (Boolean.TRUE.equals(stupidBlockPlacement$applied.get())) {
            matrices.method_22909();
        }

        // Reset after every outline, so the next call on this thread starts from false.
        stupidBlockPlacement$applied.set(false);
    }
}
