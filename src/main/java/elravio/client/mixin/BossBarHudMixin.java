/*
 * Replaces the boss health overlay's drawing with a compact grid. At the head of the overlay's
 * render-state extraction it cancels the original, keeps the boss events whose names pass the
 * filter, and places up to columns times rows entries inside the vanilla 182-pixel span, centred
 * horizontally. Each slot gets a centred name cut to the slot width and a bar below it. With one
 * column the bar is the vanilla one; with more, it is drawn by hand from per-colour fill and shade
 * values.
 */
package elravio.client.mixin;

import elravio.client.BossbarConfig;
import elravio.client.BossbarFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.BossEvent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BossHealthOverlay.class)
public class BossBarHudMixin {
  private static final int VANILLA_WIDTH = 182;
  private static final int BAR_HEIGHT = 7;
  private static final int COLUMN_GAP = 6;
  private static final int ROW_GAP = 6;
  private static final int NAME_HEIGHT = 9;

  @Shadow @Final private Map<UUID, LerpingBossEvent> events;

  @Shadow
  private void extractBar(GuiGraphicsExtractor context, int x, int y, BossEvent event) {
    throw new AssertionError();
  }

  @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
  private void elravio$renderCompactBossBars(GuiGraphicsExtractor context, CallbackInfo ci) {
    // Cancelling first means the vanilla overlay never draws, even when the filter leaves nothing
    // to show.
    ci.cancel();

    List<LerpingBossEvent> visibleEvents = new ArrayList<>();
    for (LerpingBossEvent event : this.events.values()) {
      if (BossbarFilter.shouldShow(event.getName())) {
        visibleEvents.add(event);
      }
    }
    if (visibleEvents.isEmpty()) {
      return;
    }

    int columns = BossbarConfig.columns();
    // Slots share the vanilla span minus the gaps: two columns give (182 - 6) / 2 = 88, three give
    // 170 / 3 = 56, with any remainder left unused on the right.
    int barWidth = (VANILLA_WIDTH - (COLUMN_GAP * (columns - 1))) / columns;
    int startX = context.guiWidth() / 2 - VANILLA_WIDTH / 2;
    int startY = 6;
    // 9 + 7 + 6 = 22 pixels per row.
    int rowHeight = NAME_HEIGHT + BAR_HEIGHT + ROW_GAP;
    int maxBars = columns * BossbarConfig.maxRows();

    // Events past the cap are dropped, in the order the events map yields them.
    for (int i = 0; i < visibleEvents.size() && i < maxBars; i++) {
      LerpingBossEvent event = visibleEvents.get(i);
      int column = i % columns;
      int row = i / columns;
      // With two columns, entry 3 lands in column 1, row 1: x = startX + 94, nameY = 28, barY =
      // 38.
      int x = startX + column * (barWidth + COLUMN_GAP);
      int nameY = startY + row * rowHeight;
      int barY = nameY + NAME_HEIGHT + 1;

      renderName(context, event.getName(), x, nameY, barWidth);

      // A single column keeps the vanilla bar; barWidth is then 182, so the name and bar widths
      // agree.
      if (columns == 1) {
        this.extractBar(context, x, barY, event);
      } else {
        renderBar(context, event, x, barY, barWidth);
      }
    }
  }

  private void renderName(GuiGraphicsExtractor context, Component name, int x, int y, int maxWidth) {
    Minecraft client = Minecraft.getInstance();
    Component text = fitText(name, maxWidth);
    int textX = x + (maxWidth - client.font.width(text)) / 2;
    context.text(client.font, text, textX, y, 0xFFFFFFFF);
  }

