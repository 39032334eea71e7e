// Stand-in for Minecraft's ClientPlayerEntity: one stack in hand.
package net.minecraft;

public class class_746 {
    public class_1799 stackInHand = new class_1799(new class_1792());

    public class_1799 method_5998(class_1268 hand) { return stackInHand; }
}
