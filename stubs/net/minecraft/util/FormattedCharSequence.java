// Stand-in for the game's text in display order: hands the sink one character at a time and stops,
// returning false, at the first one the sink returns false for.
package net.minecraft.util;

public interface FormattedCharSequence {
  boolean accept(FormattedCharSink sink);
}
