// Stand-in for the game's text that is built up: its own text and style, then its siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.FormattedCharSequence;

public class MutableComponent implements Component {
  private final String text;
  private final List<Component> siblings = new ArrayList<>();
  private Style style = Style.EMPTY;

  MutableComponent(String text) {
    this.text = text;
  }

  public MutableComponent append(Component sibling) {
    siblings.add(sibling);
    return this;
  }

  public MutableComponent withStyle(Style style) {
    this.style = style;
    return this;
  }

  @Override
  public String getString() {
    StringBuilder builder = new StringBuilder(text);
    siblings.forEach(sibling -> builder.append(sibling.getString()));
    return builder.toString();
  }

  @Override
  public FormattedCharSequence getVisualOrderText() {
    return sink -> {
      int[] codePoints = text.codePoints().toArray();
      for (int i = 0; i < codePoints.length; i++) {
        if (!sink.accept(i, style, codePoints[i])) {
          return false;
        }
      }
      // Siblings here keep only their own style, while in the game they inherit this component's
      // style.
      return siblings.stream().allMatch(sibling -> sibling.getVisualOrderText().accept(sink));
    };
  }
}
