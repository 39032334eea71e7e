// Stand-in for Minecraft's ClientWorld: a map of positions to states.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 implements class_1920 {
    final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    /**
     * Flags and update depth are ignored, and no neighbors get updates.
     */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (method_8320(pos) == state) {
            return false;
        }
        blocks.put(pos.method_10062(), state);
        class_310.method_1551().field_1769.scheduleBlockRerender(pos);
        return true;
    }
}
