/*
 * Opens the filter screen through the gui subcommand and through the modmenu entrypoint, then
 * presses buttons by label and reads every widget's label. Minecraft is one shared instance, so
 * each test sets the screen it starts from.
 */
package elravio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class BossbarConfigScreenTest {
  private final Minecraft minecraft = Minecraft.getInstance();

  private List<String> labels() {
    return minecraft.screen.children().stream().map(widget -> widget.getMessage().getString()).toList();
  }

  private void click(String label) {
    for (AbstractWidget widget : minecraft.screen.children()) {
      // Only an active button with the exact label is pressed. If none matches, nothing happens,
      // so a missing button shows up in the next assertion.
      if (widget instanceof Button button && button.active && label.equals(button.getMessage().getString())) {
        button.onPress();
        return;
      }
    }
  }

  @Test
  void guiCommandOpensTheScreenAndDoneReturnsToTheGame() throws IOException {
    ClientStartTest.start("{}");
    minecraft.player = new LocalPlayer();
    // Clears any screen an earlier test left open, so that Done can be seen to return to the game.
    minecraft.setScreen(null);
    minecraft.player.connection.sendCommand("bossbarfilter gui");
    minecraft.runAllTasks();
    click("Mode: allow");
    assertEquals(BossbarConfig.FilterMode.BLOCK, BossbarConfig.mode());
    click("Done");
    assertNull(minecraft.screen);
  }

  @Test
  void modMenuFactoryOpensTheScreenOverModMenu() throws IOException {
    ClientStartTest.start("{}");
    Screen modMenu = new Screen(Component.literal("Mod Menu")) {};
    // The factory gets the Mod Menu screen as its parent, and Done returns to it.
    minecraft.setScreen(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(modMenu));
    assertTrue(labels().contains("No entries"));
    click("Done");
    assertEquals(modMenu, minecraft.screen);
  }

  @Test
  void pagesOneEntryAtATimeWithinRangeAndCutsLongNames() throws IOException {
    ClientStartTest.start("{\"entries\": [\"abcdefghijklmnopqrstuvwxyz\", \"2\", \"3\", \"4\", \"5\", \"6\", \"7\", \"8\", \"9\", \"10\", \"11\", \"12\"]}");
    minecraft.setScreen(new BossbarConfigScreen(null));
    // The 26-letter name is cut to 21 letters plus an ellipsis, and the counter reads 8/12.
    assertTrue(labels().containsAll(List.of("abcdefghijklmnopqrstu...", "8", "8/12")));
    // Four presses move the view from 1–8 to 5–12. The fifth changes nothing, because the view is
    // already at the end.
    for (int i = 0; i < 5; i++) {
      click("Down");
    }
    assertTrue(labels().containsAll(List.of("5", "12", "12/12")));
    minecraft.screen.mouseScrolled(0, 0, 0, 1);
    assertTrue(labels().containsAll(List.of("4", "11", "11/12")));
    minecraft.screen.mouseScrolled(0, 0, 0, -1);
    // The first Delete in widget order removes its entry. With 11 entries left, the view starts at
    // 4 again and still ends at 12.
    click("Delete");
    assertTrue(labels().containsAll(List.of("4", "12", "11/11")));
  }
}
