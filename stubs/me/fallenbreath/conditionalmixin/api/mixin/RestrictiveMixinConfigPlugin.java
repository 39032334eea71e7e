// Stand-in for conditional-mixin's plugin: it skips a mixin needing a mod that is not loaded.
package me.fallenbreath.conditionalmixin.api.mixin;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import me.fallenbreath.conditionalmixin.api.annotation.Restriction;
import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.util.Annotations;

public abstract class RestrictiveMixinConfigPlugin implements IMixinConfigPlugin {
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        try {
            AnnotationNode restriction = Annotations.getInvisible(MixinService.getService().getBytecodeProvider().getClassNode(mixinClassName), Restriction.class);
            List<AnnotationNode> required = restriction == null ? List.of() : Annotations.getValue(restriction, "require", true);
            // Only the required mods' ids are checked; the library's plugin also honours conflict
            // conditions and version predicates, which this stub ignores.
            return required.stream().allMatch(condition -> FabricLoader.getInstance().isModLoaded(Annotations.getValue(condition)));
        } catch (ClassNotFoundException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onLoad(String mixinPackage) {}

    public String getRefMapperConfig() { return null; }

    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}

    public List<String> getMixins() { return null; }

    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}

    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
}
