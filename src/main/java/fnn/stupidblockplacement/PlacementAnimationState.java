package fnn.stupidblockplacement;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4587;

/**
 * One animated block: placing grows it once over lengthTicks, breaking shakes it for as long as
 * progress is fed.
 */
public final class PlacementAnimationState {
    // How far the breaking shake moves the block, and the ticks of one shake.
    private static final float SHAKE = 0.04F;
    static final int SHAKE_TICKS = 4;

    final class_2338 pos;
    final class_2680 state;
    final class_2350 face;
    final long startTick;
    final int lengthTicks;
    final boolean breaking;
    /**
     * The last tick breaking progress arrived; the manager ends a breaking animation left unfed.
     */
    long lastFedTick;

    PlacementAnimationState(class_2338 pos, class_2680 state, class_2350 face, long startTick, int lengthTicks, boolean breaking) {
        this.pos = pos;
        this.state = state;
        this.face = face;
        // Starting fed, so a new breaking animation gets its full grace period before progress
        // must arrive.
        this.startTick = lastFedTick = startTick;
        this.lengthTicks = lengthTicks;
        this.breaking = breaking;
    }

    // Applies the transform in block-local space, with the origin at the block's corner.
    public void applyLocal(class_4587 matrices, long clientTicks, float tickDelta) {
        // Example: started at 10 with length 6, at tick 13 and tickDelta 0.5 gives 3.5 / 6 = 0.58.
        float progress = (clientTicks - startTick + tickDelta) / lengthTicks;
        float x = face.method_10148();
        float y = face.method_10164();
        float z = face.method_10165();

        if (breaking) {
            // Shrunk by twice the shake around the centre, so the shake across the face never
            // leaves the block's space.
            float offset = SHAKE * (float) Math.sin(progress * 2 * Math.PI);
            matrices.method_22904(0.5 + offset * (1 - x * x), 0.5 + offset * (1 - y * y), 0.5 + offset * (1 - z * z));
            // Scale 0.92 leaves 0.04 on each side, exactly the largest offset.
            matrices.method_22905(1 - 2 * SHAKE, 1 - 2 * SHAKE, 1 - 2 * SHAKE);
            matrices.method_22904(-0.5, -0.5, -0.5);
        } else if (progress < 1) {
            // Grows, easing out, from the middle of the face it was placed against (opposite the
            // clicked one); at the end it is left untransformed, as the mesh draws it.
            float scale = 1 - (1 - progress) * (1 - progress) * (1 - progress);
            // For face UP (0, 1, 0) the pivot is (0.5, 0, 0.5), the middle of the bottom face.
            matrices.method_22904(0.5 - x / 2, 0.5 - y / 2, 0.5 - z / 2);
            matrices.method_22905(scale, scale, scale);
            matrices.method_22904(x / 2 - 0.5, y / 2 - 0.5, z / 2 - 0.5);
        }
    }
}
