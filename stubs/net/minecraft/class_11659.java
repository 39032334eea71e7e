// Stand-in for Minecraft's OrderedRenderCommandQueue: renderers draw straight into it.
package net.minecraft;

public interface class_11659 extends class_4588 {}
