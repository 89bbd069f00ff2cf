// Stand-in for the game's GUI drawing: it records each fill and text, in order, for the host to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
  public final List<String> drawn = new ArrayList<>();
  private final int guiWidth;

  public GuiGraphicsExtractor(int guiWidth) {
    this.guiWidth = guiWidth;
  }

  public int guiWidth() {
    return guiWidth;
  }

  public void fill(int x1, int y1, int x2, int y2, int color) {
    drawn.add(String.format("fill %d,%d to %d,%d %08X", x1, y1, x2, y2, color));
  }

  public void text(Font font, Component text, int x, int y, int color) {
    drawn.add("text " + x + "," + y + " " + text.getString());
  }
}
