/*
 * Writes, removes or empties the config file, runs every client entrypoint to load it, then checks
 * the resulting settings and what is left on disk.
 */
package elravio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ClientStartTest {
  static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("bossbar-tweaks.json");

  /** Writes the config file (null: none) and starts the client through its entrypoints. */
  static void start(String json) throws IOException {
    Files.createDirectories(CONFIG.getParent());
    if (json == null) {
      Files.deleteIfExists(CONFIG);
    } else {
      Files.writeString(CONFIG, json);
    }
    // The entrypoints run again on each call, so one test can load several configs in turn.
    FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
  }

  static String settings() {
    return BossbarConfig.mode() + " " + BossbarConfig.entries() + " " + BossbarConfig.columns() + "x" + BossbarConfig.maxRows();
  }

  @Test
  void firstStartSeedsAndWritesTheConfigOnce() throws IOException {
    // The empty file is written and then deleted. The next start therefore finds no file, seeds
    // the defaults and writes them.
    start("");
    start(null);
    assertEquals("ALLOW [Ender Dragon] 1x3", settings());
    String written = Files.readString(CONFIG);
    assertEquals(List.of("\"mode\": \"ALLOW\",", "\"entries\": [", "\"Ender Dragon\"", "],", "\"columns\": 1,", "\"maxRows\": 3"),
        written.lines().map(String::trim).filter(line -> line.length() > 1).toList());
    start(written);
    assertEquals("ALLOW [Ender Dragon] 1x3", settings());
  }

  @Test
  void loadRepairsClampsAndLeavesTheFile() throws IOException {
    // Out-of-range numbers are clamped: 7 columns becomes 3 and 0 rows becomes 1. Missing keys
    // take their defaults, but no entry is seeded.
    start("{\"columns\": 7, \"maxRows\": 0}");
    assertEquals("ALLOW [] 3x1", settings());
    assertEquals("{\"columns\": 7, \"maxRows\": 0}", Files.readString(CONFIG));
    start("");
    assertEquals("ALLOW [] 1x3", settings());
    // Broken JSON falls back to the seeded defaults, and the file stays as it was.
    start("{\"mode\": \"BLOCK\", \"entries\": [\"Wither\"");
    assertEquals("ALLOW [Ender Dragon] 1x3", settings());
    assertEquals("{\"mode\": \"BLOCK\", \"entries\": [\"Wither\"", Files.readString(CONFIG));
  }
}
