// Stand-in for Minecraft's ChunkRendererRegion: the chunk mesher's view of the world.
package net.minecraft;

public record class_853(class_638 world) implements class_1920 {
    public class_2680 method_8320(class_2338 pos) { return world.method_8320(pos); }
}
