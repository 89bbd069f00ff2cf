// Stand-in for the game's boss bar overlay, with the vanilla layout: every bar, full width, one under
// another.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class BossHealthOverlay {
  private final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

  /** Adds a bar, as the server's boss event packet does. */
  public void update(Component name, float progress, BossEvent.BossBarColor color) {
    events.put(UUID.randomUUID(), new LerpingBossEvent(name, progress, color));
  }

  public void extractRenderState(GuiGraphicsExtractor graphics) {
    Font font = Minecraft.getInstance().font;
    int y = 12;
    for (LerpingBossEvent event : events.values()) {
      extractBar(graphics, graphics.guiWidth() / 2 - 91, y, event);
      graphics.text(font, event.getName(), graphics.guiWidth() / 2 - font.width(event.getName()) / 2, y - 9, 0xFFFFFFFF);
      y += 19;
    }
  }

  /** The vanilla bar, 182 pixels wide and 5 high: its background, then the part progress fills. */
  private void extractBar(GuiGraphicsExtractor graphics, int x, int y, BossEvent event) {
    graphics.fill(x, y, x + 182, y + 5, 0xFF404040);
    graphics.fill(x, y, x + (int) (event.getProgress() * 182.0F), y + 5, 0xFFFFFFFF);
  }
}
