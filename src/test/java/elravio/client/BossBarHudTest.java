/*
 * Starts the client with a given config, feeds three boss bars into the overlay and compares the
 * recorded draw calls with exact strings. Every position follows from the 640-pixel GUI and the
 * stub font's 6 pixels per character.
 */
package elravio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent.BossBarColor;

import org.junit.jupiter.api.Test;

class BossBarHudTest {
  /** One HUD frame with three bars, the second one's progress given. */
  private static List<String> render(String config, float witherProgress) throws IOException {
    ClientStartTest.start(config);
    BossHealthOverlay overlay = new BossHealthOverlay();
    overlay.update(Component.literal("Ender Dragon"), 0.5F, BossBarColor.PINK);
    overlay.update(Component.literal("Wither"), witherProgress, BossBarColor.PURPLE);
    overlay.update(Component.literal("Dragon Jr Long Name Here"), 0.25F, BossBarColor.RED);
    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(640);
    overlay.extractRenderState(graphics);
    return graphics.drawn;
  }

  private static List<String> names(String config) throws IOException {
    return render(config, 1.0F).stream().filter(drawn -> drawn.startsWith("text")).toList();
  }

  @Test
  void oneColumnDrawsAllowedBarsThroughTheVanillaBar() throws IOException {
    // Worked example: Ender Dragon is 12 characters, or 72 pixels, so its text starts at 320 - 36
    // = 284. Its bar starts at 320 - 91 = 229, and its 0.5 progress fills 91 pixels, to 320.
    assertEquals(List.of("text 284,6 Ender Dragon", "fill 229,16 to 411,21 FF404040", "fill 229,16 to 320,21 FFFFFFFF",
        "text 248,28 Dragon Jr Long Name Here", "fill 229,38 to 411,43 FF404040", "fill 229,38 to 274,43 FFFFFFFF"),
        render("{\"entries\": [\"Dragon\"]}", 1.0F));
  }

  @Test
  void blockModeAndAllowWithoutEntries() throws IOException {
    // Wither, at 6 characters or 36 pixels, is centred at 320 - 18 = 302.
    assertEquals(List.of("text 302,6 Wither"), names("{\"mode\": \"BLOCK\", \"entries\": [\"Dragon\"]}"));
    // The {} config is allow mode with no entries, so no bar passes.
    assertEquals(List.of(), render("{}", 1.0F));
  }

  @Test
  void columnsTimesRowsAndNamesCutToFit() throws IOException {
    // Two columns times one row leave room for two bars, so the third is not drawn.
    assertEquals(List.of("text 237,6 Ender Dragon", "text 349,6 Wither"), names("{\"mode\": \"BLOCK\", \"columns\": 2, \"maxRows\": 1}"));
    assertEquals(List.of("text 231,6 Dragon Jr L..."), names("{\"entries\": [\"Jr\"], \"columns\": 2}"));
  }

  @Test
  void progressPastFullStaysInsideTheFrame() throws IOException {
    // A progress of 1.5 still ends the fill at 317, inside the space of its bar.
    assertTrue(render("{\"entries\": [\"Wither\"], \"columns\": 2}", 1.5F).contains("fill 229,17 to 317,22 FF550055"));
  }
}
