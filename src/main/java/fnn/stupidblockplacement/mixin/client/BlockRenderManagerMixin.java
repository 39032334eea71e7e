/*
 * Cancels method_3355 of class_776 at its start whenever PlacementAnimationManager reports the
 * given position as invisible, so this path emits nothing for that block. All other positions run
 * unchanged.
 */
package fnn.stupidblockplacement.mixin.client;

import fnn.stupidblockplacement.PlacementAnimationManager;

import java.util.List;

import net.minecraft.class_10889;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_776;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_776.class)
public abstract class BlockRenderManagerMixin {
    @Inject(
            method = "method_3355",
            at = @At("HEAD"),
            cancellable = true
    )
    private void stupidBlockPlacement$skipInvisibleAnimatedBlock(
            class_2680 state,
            class_2338 pos,
            class_1920 world,
            class_4587 matrices,
            class_4588 vertexConsumer,
            boolean cull,
            List<class_10889> parts,
            CallbackInfo ci
    ) {
        // Unlike BlockModelRendererMixin, this check makes no exception while a custom render is
        // active.
        if (PlacementAnimationManager.isInvisible(pos)) {
            ci.cancel();
        }
    }
}
