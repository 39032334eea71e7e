// Stand-in for Minecraft's VertexConsumer.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    /**
     * Returns nothing; the game's returns the consumer for chaining.
     */
    void method_22918(Matrix4f matrix, float x, float y, float z);

    // Draws the unit box's corners on the side, or all eight for null, through the matrix stack.
    static void drawBox(class_4587 matrices, class_4588 consumer, class_2350 side) {
        for (int i = 0; i < 8; i++) {
            int x = i & 1, y = i >> 1 & 1, z = i >> 2 & 1;
            if (side == null || (2 * x - 1) * side.x + (2 * y - 1) * side.y + (2 * z - 1) * side.z == 1) {
                consumer.method_22918(matrices.method_23760().method_23761(), x, y, z);
            }
        }
    }
}
