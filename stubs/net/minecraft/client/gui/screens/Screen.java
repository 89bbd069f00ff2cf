// Stand-in for the game's screen: title, size, font and widgets, which init builds.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  private final List<AbstractWidget> widgets = new ArrayList<>();
  protected final Component title;
  public int width;
  public int height;
  protected Font font;

  protected Screen(Component title) {
    this.title = title;
  }

  public Component getTitle() {
    return title;
  }

  /** Called as the screen opens, at the window's GUI size. */
  public final void init(Minecraft minecraft, int width, int height) {
    this.font = minecraft.font;
    this.width = width;
    this.height = height;
    clearWidgets();
    init();
  }

  protected void init() {
  }

  protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
    widgets.add(widget);
    return widget;
  }

  protected void clearWidgets() {
    widgets.clear();
  }

  /** The widgets in the order they were added. */
  public List<AbstractWidget> children() {
    return widgets;
  }

  public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
    return false;
  }
}
