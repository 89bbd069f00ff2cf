/*
 * Parses the client-side bossbarfilter command text, turns it into calls on BossbarConfig and
 * reports each result as a chat system message. handle returns false for any other text and true
 * once it has dealt with the command, including usage errors. The gui subcommand opens
 * BossbarConfigScreen instead of changing settings directly.
 */
package elravio.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class BossbarCommandHandler {
	private BossbarCommandHandler()
	{
	}

	public static boolean handle(String command)
	{
		// Requiring the bare word or the word plus a space keeps text such as "bossbarfilterx"
		// from matching.
		if (!command.equals("bossbarfilter") && !command.startsWith("bossbarfilter "))
		{
			return false;
		}

		// A limit of 3 keeps everything after the subcommand in one piece, so "bossbarfilter add
		// Wither Storm" gives the name "Wither Storm".
		String[] parts = command.split(" ", 3);
		if (parts.length == 1 || parts[1].equals("list"))
		{
			list();
			return true;
		}

		switch (parts[1].toLowerCase(Locale.ROOT))
		{
			case "mode" -> {
				if (parts.length < 3)
				{
					send("Usage: /bossbarfilter mode allow|block");
					return true;
				}

				if (parts[2].equalsIgnoreCase("allow"))
				{
					BossbarConfig.setMode(BossbarConfig.FilterMode.ALLOW);
					send("Bossbar filter mode: allow");
				}
				else if (parts[2].equalsIgnoreCase("block"))
				{
					BossbarConfig.setMode(BossbarConfig.FilterMode.BLOCK);
					send("Bossbar filter mode: block");
				}
				else
				{
					send("Usage: /bossbarfilter mode allow|block");
				}
			}
			case "add" -> {
				if (parts.length < 3)
				{
					send("Usage: /bossbarfilter add <name>");
					return true;
				}

				if (BossbarConfig.addEntry(parts[2]))
				{
					send("Added: " + parts[2]);
				}
				else
				{
					send("Already exists or empty: " + parts[2]);
				}
			}
			case "remove" -> {
				if (parts.length < 3)
				{
					send("Usage: /bossbarfilter remove <name>");
					return true;
				}

				if (BossbarConfig.removeEntry(parts[2]))
				{
					send("Removed: " + parts[2]);
				}
				else
				{
					send("Not found: " + parts[2]);
				}
			}
			case "clear" -> {
				BossbarConfig.clearEntries();
				send("Cleared all entries.");
			}
			// The screen change is queued with execute instead of being set at once, and whatever
			// screen is open when the task runs becomes the parent that Done returns to.
			case "gui" -> Minecraft.getInstance().execute(() -> Minecraft.getInstance().setScreen(new BossbarConfigScreen(Minecraft.getInstance().screen)));
			default -> send("Usage: /bossbarfilter list|mode|add|remove|clear|gui");
		}

		return true;
	}

	private static void list()
	{
		String entries = BossbarConfig.entries().isEmpty() ? "(empty)" : String.join(", ", BossbarConfig.entries());
		send("Bossbar filter mode: " + BossbarConfig.mode().name().toLowerCase(Locale.ROOT));
		send("Bossbar filter entries: " + entries);
	}

	private static void send(String message)
	{
		Minecraft minecraft = Minecraft.getInstance();
		// Without a player the message is dropped.
		if (minecraft.player != null)
		{
			minecraft.player.sendSystemMessage(Component.literal(message));
		}
	}
}
