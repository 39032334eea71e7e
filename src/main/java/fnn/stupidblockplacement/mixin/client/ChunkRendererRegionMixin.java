/*
 * Makes the chunk-building region return the default state of class_2246.field_10124 for positions
 * that PlacementAnimationManager marks invisible. Geometry built for those positions therefore
 * uses that block in place of the real one.
 */
package fnn.stupidblockplacement.mixin.client;

import fnn.stupidblockplacement.PlacementAnimationManager;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_853;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_853.class)
public abstract class ChunkRendererRegionMixin {
    @Inject(
            method = "method_8320",
            at = @At("HEAD"),
            cancellable = true
    )
    private void stupidBlockPlacement$hideInvisibleBlockDuringChunkBuild(
            class_2338 pos,
            CallbackInfoReturnable<class_2680> cir
    ) {
        // Checked on every state lookup in the region. Positions that are not invisible fall
        // through to the original method.
        if (PlacementAnimationManager.isInvisible(pos)) {
            cir.setReturnValue(class_2246.field_10124.method_9564());
        }
    }
}
