package fnn.stupidblockplacement.mixin;

import me.fallenbreath.conditionalmixin.api.mixin.RestrictiveMixinConfigPlugin;

// Skips a mixin whose @Restriction requires a mod that is not loaded, as the Sodium one.
public final class StupidBlockPlacementMixinPlugin extends RestrictiveMixinConfigPlugin {
}
