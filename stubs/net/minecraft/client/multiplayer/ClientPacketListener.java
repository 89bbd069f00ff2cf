// Stand-in for the connection to the server. There is no server here, so a command sent on is only
// recorded.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
  public final List<String> sentCommands = new ArrayList<>();

  /** A typed command without its slash, as the chat screen sends it. */
  public void sendCommand(String command) {
    sentCommands.add(command);
  }
}
