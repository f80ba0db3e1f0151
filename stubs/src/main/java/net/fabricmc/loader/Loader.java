// Stand-in for Fabric Loader: a Java agent that applies the mods' mixins and runs their client entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.util.ReEntranceLock;

public final class Loader implements ClassFileTransformer {
	/** The fabric.mod.json of every mod on the class path. */
	public static final List<JsonObject> MODS = new ArrayList<>();
	private static IMixinTransformerFactory transformerFactory;
	private static IMixinTransformer transformer;

	private Loader() {
	}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		// Mods are found only as fabric.mod.json resources on the system class path, whereas
		// Fabric Loader also discovers mods in the game's mods folder.
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			try (InputStream in = url.openStream()) {
				MODS.add(readJson(in).getAsJsonObject());
			}
		}
		MixinBootstrap.init();
		for (JsonObject mod : MODS) {
			if (mod.has("mixins")) {
				// Each mixin entry must be a plain string here, since getAsString throws on a JSON
				// object, while Fabric Loader also accepts an object with "config" and
				// "environment" members.
				for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
			}
		}
		transformer = transformerFactory.createTransformer();
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new Loader());
	}

	public static JsonElement readJson(InputStream in) {
		return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	/** Instantiates each mod's "client" entrypoints and calls onInitializeClient(). */
	public static void runClientEntrypoints() throws ReflectiveOperationException {
		// Only "client" entrypoints run, unlike Fabric Loader, which runs every mod's "main"
		// entrypoints before them; each entry must also be a class name string, where Fabric also
		// takes an object naming an adapter and a value, or a method or field reference.
		for (JsonObject mod : MODS) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints == null || !entrypoints.has("client")) continue;
			for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
			}
		}
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (loader != ClassLoader.getSystemClassLoader() || name == null || name.startsWith("org/spongepowered/")
				|| name.startsWith("org/objectweb/") || name.startsWith("com/google/")) return null;
		try {
			String className = name.replace('/', '.');
			return transformer.transformClassBytes(className, className, bytes);
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}

	/** Mixin's view of this loader: client side, classes and their bytes from the system class loader. */
	public static final class Service implements IMixinService, IClassProvider, IClassBytecodeProvider {
		private final ReEntranceLock lock = new ReEntranceLock(1);

		public String getName() { return "Fabric Loader stand-in"; }
		public boolean isValid() { return true; }
		public void prepare() {}
		public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.PREINIT; }
		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
		}
		public void init() {}
		public void beginPhase() {}
		public void checkEnv(Object bootSource) {}
		public ReEntranceLock getReEntranceLock() { return lock; }
		public IClassProvider getClassProvider() { return this; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
		public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
		public String getSideName() { return "CLIENT"; }
		public CompatibilityLevel getMinCompatibilityLevel() { return CompatibilityLevel.JAVA_8; }
		public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_17; }
		public ILogger getLogger(String name) { return new LoggerAdapterConsole(name); }

		public URL[] getClassPath() { return new URL[0]; }
		public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
		public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
		}
		public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }

		public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }
		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
			return getClassNode(name, runTransformers, 0);
		}
		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
			try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) throw new ClassNotFoundException(name);
				ClassNode node = new ClassNode();
				new ClassReader(in).accept(node, readerFlags);
				return node;
			}
		}
	}

	/** Mixin's global properties, held in a map. */
	public static final class Properties implements IGlobalPropertyService {
		private record Key(String name) implements IPropertyKey {}

		private final Map<IPropertyKey, Object> values = new HashMap<>();

		public IPropertyKey resolveKey(String name) { return new Key(name); }
		public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
		public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) values.getOrDefault(key, defaultValue); }
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			Object value = values.get(key);
			return value == null ? defaultValue : value.toString();
		}
	}
}
