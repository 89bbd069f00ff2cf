// Stand-in for the game's boss bar: name, progress and colour.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
  protected Component name;
  protected float progress;
  protected BossBarColor color;

  /**
   * The game's constructor takes an id and overlay, not progress.
   */
  protected BossEvent(Component name, float progress, BossBarColor color) {
    this.name = name;
    this.progress = progress;
    this.color = color;
  }

  public Component getName() {
    return name;
  }

  public float getProgress() {
    return progress;
  }

  public BossBarColor getColor() {
    return color;
  }

  public enum BossBarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
  }
}
