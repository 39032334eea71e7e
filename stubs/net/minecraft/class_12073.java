// Stand-in for Minecraft's BreakingBlockRenderState: the block being broken.
package net.minecraft;

public class class_12073 {
    public class_2338 field_62246;
}
