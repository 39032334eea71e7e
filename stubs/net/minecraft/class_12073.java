// Stand-in for Minecraft's BreakingBlockRenderState.
package net.minecraft;

public class class_12073 {
    public class_2338 field_62246;
}
