/*
 * Gives Mod Menu a factory that opens BossbarConfigScreen, using the screen Mod Menu passes in as
 * its parent.
 */
package elravio.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class BossbarModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory()
	{
		return BossbarConfigScreen::new;
	}
}
