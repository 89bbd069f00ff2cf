// Stand-in for Fabric Loader: the config folder, and the entrypoints that fabric.mod.json lists.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.MixinClassLoader;

public final class FabricLoader {
  private static final FabricLoader INSTANCE = new FabricLoader();

  public static FabricLoader getInstance() {
    return INSTANCE;
  }

  /** The game directory is the working directory. */
  public Path getConfigDir() {
    return Path.of("config").toAbsolutePath();
  }

  /** Creates every class listed under the key in any fabric.mod.json on the class path. */
  public <T> List<T> getEntrypoints(String key, Class<T> type) {
    List<T> entrypoints = new ArrayList<>();
    for (JsonObject mod : MixinClassLoader.modJsons()) {
      JsonObject all = mod.getAsJsonObject("entrypoints");
      for (JsonElement name : all != null && all.has(key) ? all.getAsJsonArray(key) : List.<JsonElement>of()) {
        try {
          Class<?> entrypoint = Class.forName(name.getAsString(), true, ClassLoader.getSystemClassLoader());
          entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
        } catch (ReflectiveOperationException exception) {
          throw new IllegalStateException("Cannot create entrypoint " + name, exception);
        }
      }
    }
    return entrypoints;
  }
}
