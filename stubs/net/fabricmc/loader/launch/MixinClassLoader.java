// Stand-in for the part of Fabric Loader that applies mixins. Used as the JVM's system class loader,
// it defines the game's and the mods' classes itself and passes each one's bytes through Mixin's
// transformer, as the game would; every other class comes from its parent.
package net.fabricmc.loader.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MixinClassLoader extends ClassLoader {
  public MixinClassLoader(ClassLoader parent) {
    super(parent);
  }

  @Override
  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    if (!name.startsWith("net.minecraft.") && !name.startsWith("elravio.") && !name.startsWith("com.terraformersmc.")) {
      return super.loadClass(name, resolve);
    }
    synchronized (getClassLoadingLock(name)) {
      Class<?> loaded = findLoadedClass(name);
      if (loaded == null) {
        byte[] bytes = MixinService.transformer().transformClassBytes(name, name, bytes(name));
        loaded = defineClass(name, bytes, 0, bytes.length);
      }
      return loaded;
    }
  }

  static byte[] bytes(String name) throws ClassNotFoundException {
    try (InputStream in = getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) {
        throw new ClassNotFoundException(name);
      }
      return in.readAllBytes();
    } catch (IOException exception) {
      throw new ClassNotFoundException(name, exception);
    }
  }

  /** Every fabric.mod.json on the class path, parsed. */
  public static List<JsonObject> modJsons() {
    List<JsonObject> mods = new ArrayList<>();
    try {
      for (URL url : Collections.list(getSystemResources("fabric.mod.json"))) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
          mods.add(JsonParser.parseReader(reader).getAsJsonObject());
        }
      }
    } catch (IOException exception) {
      throw new UncheckedIOException(exception);
    }
    return mods;
  }
}