  private void renderBar(GuiGraphicsExtractor context, LerpingBossEvent event, int x, int y, int width) {
    int fill = colorFor(event.getColor());
    int dark = darkColorFor(event.getColor());
    // Clamped to the slot width: width 88 at progress 0.5 gives 44.
    int progressWidth = Math.max(0, Math.min(width, Math.round(width * event.getProgress())));

    // The four outline strips stop one pixel short of each corner, so the border has cut corners.
    context.fill(x + 1, y - 1, x + width - 1, y, 0xFF000000);
    context.fill(x + 1, y + BAR_HEIGHT, x + width - 1, y + BAR_HEIGHT + 1, 0xFF000000);
    context.fill(x - 1, y + 1, x, y + BAR_HEIGHT - 1, 0xFF000000);
    context.fill(x + width, y + 1, x + width + 1, y + BAR_HEIGHT - 1, 0xFF000000);

    // Two overlapping rectangles form the background with the same clipped corners.
    context.fill(x + 1, y, x + width - 1, y + BAR_HEIGHT, 0xFF2A002A);
    context.fill(x, y + 1, x + width, y + BAR_HEIGHT - 1, 0xFF2A002A);
    context.fill(x + 1, y + 1, x + width - 1, y + 2, 0x442A2A2A);

    if (progressWidth > 0) {
      int fillRight = x + progressWidth;
      // Fills of one or two pixels are too narrow for the shaded layers, so they get a flat strip.
      if (progressWidth <= 2) {
        context.fill(x + 1, y + 1, fillRight, y + BAR_HEIGHT - 1, fill);
      } else {
        // The layers are: top edge, dark body, light upper band (BAR_HEIGHT / 2 = 3 rows), dark
        // bottom edge, then a translucent highlight and shadow. Math.max keeps each right edge at
        // or past its left.
        context.fill(x + 1, y, fillRight - 1, y + 1, fill);
        context.fill(x, y + 1, fillRight, y + BAR_HEIGHT - 1, dark);
        context.fill(x + 1, y + 1, fillRight - 1, y + Math.max(2, BAR_HEIGHT / 2), fill);
        context.fill(x + 1, y + BAR_HEIGHT - 1, fillRight - 1, y + BAR_HEIGHT, dark);
        context.fill(x + 2, y + 1, Math.max(x + 2, fillRight - 2), y + 2, 0x66ffffff);
        context.fill(x + 2, y + BAR_HEIGHT - 1, Math.max(x + 2, fillRight - 2), y + BAR_HEIGHT, 0x55000000);
      }
    }
  }

  private Component fitText(Component text, int maxWidth) {
    Minecraft client = Minecraft.getInstance();
    // Text that already fits is returned unchanged.
    if (client.font.width(text) <= maxWidth) {
      return text;
    }

    MutableComponent result = Component.empty();
    // Single-element arrays let the lambda update these values, since captured locals must be
    // effectively final.
    int[] usedWidth = {0};
    boolean[] fullTextFits = {true};
    Style[] lastStyle = {Style.EMPTY};
    int ellipsisWidth = client.font.width("...");

    text.getVisualOrderText().accept((index, style, codePoint) -> {
      String character = new String(Character.toChars(codePoint));
      int characterWidth = client.font.width(character);
      // Each character's check reserves room for the ellipsis, and returning false stops the walk
      // at the first character that would overflow.
      if (usedWidth[0] + characterWidth + ellipsisWidth > maxWidth) {
        fullTextFits[0] = false;
        return false;
      }
      result.append(Component.literal(character).withStyle(style));
      usedWidth[0] += characterWidth;
      lastStyle[0] = style;
      return true;
    });

    if (!fullTextFits[0]) {
      // The ellipsis takes the style of the last kept character, or an empty style if none was
      // kept.
      result.append(Component.literal("...").withStyle(lastStyle[0]));
    }
    return result;
  }

  /**
   * Bright fill per boss colour, used for the lit layers of the hand-drawn bar.
   */
  private int colorFor(BossEvent.BossBarColor color) {
    return switch (color) {
      case PINK -> 0xFFFF55FF;
      case BLUE -> 0xFF5555FF;
      case RED -> 0xFFFF5555;
      case GREEN -> 0xFF55FF55;
      case YELLOW -> 0xFFFFFF55;
      case PURPLE -> 0xFFAA00AA;
      case WHITE -> 0xFFFFFFFF;
    };
  }

  /**
   * Darker shade per colour, used for the bar body and bottom edge.
   */
  private int darkColorFor(BossEvent.BossBarColor color) {
    return switch (color) {
      case PINK -> 0xFFAA00AA;
      case BLUE -> 0xFF0000AA;
      case RED -> 0xFFAA0000;
      case GREEN -> 0xFF00AA00;
      case YELLOW -> 0xFFAAAA00;
      case PURPLE -> 0xFF550055;
      case WHITE -> 0xFFAAAAAA;
    };
  }
}
