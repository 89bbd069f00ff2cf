// The example: a stand-in for the game's start, doing the host's part and no more. It makes the client
// with a player in a world, calls every `client` entrypoint that FabricLoader finds, then reads one host
// action a line from standard input (see the README) and prints what the player would see.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class Main {
  public static void main(String[] args) throws IOException {
    Minecraft minecraft = Minecraft.getInstance();
    // The game has no player until a world is joined. Here one exists before any entrypoint runs.
    LocalPlayer player = minecraft.player = new LocalPlayer();
    // In the game, Fabric Loader calls these entrypoints during client start-up. Here Main calls
    // them itself.
    FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    BossHealthOverlay overlay = new BossHealthOverlay();
    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = input.readLine()) != null; ) {
      String[] words = line.split(" ", 2);
      String rest = words.length > 1 ? words[1] : "";
      Screen screen = minecraft.screen;
      if (line.startsWith("/")) {
        player.connection.sendCommand(line.substring(1));
      } else if (words[0].equals("bossbar")) {
        String[] bar = rest.split(" ", 3);
        overlay.update(Component.literal(bar[2]), Float.parseFloat(bar[1]), BossEvent.BossBarColor.valueOf(bar[0].toUpperCase(Locale.ROOT)));
      } else if (line.equals("render")) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(minecraft.guiWidth);
        overlay.extractRenderState(graphics);
        graphics.drawn.forEach(System.out::println);
      } else if (line.equals("modmenu")) {
        Screen modMenu = new Screen(Component.literal("Mod Menu")) {};
        minecraft.setScreen(modMenu);
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
          // Mod Menu opens a config screen only when the user picks it. This opens each mod's
          // screen at once, so the last one listed stays open.
          minecraft.setScreen(api.getModConfigScreenFactory().create(modMenu));
        }
      } else if (screen == null) {
        System.out.println("no screen is open: this is the game");
      } else if (line.equals("screen")) {
        System.out.println("screen: " + screen.getTitle().getString());
        for (AbstractWidget widget : screen.children()) {
          String label = widget instanceof EditBox box ? "[" + box.getValue() + "]" : widget.getMessage().getString();
          System.out.println("  " + label + " at " + widget.x + "," + widget.y + (widget.active ? "" : " (inactive)"));
        }
      } else if (words[0].equals("click")) {
        screen.children().stream().filter(widget -> widget instanceof Button && widget.active && widget.getMessage().getString().equals(rest))
            .findFirst().ifPresentOrElse(button -> ((Button) button).onPress(), () -> System.out.println("no active button: " + rest));
      } else if (words[0].equals("type")) {
        screen.children().stream().filter(EditBox.class::isInstance).forEach(box -> ((EditBox) box).setValue(rest));
      } else if (words[0].equals("scroll")) {
        screen.mouseScrolled(screen.width / 2.0, screen.height / 2.0, 0.0, rest.equals("up") ? 1.0 : -1.0);
      } else {
        System.out.println("unknown action: " + line);
      }
      minecraft.runAllTasks();
      player.chat.forEach(message -> System.out.println("[chat] " + message));
      player.connection.sentCommands.forEach(command -> System.out.println("[sent to server] /" + command));
      player.chat.clear();
      player.connection.sentCommands.clear();
    }
  }
}
