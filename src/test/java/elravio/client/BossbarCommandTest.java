/*
 * Types bossbarfilter commands through the player's connection, runs the client's queued tasks and
 * checks the chat replies, the saved config and which commands reach the server. Each test starts
 * from a {} config and a new player.
 */
package elravio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BossbarCommandTest {
  private final LocalPlayer player = new LocalPlayer();

  @BeforeEach
  void start() throws IOException {
    ClientStartTest.start("{}");
    Minecraft.getInstance().player = player;
  }

  /** Types each command in chat, as the player would, and returns the chat. */
  private List<String> type(String... commands) {
    for (String command : commands) {
      player.connection.sendCommand(command);
      // Tasks the command queued run before the next command is typed, as the host runs them after
      // each action.
      Minecraft.getInstance().runAllTasks();
    }
    return player.chat;
  }

  @Test
  void typedCommandIsHandledOnTheClientAndSaved() throws IOException {
    // The mode reply is lowercase whatever case was typed, and a bare bossbarfilter prints both
    // the mode and the entries.
    assertEquals(List.of("Added: Ender Dragon", "Bossbar filter mode: block", "Bossbar filter mode: block", "Bossbar filter entries: Ender Dragon"),
        type("bossbarfilter add Ender Dragon", "bossbarfilter mode BLOCK", "bossbarfilter"));
    assertEquals(List.of(), player.connection.sentCommands);
    assertTrue(Files.readString(ClientStartTest.CONFIG).contains("\"BLOCK\""));
  }

  @Test
  void usageForMissingArgumentsAndUnknownWords() {
    // Subcommand words must be lowercase, so LIST gets the usage line, though BLOCK was accepted
    // as a mode value.
    assertEquals(List.of("Usage: /bossbarfilter mode allow|block", "Usage: /bossbarfilter mode allow|block", "Usage: /bossbarfilter add <name>",
        "Usage: /bossbarfilter remove <name>", "Usage: /bossbarfilter list|mode|add|remove|clear|gui", "Usage: /bossbarfilter list|mode|add|remove|clear|gui"),
        type("bossbarfilter mode", "bossbarfilter mode on", "bossbarfilter add", "bossbarfilter remove", "bossbarfilter LIST", "bossbarfilter foo"));
  }

  @Test
  void addTrimsAndRefusesDuplicatesAndEmptyNames() {
    // The reply echoes the raw argument, but the entry is stored trimmed, so the later plain
    // Wither counts as a duplicate. A blank name is refused too.
    assertEquals(List.of("Added:    Wither  ", "Already exists or empty: Wither", "Already exists or empty:  ", "Removed: Wither", "Not found: Wither"),
        type("bossbarfilter add    Wither  ", "bossbarfilter add Wither", "bossbarfilter add  ", "bossbarfilter remove Wither", "bossbarfilter remove Wither"));
  }

  @Test
  void otherCommandsGoToTheServerAndNoPlayerHearsNothing() {
    // bossbarfiltering only shares a prefix, so it goes to the server.
    assertEquals(List.of(), type("time set day", "bossbarfiltering"));
    assertEquals(List.of("time set day", "bossbarfiltering"), player.connection.sentCommands);
    // With no player, handle still claims the command and changes the config.
    Minecraft.getInstance().player = null;
    assertTrue(BossbarCommandHandler.handle("bossbarfilter add Wither"));
    assertEquals(List.of("Wither"), BossbarConfig.entries());
  }
}
