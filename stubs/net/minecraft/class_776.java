// Stand-in for Minecraft's BlockRenderManager.
package net.minecraft;

import java.util.List;

public class class_776 {
    private final class_778 modelRenderer = new class_778();

    // Air has no model, and a chest is drawn by its block entity renderer.
    public class_1087 method_3349(class_2680 state) {
        return new class_1087(state.method_26215() || state.method_26204() == class_2246.field_10034 ? List.of() : List.of(new class_10889()));
    }

    public class_778 method_3350() { return modelRenderer; }

    public void method_3355(class_2680 state, class_2338 pos, class_1920 world, class_4587 matrices, class_4588 vertexConsumer, boolean cull, List<class_10889> parts) {
        modelRenderer.method_3374(world, parts, state, pos, matrices, vertexConsumer, cull, class_4608.field_21444);
    }

    /**
     * Draws all eight unit-box corners whatever the state, not the state's model with cracks.
     */
    public void method_23071(class_2680 state, class_2338 pos, class_1920 world, class_4587 matrices, class_4588 vertexConsumer) {
        class_4588.drawBox(matrices, vertexConsumer, null);
    }
}
