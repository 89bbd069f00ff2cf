// Stand-in for Fabric Loader's entrypoint type for client mods.
package net.fabricmc.api;

public interface ClientModInitializer {
  void onInitializeClient();
}
