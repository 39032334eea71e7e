// Stand-in for Minecraft's ItemPlacementContext.
package net.minecraft;

public class class_1750 {
    /**
     * All arguments are ignored here, unlike the game, which keeps them.
     */
    public class_1750(class_746 player, class_1268 hand, class_1799 stack, class_3965 hitResult) {}
}
