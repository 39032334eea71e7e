// Stand-in for Minecraft's WorldRenderer: a frame meshes, fires the render event and draws; the
// draws are kept for a run to read.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_761 {
    private final class_310 field_4088;
    private final class_824 blockEntities = new class_824();
    private boolean meshDirty;
    public final Map<class_2338, class_4597.class_4598> mesh = new HashMap<>();
    public class_4597.class_4598 modDraws, chestDraws, outlineDraws, crackDraws;

    public class_761(class_310 client) { field_4088 = client; }

    /**
     * Any change remeshes every block next frame, where the game remeshes only the sections near
     * the position.
     */
    public void scheduleBlockRerender(class_2338 pos) { meshDirty = true; }

    public void render() {
        class_638 world = field_4088.field_1687;
        class_776 blocks = field_4088.method_1541();
        class_853 region = new class_853(world);
        class_4587 matrices = new class_4587();
        chestDraws = new class_4597.class_4598();
        world.blocks.forEach((pos, state) -> {
            at(matrices, pos);
            if (meshDirty) {
                class_2680 meshed = region.method_8320(pos);
                mesh.put(pos, new class_4597.class_4598());
                blocks.method_3355(meshed, pos, region, matrices, mesh.get(pos), true, blocks.method_3349(meshed).getParts());
            }
            if (state.method_26204() == class_2246.field_10034) {
                class_11959 chest = new class_11959();
                chest.field_62673 = pos;
                blockEntities.method_3555(chest, matrices, chestDraws, new class_12075());
            }
            matrices.method_22909();
        });
        meshDirty = false;
        // The camera stands at the origin, so what is drawn is in world space.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(matrices, modDraws = new class_4597.class_4598(), new class_4184(new class_243(0, 0, 0))));
        outlineDraws = new class_4597.class_4598();
        if (field_4088.crosshairTarget != null) {
            method_22712(matrices, outlineDraws, 0, 0, 0, new class_12074(field_4088.crosshairTarget.method_17777()), 0, 1);
        }
        class_11658 renderStates = new class_11658();
        renderStates.breaking.field_62246 = field_4088.field_1761.currentBreakingPos;
        method_62206(matrices, crackDraws = new class_4597.class_4598(), renderStates);
        // As in the game, a frame that leaves the matrix stack unbalanced fails.
        if (!matrices.isEmpty()) {
            throw new IllegalStateException("Pose stack not empty");
        }
    }

    /**
     * Camera offsets, color and line width are ignored, so the box stays in world coordinates.
     */
    private void method_22712(class_4587 matrices, class_4588 vertexConsumer, double cameraX, double cameraY, double cameraZ, class_12074 state, int color, float lineWidth) {
        at(matrices, state.comp_4932());
        class_4588.drawBox(matrices, vertexConsumer, null);
        matrices.method_22909();
    }

    private void method_62206(class_4587 matrices, class_4597.class_4598 immediate, class_11658 renderStates) {
        class_12073 breaking = renderStates.breaking;
        if (breaking.field_62246 != null) {
            at(matrices, breaking.field_62246);
            matrices.method_23760(); // the game's overlay takes the entry here
            field_4088.method_1541().method_23071(field_4088.field_1687.method_8320(breaking.field_62246), breaking.field_62246, field_4088.field_1687, matrices, immediate);
            matrices.method_22909();
        }
    }

    private static void at(class_4587 matrices, class_2338 pos) {
        matrices.method_22903();
        matrices.method_22904(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }
}
