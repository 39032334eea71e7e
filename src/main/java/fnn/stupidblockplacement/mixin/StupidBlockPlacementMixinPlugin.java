package fnn.stupidblockplacement.mixin;

import me.fallenbreath.conditionalmixin.api.mixin.RestrictiveMixinConfigPlugin;

// Skips the mixins whose @Restriction requires a mod that is not loaded, as the Sodium one does.
public final class StupidBlockPlacementMixinPlugin extends RestrictiveMixinConfigPlugin {
}
