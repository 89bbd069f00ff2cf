// Stand-in for Mod Menu's config screen factory: makes the screen with Mod Menu's as its parent.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ConfigScreenFactory<S extends Screen> {
  S create(Screen parent);
}
