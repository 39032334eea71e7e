// Stand-in for Fabric Loader's launch: a system class loader passing the classes through Mixin.
package net.fabricmc.loader.launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public final class LaunchClassLoader extends ClassLoader {
    // Left to the JVM's loader, so that Mixin and the game share them.
    private static final String SHARED = "(org\\.spongepowered|org\\.objectweb\\.asm|com\\.llamalad7\\.mixinextras|net\\.fabricmc\\.loader)\\..*";

    private static IMixinTransformer transformer;
    private static ClassLoader app;
    private boolean booted;

    // Its parent is the JDK's loader; the class path's other classes are defined here.
    public LaunchClassLoader(ClassLoader parent) {
        super(getPlatformClassLoader());
        app = parent;
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (name.matches(SHARED)) {
            return app.loadClass(name);
        }
        if (!booted) {
            booted = true;
            boot();
        }
        try {
            byte[] bytes = readClass(name);
            // Null only while Mixin starts; what it loads then is no mixin target.
            if (transformer != null) {
                bytes = transformer.transformClassBytes(name, name, bytes);
            }
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override
    protected URL findResource(String name) { return app.getResource(name); }

    @Override
    protected Enumeration<URL> findResources(String name) throws IOException { return app.getResources(name); }

    private static byte[] readClass(String name) throws IOException {
        try (InputStream in = app.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new IOException(name);
            }
            return in.readAllBytes();
        }
    }

    private static void boot() {
        MixinBootstrap.init();
        // Without the side, Mixin skips the configs' client mixins.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinExtrasBootstrap.init();
        FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin did not start", e);
        }
    }

    // Mixin's service: the class path's classes and Mixin's global properties.
    @SuppressWarnings("unchecked")
    public static final class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private final Map<IPropertyKey, Object> properties = new HashMap<>();

        private record Key(String name) implements IPropertyKey {}

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) {
                transformer = factory.createTransformer();
            }
            super.offer(internal);
        }

        public String getName() { return "StandInLauncher"; }

        public boolean isValid() { return true; }

        public IClassProvider getClassProvider() { return this; }

        public IClassBytecodeProvider getBytecodeProvider() { return this; }

        public ITransformerProvider getTransformerProvider() { return null; }

        public IClassTracker getClassTracker() { return null; }

        public IMixinAuditTrail getAuditTrail() { return null; }

        public Collection<String> getPlatformAgents() { return List.of(); }

        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

        public InputStream getResourceAsStream(String name) { return app.getResourceAsStream(name); }

        public URL[] getClassPath() { return new URL[0]; }

        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }

        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
        }

        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }

        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }

        /**
         * The transform flag is ignored and the bytes always come untransformed from the class
         * path, whereas Fabric Loader's Knot service can run its transformers when asked.
         */
        public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, true, 0); }

        public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(readClass(name.replace('/', '.'))).accept(node, readerFlags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }

        public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }

        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }

        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }

        public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }
    }
}
