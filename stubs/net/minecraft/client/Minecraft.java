// Stand-in for the game client: the player (null outside a world), the open screen, the font, the
// window's GUI size and the client thread's task queue.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  private final Queue<Runnable> tasks = new ArrayDeque<>();
  public final Font font = new Font();
  public final int guiWidth = 640;
  public final int guiHeight = 360;
  public LocalPlayer player;
  public Screen screen;

  public static Minecraft getInstance() {
    return INSTANCE;
  }

  public void execute(Runnable task) {
    tasks.add(task);
  }

  /** The host runs the queued tasks once the current action is done. */
  public void runAllTasks() {
    for (Runnable task; (task = tasks.poll()) != null; ) {
      task.run();
    }
  }

  /** Null goes back to the game. */
  public void setScreen(Screen screen) {
    this.screen = screen;
    if (screen != null) {
      screen.init(this, guiWidth, guiHeight);
    }
  }
}
