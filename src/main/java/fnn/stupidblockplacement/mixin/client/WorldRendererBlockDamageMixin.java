/*
 * Wraps drawing of the block-damage overlay in method_62206 of class_761 so that it follows the
 * animation transform of the block underneath. The first hook runs before each call to
 * method_23760 on the matrix stack and captures the local class_12073 through MixinExtras. If an
 * animation exists for that state's field_62246 position, the hook opens a stack entry and applies
 * the animation. The second hook runs right after the method_23071 call on class_776 and closes
 * the entry only when the first hook opened one.
 */
package fnn.stupidblockplacement.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import fnn.stupidblockplacement.PlacementAnimationManager;
import fnn.stupidblockplacement.PlacementAnimationState;

import net.minecraft.class_11658;
import net.minecraft.class_12073;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public abstract class WorldRendererBlockDamageMixin {
    @Shadow
    @Final
    private class_310 field_4088;

    @Unique
    private static final ThreadLocal<Boolean> stupidBlockPlacement$applied = ThreadLocal.withInitial(() -> false);

    @Inject(
            method = "method_62206",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4587;method_23760()Lnet/minecraft/class_4587$class_4665;"
            )
    )
    private void stupidBlockPlacement$applyDamageAnimation(
            class_4587 matrices,
            class_4597.class_4598 immediate,
            class_11658 renderStates,
            CallbackInfo ci,
            @Local class_12073 breakingBlockRenderState
    ) {
        // Both the world and the captured state are needed. If either is missing, the flag is
        // cleared, so the matching close is skipped.
        if (field_4088.field_1687 == null || breakingBlockRenderState == null) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        class_2338 pos = breakingBlockRenderState.field_62246;
        // Uses getVisualAnimation, not the getForRender or getForChestRender lookups of the
        // block-entity hooks.
        PlacementAnimationState animation =
                PlacementAnimationManager.getVisualAnimation(field_4088.field_1687, pos);

        if (animation == null) {
            stupidBlockPlacement$applied.set(false);
            return;
        }

        float tickDelta = field_4088.method_61966().method_60637(false);

        matrices.method_22903();
        animation.applyLocal(matrices, PlacementAnimationManager.getClientTicks(), tickDelta);
        stupidBlockPlacement$applied.set(true);
    }

    /**
     * With Shift.AFTER, this hook runs once the method_23071 call has returned, so the transform
     * covers exactly that call.
     */
    @Inject(
            method = "method_62206",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_776;method_23071(Lnet/minecraft/class_2680;Lnet/minecraft/class_2338;Lnet/minecraft/class_1920;Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;)V",
                    shift = At.Shift.AFTER
            )
    )
    private void stupidBlockPlacement$popDamageAnimation(
            class_4587 matrices,
            class_4597.class_4598 immediate,
            class_11658 renderStates,
            CallbackInfo ci
    ) {
        if (Boolean.TRUE.equals(stupidBlockPlacement$applied.get())) {
            matrices.method_22909();
        }

        // Reset after each close, so a later damage draw in the same pass starts from false.
        stupidBlockPlacement$applied.set(false);
    }
}
