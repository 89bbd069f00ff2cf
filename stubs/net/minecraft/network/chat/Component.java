// Stand-in for the game's text.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

/**
 * Unlike the game's Component, which gives getVisualOrderText a default body, this stub leaves it
 * for each implementer.
 */
public interface Component {
  static MutableComponent literal(String text) {
    return new MutableComponent(text);
  }

  static MutableComponent empty() {
    return literal("");
  }

  String getString();

  FormattedCharSequence getVisualOrderText();
}
