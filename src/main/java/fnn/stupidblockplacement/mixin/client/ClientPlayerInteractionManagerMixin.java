/*
 * Feeds block placement and breaking events from class_636 into PlacementAnimationManager. Around
 * method_2896, it works out the position that a held class_1747 would fill. It marks a placement
 * attempt there at HEAD and cancels it at RETURN unless the result is accepted. Breaking is
 * tracked across method_2910, method_2902 and method_2925 by keeping the position, the face and
 * the starting client tick. Progress is forwarded once the configured delay has passed.
 * stopBreaking is sent when the target changes, becomes empty, fails or is cancelled.
 */
package fnn.stupidblockplacement.mixin.client;

import fnn.stupidblockplacement.DebugUtil;
import fnn.stupidblockplacement.PlacementAnimationManager;
import fnn.stupidblockplacement.StupidBlockPlacementClient;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {
    @Shadow
    @Final
    private class_310 field_3712;

    @Unique
    private boolean stupidBlockPlacement$tracking;

    @Unique
    private class_2338 stupidBlockPlacement$targetPos;

    @Unique
    private class_2248 stupidBlockPlacement$expectedBlock;

    @Unique
    private class_2338 stupidBlockPlacement$breakingPos;

    @Unique
    private class_2350 stupidBlockPlacement$breakingFace;

    @Unique
    private long stupidBlockPlacement$breakingStartedAt = -1L;

    @Inject(
            method = "method_2896",
            at = @At("HEAD")
    )
    private void stupidBlockPlacement$captureBeforePlacement(
            class_746 player,
            class_1268 hand,
            class_3965 hitResult,
            CallbackInfoReturnable<class_1269> cir
    ) {
        class_638 world = field_3712.field_1687;

        if (world == null) {
            stupidBlockPlacement$tracking = false;
            return;
        }

        class_1799 stack = player.method_5998(hand);

        // Only block items are tracked. Anything else leaves tracking false, so the RETURN hook
        // does nothing.
        if (!(stack.method_7909() instanceof class_1747 blockItem)) {
            stupidBlockPlacement$tracking = false;
            return;
        }

        class_2338 clickedPos = hitResult.method_17777().method_10062();
        class_2680 clickedState = world.method_8320(clickedPos);

        class_1750 context = new class_1750(player, hand, stack, hitResult);

        // When method_26166 accepts the context, the target is the clicked position itself.
        // Otherwise the target is one step from it toward the hit face. For example, a click on
        // the +x face of the block at x 10 targets x 11 when method_26166 is false.
        class_2338 targetPos = clickedState.method_26166(context)
                ? clickedPos
                : clickedPos.method_10093(hitResult.method_17780()).method_10062();

        stupidBlockPlacement$tracking = true;
        stupidBlockPlacement$targetPos = targetPos;
        stupidBlockPlacement$expectedBlock = blockItem.method_7711();

        PlacementAnimationManager.markPlacementAttempt(
                stupidBlockPlacement$targetPos,
                stupidBlockPlacement$expectedBlock,
                hitResult.method_17780()
        );

        DebugUtil.log("mark placement target=" + stupidBlockPlacement$targetPos + " expected=" + stupidBlockPlacement$expectedBlock);
    }

    @Inject(
            method = "method_2896",
            at = @At("RETURN")
    )
    private void stupidBlockPlacement$finishPlacement(
            class_746 player,
            class_1268 hand,
            class_3965 hitResult,
            CallbackInfoReturnable<class_1269> cir
    ) {
        if (!stupidBlockPlacement$tracking) {
            return;
        }

        // Cleared before the result is read, so this attempt is handled exactly once.
        stupidBlockPlacement$tracking = false;

        class_1269 result = cir.getReturnValue();

        DebugUtil.log("interactBlock result=" + result);

        // Drop the pending attempt unless the interaction was accepted.
        if (result == null || !result.method_23665()) {
            PlacementAnimationManager.cancelPlacementAttempt(stupidBlockPlacement$targetPos);
        }
    }

    @Inject(
            method = "method_2910",
            at = @At("RETURN")
    )
    private void stupidBlockPlacement$beginBreakingTracking(
            class_2338 pos,
            class_2350 direction,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Only a start that method_2910 reports as true begins tracking. A false result leaves any
        // earlier tracking untouched.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            return;
        }

        class_638 world = field_3712.field_1687;
        if (world == null) {
            return;
        }

        class_2680 state = world.method_8320(pos);
        // An empty target, where method_26215 is true, is not tracked.
        if (state.method_26215()) {
            return;
        }

        stupidBlockPlacement$breakingPos = pos.method_10062();
        stupidBlockPlacement$breakingFace = direction;
        stupidBlockPlacement$breakingStartedAt = PlacementAnimationManager.getClientTicks();
    }

    @Inject(
            method = "method_2902",
            at = @At("RETURN")
    )
    private void stupidBlockPlacement$updateBreakingAnimation(
            class_2338 pos,
            class_2350 direction,
            CallbackInfoReturnable<Boolean> cir
    ) {
        class_638 world = field_3712.field_1687;

        if (world == null) {
            stupidBlockPlacement$resetBreakingTracking();
            return;
        }

        // A false result ends tracking, and the manager is first told to stop the animation at the
        // remembered position.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            if (stupidBlockPlacement$breakingPos != null) {
                PlacementAnimationManager.stopBreaking(world, stupidBlockPlacement$breakingPos);
            }

            stupidBlockPlacement$resetBreakingTracking();
            return;
        }

        class_2680 state = world.method_8320(pos);
        // The target has become empty, so its animation is stopped and tracking is reset.
        if (state.method_26215()) {
            if (stupidBlockPlacement$breakingPos != null) {
                PlacementAnimationManager.stopBreaking(world, stupidBlockPlacement$breakingPos);
            }

            stupidBlockPlacement$resetBreakingTracking();
            return;
        }

        class_2338 immutablePos = pos.method_10062();

        // A position different from the tracked one restarts the delay. The old target is stopped,
        // and the new one starts counting from the current tick with no progress reported on this
        // call. When breakingPos is null, equals is false, so the first call after a reset also
        // lands here.
        if (!immutablePos.equals(stupidBlockPlacement$breakingPos)) {
            if (stupidBlockPlacement$breakingPos != null) {
                PlacementAnimationManager.stopBreaking(world, stupidBlockPlacement$breakingPos);
            }

            stupidBlockPlacement$breakingPos = immutablePos;
            stupidBlockPlacement$breakingFace = direction;
            stupidBlockPlacement$breakingStartedAt = PlacementAnimationManager.getClientTicks();
            return;
        }

        // Ticks spent on the same target. For example, a target started at tick 100 and now at 105
        // has age 5; with breakingStartDelayTicks at 3, 5 >= 3, so progress is reported. The -1
        // start is never used here, because a null breakingPos always takes the branch above.
        long age = PlacementAnimationManager.getClientTicks() - stupidBlockPlacement$breakingStartedAt;

        if (age >= StupidBlockPlacementClient.CONFIG.breakingStartDelayTicks) {
            // Passes the face recorded when tracking began, not the direction of this call.
            PlacementAnimationManager.onBreakingProgress(
                    world,
                    stupidBlockPlacement$breakingPos,
                    state,
                    stupidBlockPlacement$breakingFace
            );
        }
    }

    @Inject(
            method = "method_2925",
            at = @At("HEAD")
    )
    private void stupidBlockPlacement$cancelBreakingAnimation(CallbackInfo ci) {
        class_638 world = field_3712.field_1687;

        // Stops the animation for any tracked target before clearing. With no world, only the
        // reset happens.
        if (world != null && stupidBlockPlacement$breakingPos != null) {
            PlacementAnimationManager.stopBreaking(world, stupidBlockPlacement$breakingPos);
        }

        stupidBlockPlacement$resetBreakingTracking();
    }

    @Unique
    private void stupidBlockPlacement$resetBreakingTracking() {
        stupidBlockPlacement$breakingPos = null;
        stupidBlockPlacement$breakingFace = null;
        stupidBlockPlacement$breakingStartedAt = -1L;
    }
}
