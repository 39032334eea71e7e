/*
 * Hooks Sodium's face-culling check so that a block side is drawn whenever the neighbouring
 * position in that direction is reported invisible by PlacementAnimationManager. The hook runs
 * inside shouldDrawSide right after the method fills its mutable neighbour position, and ends the
 * check early with true; otherwise the original culling logic goes on unchanged.
 */
package fnn.stupidblockplacement.mixin.client.sodium;

import com.llamalad7.mixinextras.sugar.Local;

import fnn.stupidblockplacement.PlacementAnimationManager;

import me.fallenbreath.conditionalmixin.api.annotation.Condition;
import me.fallenbreath.conditionalmixin.api.annotation.Restriction;

import net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applied only when the sodium mod is loaded, since the target class comes from Sodium.
 */
@Restriction(require = @Condition("sodium"))
@Mixin(value = BlockOcclusionCache.class)
public class BlockOcclusionCacheMixin {
    // Forces the render of the face near an invisible block.
    @Inject(
            method = "shouldDrawSide",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2338$class_2339;method_25505(Lnet/minecraft/class_2382;Lnet/minecraft/class_2350;)Lnet/minecraft/class_2338$class_2339;",
                    shift = At.Shift.AFTER
            ),
            cancellable = true
    )
    private void stupidBlockPlacement$forceFaceNearInvisibleBlock(
            class_2680 selfState, class_1922 selfView, class_2338 selfPos, class_2350 facing,
            CallbackInfoReturnable<Boolean> cir,
            @Local(ordinal = 0) class_2338.class_2339 adjPos
    ) {
        // The neighbour position is set again from selfPos and facing through the same call, so
        // the tested position matches the one the original method is about to check.
        if (PlacementAnimationManager.isInvisible(adjPos.method_25505(selfPos, facing))) {
            // Setting a return value cancels the rest of shouldDrawSide, skipping its occlusion
            // test, so this face stays drawn while the neighbour is hidden.
            cir.setReturnValue(true);
        }
    }
}
