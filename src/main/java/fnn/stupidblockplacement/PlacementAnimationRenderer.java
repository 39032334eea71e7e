/*
 * Draws the block of every running animation once per world render, after entities. For each
 * animation it pushes the matrix stack, moves to the block relative to the camera, lets the
 * animation apply its transform for the current tick and partial tick, renders the block's model
 * into the buffer that class_4696.method_23679 picks for its state, and pops again.
 */
package fnn.stupidblockplacement;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_776;

public final class PlacementAnimationRenderer {
    private static boolean customRenderActive;

    public static boolean isCustomRenderActive() {
        return customRenderActive;
    }

    static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        class_243 camera = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        class_776 blocks = client.method_1541();

        for (PlacementAnimationState animation : PlacementAnimationManager.ANIMATIONS.values()) {
            matrices.method_22903();
            // Puts the origin at the block's corner relative to the camera, the origin that
            // applyLocal expects.
            matrices.method_22904(animation.pos.method_10263() - camera.field_1352, animation.pos.method_10264() - camera.field_1351, animation.pos.method_10260() - camera.field_1350);
            animation.applyLocal(matrices, PlacementAnimationManager.getClientTicks(), client.method_61966().method_60637(false));

            // Only around this draw, so the model renderer draws the hidden block for it alone.
            customRenderActive = true;
            try {
                blocks.method_3350().method_3374(client.field_1687, blocks.method_3349(animation.state).getParts(), animation.state, animation.pos, matrices,
                        context.consumers().getBuffer(class_4696.method_23679(animation.state)), false, class_4608.field_21444);
            } finally {
                // Reset in finally, so a draw that throws cannot leave the flag set for later mesh
                // rendering.
                customRenderActive = false;
            }

            matrices.method_22909();
        }
    }
}
