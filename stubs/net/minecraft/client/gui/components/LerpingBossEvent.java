// Stand-in for the game's boss bar as the client holds it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
  public LerpingBossEvent(Component name, float progress, BossBarColor color) {
    super(name, progress, color);
  }
}
