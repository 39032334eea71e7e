// Stand-in for Minecraft's BlockModelPart: every part is the unit box.
package net.minecraft;

public class class_10889 {}
