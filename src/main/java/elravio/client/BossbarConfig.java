/*
 * Holds the filter settings in one static data object, which is read from and written to
 * bossbar-tweaks.json in the Fabric config folder with Gson. Until load runs, only in-memory
 * defaults are seen; after that, each setter saves the whole object. Columns are kept within 1 to
 * 3 and max rows within 1 to 10, both on load and on every read or set.
 */
package elravio.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class BossbarConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("bossbar-tweaks.json");

	private static BossbarConfigData data = new BossbarConfigData();

	private BossbarConfig()
	{
	}

	public static void load()
	{
		if (!Files.exists(CONFIG_PATH))
		{
			// A first run starts with the single entry "Ender Dragon" and writes the file so that
			// it exists next time.
			data.entries.add("Ender Dragon");
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH))
		{
			BossbarConfigData loaded = GSON.fromJson(reader, BossbarConfigData.class);
			// Gson keeps field defaults for missing keys, but an empty file yields null and
			// explicit nulls override defaults, hence the checks below.
			data = loaded != null ? loaded : new BossbarConfigData();
			if (data.mode == null)
			{
				data.mode = FilterMode.ALLOW;
			}
			if (data.entries == null)
			{
				data.entries = new ArrayList<>();
			}
			// Out-of-range stored values are pulled back, e.g. columns 7 becomes 3 and maxRows 0
			// becomes 1.
			data.columns = Math.max(1, Math.min(3, data.columns));
			data.maxRows = Math.max(1, Math.min(10, data.maxRows));
		}
		catch (IOException | JsonParseException exception)
		{
			// A read or parse failure keeps defaults in memory only; the bad file is not overwritten
			// until something is saved.
			data = new BossbarConfigData();
			data.entries.add("Ender Dragon");
		}
	}

	public static void save()
	{
		try
		{
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH))
			{
				GSON.toJson(data, writer);
			}
		}
		catch (IOException ignored)
		{
			// Best-effort write; failures are ignored.
		}
	}

	public static FilterMode mode()
	{
		return data.mode;
	}

	public static void setMode(FilterMode mode)
	{
		data.mode = mode;
		save();
	}

	/**
	 * Returns the live list rather than a copy, so edits made through it skip save.
	 */
	public static List<String> entries()
	{
		return data.entries;
	}

	public static boolean addEntry(String entry)
	{
		String trimmed = entry.trim();
		// Matching is exact and case-sensitive after trimming, so "ender dragon" and "Ender
		// Dragon" can both be stored.
		if (trimmed.isEmpty() || data.entries.contains(trimmed))
		{
			return false;
		}

		data.entries.add(trimmed);
		save();
		return true;
	}

	public static boolean removeEntry(String entry)
	{
		final boolean removed = data.entries.remove(entry.trim());
		if (removed)
		{
			save();
		}
		return removed;
	}

	public static void clearEntries()
	{
		data.entries.clear();
		save();
	}

	public static int columns()
	{
		return Math.max(1, Math.min(3, data.columns));
	}

	public static void setColumns(int columns)
	{
		data.columns = Math.max(1, Math.min(3, columns));
		save();
	}

	public static void cycleColumns()
	{
		// Steps 1 to 2 to 3 and back to 1.
		setColumns((columns() % 3) + 1);
	}

	public static int maxRows()
	{
		return Math.max(1, Math.min(10, data.maxRows));
	}

	public static void setMaxRows(int maxRows)
	{
		data.maxRows = Math.max(1, Math.min(10, maxRows));
		save();
	}

	public static void cycleMaxRows()
	{
		// Steps up by one and wraps 10 back to 1, e.g. 3 becomes 4.
		setMaxRows((maxRows() % 10) + 1);
	}

	public enum FilterMode {
		ALLOW,
		BLOCK
	}

	private static final class BossbarConfigData {
		private FilterMode mode = FilterMode.ALLOW;
		private List<String> entries = new ArrayList<>();
		private int columns = 1;
		private int maxRows = 3;
	}
}
