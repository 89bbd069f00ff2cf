// Stand-in for the game's font: every character advances a fixed 6 pixels.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
  public int width(String text) {
    return text.codePointCount(0, text.length()) * 6;
  }

  public int width(Component text) {
    return width(text.getString());
  }
}
