/*
 * Pairs placement attempts with the block updates that confirm them, and keeps the animations
 * drawn in place of mesh blocks. A marked attempt becomes a growing animation when
 * onClientBlockUpdated reports the same block at its position, while breaking progress starts or
 * feeds a shaking one. tick must run once per client tick: it advances clientTicks, the clock
 * behind every timestamp here, and expires attempts and animations. Each start, and each end that
 * removed an entry, rerenders the position.
 */
package fnn.stupidblockplacement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;

// An animated block is left out of the chunk mesh, and PlacementAnimationRenderer draws it instead.
public final class PlacementAnimationManager {
    // How long an attempt waits for its block change, and a breaking animation for progress.
    private static final int ATTEMPT_TICKS = 5;
    /**
     * Both limits are exclusive: an attempt marked at tick 10 is dropped when the counter reaches
     * 16, and a shake last fed at tick 10 ends at 13.
     */
    private static final int UNFED_BREAKING_TICKS = 2;

    // Chunk builders read the animations from their own threads.
    static final Map<class_2338, PlacementAnimationState> ANIMATIONS = new ConcurrentHashMap<>();
    private static final Map<class_2338, Attempt> ATTEMPTS = new ConcurrentHashMap<>();

    private static long clientTicks;

    private record Attempt(class_2248 block, class_2350 face, long markedAt) {
    }

    public static long getClientTicks() {
        return clientTicks;
    }

    public static void tick() {
        clientTicks++;
        ATTEMPTS.values().removeIf(attempt -> clientTicks - attempt.markedAt() > ATTEMPT_TICKS);

        // ConcurrentHashMap lets end remove entries while this loop iterates the same map.
        for (PlacementAnimationState animation : ANIMATIONS.values()) {
            // A placement of lengthTicks 6 started at tick 10 ends at tick 16, when applyLocal's
            // progress has reached 1.
            if (animation.breaking
                    ? clientTicks - animation.lastFedTick > UNFED_BREAKING_TICKS
                    : clientTicks - animation.startTick >= animation.lengthTicks) {
                end(animation.pos);
            }
        }
    }

    public static void markPlacementAttempt(class_2338 pos, class_2248 block, class_2350 face) {
        ATTEMPTS.put(pos, new Attempt(block, face, clientTicks));
    }

    public static void cancelPlacementAttempt(class_2338 pos) {
        ATTEMPTS.remove(pos);
    }

    public static void onClientBlockUpdated(class_638 world, class_2338 pos, class_2680 state) {
        PlacementAnimationState running = ANIMATIONS.get(pos);
        // Any change to another block, breaking to air included, ends the running animation,
        // whatever its kind.
        if (running != null && running.state.method_26204() != state.method_26204()) {
            end(pos);
        }

        // Removed whether or not it matches, so one attempt answers at most one update.
        Attempt attempt = ATTEMPTS.remove(pos);
        if (attempt != null && attempt.block() == state.method_26204()) {
            start(new PlacementAnimationState(pos.method_10062(), state, attempt.face(), clientTicks, StupidBlockPlacementClient.CONFIG.placeAnimationTicks, false));
        }
    }

    public static void onBreakingProgress(class_638 world, class_2338 pos, class_2680 state, class_2350 face) {
        PlacementAnimationState running = ANIMATIONS.get(pos);
        // Progress on a block that is still growing replaces its placement animation with a new
        // shake, since only a breaking one is fed.
        if (running != null && running.breaking) {
            running.lastFedTick = clientTicks;
        } else {
            start(new PlacementAnimationState(pos.method_10062(), state, face, clientTicks, PlacementAnimationState.SHAKE_TICKS, true));
        }
    }

    public static void stopBreaking(class_638 world, class_2338 pos) {
        PlacementAnimationState running = ANIMATIONS.get(pos);
        if (running != null && running.breaking) {
            end(pos);
        }
    }

    public static boolean isInvisible(class_2338 pos) {
        return ANIMATIONS.containsKey(pos);
    }

    public static PlacementAnimationState getVisualAnimation(class_638 world, class_2338 pos) {
        return ANIMATIONS.get(pos);
    }

    public static PlacementAnimationState getForRender(class_638 world, class_2338 pos) {
        return ANIMATIONS.get(pos);
    }

    public static PlacementAnimationState getForChestRender(class_638 world, class_2338 pos) {
        return ANIMATIONS.get(pos);
    }

    private static void start(PlacementAnimationState animation) {
        ANIMATIONS.put(animation.pos, animation);
        rerender(animation.pos);
    }

    private static void end(class_2338 pos) {
        // An absent position schedules no rerender.
        if (ANIMATIONS.remove(pos) != null) {
            rerender(pos);
        }
    }

    private static void rerender(class_2338 pos) {
        class_310.method_1551().field_1769.scheduleBlockRerender(pos);
    }
}
