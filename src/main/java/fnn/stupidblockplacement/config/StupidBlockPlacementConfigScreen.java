/*
 * create is the only way in and keeps the screen to return to; method_25426 adds the buttons in a
 * fixed order, and method_25419 only switches the client back to that parent, so leaving through
 * it without Done keeps the changed values in memory but unsaved.
 */
package fnn.stupidblockplacement.config;

import static fnn.stupidblockplacement.StupidBlockPlacementClient.CONFIG;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

// One button per setting, each press stepping it and taking effect at once; Done saves them.
public final class StupidBlockPlacementConfigScreen extends class_437 {
    private final class_437 parent;

    private StupidBlockPlacementConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Stupid Block Placement"));
        this.parent = parent;
    }

    public static class_437 create(class_437 parent) {
        return new StupidBlockPlacementConfigScreen(parent);
    }

    @Override
    protected void method_25426() {
        // Cycles 0 to 20: 4 becomes 5, and 20 wraps to 0.
        addButton("Breaking start delay: " + CONFIG.breakingStartDelayTicks + " ticks", 40, () -> CONFIG.breakingStartDelayTicks = (CONFIG.breakingStartDelayTicks + 1) % 21);
        // Cycles 1 to 20 and never gives 0: 6 becomes 7, and 20 becomes 1.
        addButton("Placement animation: " + CONFIG.placeAnimationTicks + " ticks", 64, () -> CONFIG.placeAnimationTicks = CONFIG.placeAnimationTicks % 20 + 1);
        addButton("Debug log: " + (CONFIG.debug ? "on" : "off"), 88, () -> CONFIG.debug = !CONFIG.debug);
        addButton("Done", field_22790 - 28, () -> {
            CONFIG.save();
            method_25419();
        });
    }

    private void addButton(String label, int y, Runnable press) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> {
            press.run();
            // Built again, so the labels show the new values.
            method_25423(field_22787, field_22789, field_22790);
        }).method_46434(field_22789 / 2 - 100, y, 200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
