// Stand-in for Minecraft's Screen: its buttons are kept in a list, for the caller to press.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected class_310 field_22787;
    protected int field_22789, field_22790;
    public final List<class_4185> children = new ArrayList<>();

    /**
     * The title is ignored here, unlike the game.
     */
    protected class_437(class_2561 title) {}

    protected void method_25426() {}

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client; field_22789 = width; field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_37063(class_4185 child) { children.add(child); }

    public void method_25419() { field_22787.method_1507(null); }
}
