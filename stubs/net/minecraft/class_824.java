// Stand-in for Minecraft's BlockEntityRenderManager: chests go to the chest renderer.
package net.minecraft;

public class class_824 {
    private final class_826 chestRenderer = new class_826();

    public void method_3555(class_11954 renderState, class_4587 matrices, class_11659 queue, class_12075 cameraRenderState) {
        if (renderState instanceof class_11959 chest) {
            chestRenderer.method_74367(chest, matrices, queue, cameraRenderState);
        }
    }
}
