// Stand-in for Minecraft's BlockStateModel.
package net.minecraft;

import java.util.List;

public record class_1087(List<class_10889> getParts) {}
