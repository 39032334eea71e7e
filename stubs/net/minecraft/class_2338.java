// Stand-in for Minecraft's BlockPos and its Mutable.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public class_2338 method_10062() { return this; }

    public class_2338 method_10093(class_2350 side) { return new class_2338(x + side.x, y + side.y, z + side.z); }

    /**
     * The inherited method_10062 returns this mutable itself, whereas the game's mutable position
     * returns a fresh copy.
     */
    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }

        public class_2339 method_25505(class_2382 pos, class_2350 side) {
            x = pos.x + side.x; y = pos.y + side.y; z = pos.z + side.z;
            return this;
        }
    }
}
