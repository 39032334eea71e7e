// Stand-in for Minecraft's ClientPlayerInteractionManager: placing is predicted on the client world.
package net.minecraft;

public class class_636 {
    static final int BREAK_TICKS = 10;

    private final class_310 field_3712;
    public class_2338 currentBreakingPos;
    private int breakingProgress;

    public class_636(class_310 client) { field_3712 = client; }

    /**
     * Places straight into the client world, without the packet or the block and item use the game
     * performs.
     */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        if (!(player.method_5998(hand).method_7909() instanceof class_1747 item)) {
            return class_1269.PASS;
        }
        class_638 world = field_3712.field_1687;
        class_2338 pos = hitResult.method_17777();
        if (!world.method_8320(pos).method_26215()) {
            pos = pos.method_10093(hitResult.method_17780());
        }
        return world.method_8320(pos).method_26215() && world.method_30092(pos, item.method_7711().method_9564(), 11, 512) ? class_1269.SUCCESS : class_1269.FAIL;
    }

    public boolean method_2910(class_2338 pos, class_2350 direction) {
        boolean solid = !field_3712.field_1687.method_8320(pos).method_26215();
        currentBreakingPos = solid ? pos.method_10062() : null;
        breakingProgress = 0;
        return solid;
    }

    /**
     * Any block breaks after ten ticks, not by hardness, with no packets.
     */
    public boolean method_2902(class_2338 pos, class_2350 direction) {
        if (!pos.equals(currentBreakingPos)) {
            return method_2910(pos, direction);
        }
        if (++breakingProgress == BREAK_TICKS) {
            field_3712.field_1687.method_30092(pos, class_2246.field_10124.method_9564(), 11, 512);
            currentBreakingPos = null;
        }
        return true;
    }

    public void method_2925() { currentBreakingPos = null; }
}
