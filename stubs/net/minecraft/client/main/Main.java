// Stand-in for the game's start: a short scene, printing each tick's draws ("-" for none).
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.*;

public final class Main {
    /**
     * The arguments are ignored; the game's Main parses them.
     */
    public static void main(String[] args) {
        class_310 client = class_310.method_1551();
        class_2338 floor = new class_2338(0, 63, 0);
        class_2338 stone = new class_2338(0, 64, 0);
        client.field_1687.method_30092(floor, class_2246.field_10340.method_9564(), 3, 512);
        play("Place stone", stone, () -> use(class_2246.field_10340, floor), 7);
        play("Place a chest on it", new class_2338(0, 65, 0), () -> use(class_2246.field_10034, stone), 7);
        play("Hold attack on the stone", stone, () -> {
            client.crosshairTarget = new class_3965(stone, class_2350.NORTH);
            client.attacking = true;
        }, 8);
        play("Let go", stone, () -> client.attacking = false, 3);
        System.out.println("== Open the settings from Mod Menu, press Done");
        ModMenuApi.openConfigScreens(client);
        client.field_1755.children.get(3).method_25306();
        System.out.println("screen now " + client.field_1755);
    }

    // Right-clicks the top of a block holding the block's item, or another item for null.
    public static class_1269 use(class_2248 block, class_2338 on) {
        class_310 client = class_310.method_1551();
        client.field_1724.stackInHand = new class_1799(block == null ? new class_1792() : new class_1747(block));
        return client.field_1761.method_2896(client.field_1724, class_1268.MAIN_HAND, new class_3965(on, class_2350.UP));
    }

    public static class_761 frames(int ticks) {
        class_310 client = class_310.method_1551();
        for (int tick = 0; tick < ticks; tick++) {
            client.method_1574();
            client.field_1769.render();
        }
        return client.field_1769;
    }

    private static void play(String step, class_2338 pos, Runnable action, int ticks) {
        System.out.println("== " + step);
        action.run();
        for (int tick = 1; tick <= ticks; tick++) {
            class_761 frame = frames(1);
            System.out.printf("tick %d: mod draws %s | in mesh: %s | chest %s | outline %s | crack %s%n", tick, frame.modDraws,
                    frame.mesh.get(pos).vertices > 0, frame.chestDraws, frame.outlineDraws, frame.crackDraws);
        }
    }
}
