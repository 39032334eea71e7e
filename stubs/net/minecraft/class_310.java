// Stand-in for Minecraft's MinecraftClient: made once, it runs the client entrypoints as it starts.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687 = new class_638();
    public final class_746 field_1724 = new class_746();
    public final class_636 field_1761 = new class_636(this);
    public final class_761 field_1769 = new class_761(this);
    public class_437 field_1755;
    public class_3965 crosshairTarget;
    public boolean attacking;
    private final class_9779 renderTickCounter = new class_9779();
    private final class_776 blockRenderManager = new class_776();

    public static class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        return instance;
    }

    /**
     * Ticks only block breaking and END_CLIENT_TICK, skipping the game's other tick work.
     */
    public void method_1574() {
        if (attacking && crosshairTarget != null) {
            field_1761.method_2902(crosshairTarget.method_17777(), crosshairTarget.method_17780());
        } else {
            field_1761.method_2925();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // Screens are sized a fixed 320 by 240 here, not to the window.
            screen.method_25423(this, 320, 240);
        }
    }

    public class_776 method_1541() { return blockRenderManager; }

    public class_9779 method_61966() { return renderTickCounter; }
}
