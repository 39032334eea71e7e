/*
 * After each client-world method_30092 call that returns true, logs the change and passes the
 * world, position and new state to PlacementAnimationManager.onClientBlockUpdated. Calls that
 * return false are ignored.
 */
package fnn.stupidblockplacement.mixin.client;

import fnn.stupidblockplacement.DebugUtil;
import fnn.stupidblockplacement.PlacementAnimationManager;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_638.class)
public abstract class ClientWorldMixin {
    @Inject(
            method = "method_30092",
            at = @At("RETURN")
    )
    private void stupidBlockPlacement$startAnimationOnActualStateChange(
            class_2338 pos,
            class_2680 state,
            int flags,
            int maxUpdateDepth,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (Boolean.TRUE.equals(cir.getReturnValue())) {
            DebugUtil.log("ClientWorld setBlockState " + pos + " -> " + state.method_26204());
            // The cast through Object is how a mixin refers to its target instance, because this
            // class is not a class_638 at compile time.
            PlacementAnimationManager.onClientBlockUpdated((class_638) (Object) this, pos, state);
        }
    }
}
