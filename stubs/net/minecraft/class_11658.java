// Stand-in for Minecraft's WorldRenderState: the block being broken, if any.
package net.minecraft;

public class class_11658 {
    final class_12073 breaking = new class_12073();
}
