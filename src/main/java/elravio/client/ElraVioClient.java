/*
 * Loads or creates the bossbar filter config when the client mod initializes.
 */
package elravio.client;

import net.fabricmc.api.ClientModInitializer;

public class ElraVioClient implements ClientModInitializer {
	@Override
	public void onInitializeClient()
	{
		BossbarConfig.load();
	}
}
