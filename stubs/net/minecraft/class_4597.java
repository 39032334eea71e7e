// Stand-in for Minecraft's VertexConsumerProvider; its Immediate records what is drawn into it.
package net.minecraft;

import java.text.DecimalFormat;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    class class_4598 implements class_4597, class_11659 {
        public final Vector3f min = new Vector3f(Float.POSITIVE_INFINITY), max = new Vector3f(Float.NEGATIVE_INFINITY);
        public int vertices;

        /**
         * Every layer gets this same consumer, where the game buffers layers separately.
         */
        public class_4588 getBuffer(class_1921 layer) { return this; }

        public void method_22918(Matrix4f matrix, float x, float y, float z) {
            Vector3f vertex = matrix.transformPosition(x, y, z, new Vector3f());
            min.min(vertex);
            max.max(vertex);
            vertices++;
        }

        public String toString() {
            DecimalFormat format = new DecimalFormat("0.00");
            return vertices == 0 ? "-" : min.toString(format) + "-" + max.toString(format);
        }
    }
}
