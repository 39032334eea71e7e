// Stand-in for Minecraft's ChestBlockEntityRenderer: the chest fills its block's box.
package net.minecraft;

public class class_826 {
    public void method_74367(class_11959 renderState, class_4587 matrices, class_11659 queue, class_12075 cameraRenderState) {
        class_4588.drawBox(matrices, queue, null);
    }
}
