// Stand-in for Mod Menu's entrypoint type: a mod hands it the factory of its config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
  ConfigScreenFactory<?> getModConfigScreenFactory();
}
