// Stand-in for the player on this client: its connection and its chat.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
  public final ClientPacketListener connection = new ClientPacketListener();
  public final List<String> chat = new ArrayList<>();

  public void sendSystemMessage(Component message) {
    chat.add(message.getString());
  }
}
