// Stand-in for Minecraft's BlockModelRenderer: each part draws the faces that are not culled.
package net.minecraft;

import java.util.List;

public class class_778 {
    public void method_3374(class_1920 world, List<class_10889> parts, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 vertexConsumer, boolean cull, int overlay) {
        for (class_10889 part : parts) {
            for (class_2350 side : class_2350.values()) {
                if (method_68826(world, state, cull, side, pos)) {
                    class_4588.drawBox(matrices, vertexConsumer, side);
                }
            }
        }
    }

    /**
     * A face shows only beside air, where the game also shows faces beside non-occluding blocks.
     */
    private static boolean method_68826(class_1920 world, class_2680 state, boolean cull, class_2350 side, class_2338 pos) {
        return !cull || world.method_8320(pos.method_10093(side)).method_26215();
    }
}
