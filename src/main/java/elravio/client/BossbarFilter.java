/*
 * Decides from a boss bar's plain-text name whether the bar is shown, and any config entry found
 * in the name as a case-sensitive substring counts as a match.
 */
package elravio.client;

import net.minecraft.network.chat.Component;

public final class BossbarFilter {
	private BossbarFilter()
	{
	}

	public static boolean shouldShow(Component name)
	{
		String plainName = name.getString();
		boolean matched = false;
		for (String entry : BossbarConfig.entries())
		{
			if (plainName.contains(entry))
			{
				matched = true;
				break;
			}
		}

		// ALLOW shows only matched bars and BLOCK only unmatched ones, so with no entries ALLOW
		// hides every bar and BLOCK shows every bar.
		return switch (BossbarConfig.mode())
		{
			case ALLOW -> matched;
			case BLOCK -> !matched;
		};
	}
}
