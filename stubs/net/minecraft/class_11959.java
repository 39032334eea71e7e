// Stand-in for Minecraft's ChestBlockEntityRenderState.
package net.minecraft;

public class class_11959 extends class_11954 {}
