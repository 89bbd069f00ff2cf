package elravio.client.mixin;

import elravio.client.BossbarCommandHandler;

import net.minecraft.client.multiplayer.ClientPacketListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {
  @Inject(method = "sendCommand", at = @At("HEAD"), cancellable = true)
  private void elravio$handleBossbarCommand(String command, CallbackInfo ci) {
    // Only bossbarfilter commands stay on the client; any other goes on to the server.
    if (BossbarCommandHandler.handle(command)) {
      ci.cancel();
    }
  }
}
