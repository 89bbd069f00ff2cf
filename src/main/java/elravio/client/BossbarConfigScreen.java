/*
 * Builds a two-column settings screen: the left column edits mode, column count, max rows and
 * entries through BossbarConfig, and the right column lists entries with per-row Delete buttons
 * and scrolling. Every change goes straight to BossbarConfig, then refresh throws away all widgets
 * and runs init again, so labels and rows are rebuilt from the current config. scrollOffset is the
 * one piece of screen state kept across these rebuilds and is clamped each time the rows are laid
 * out. Done returns to the screen passed in as parent.
 */
package elravio.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BossbarConfigScreen extends Screen {
	private static final int PANEL_WIDTH = 260;
	private static final int ROW_HEIGHT = 24;
	private static final int MAX_VISIBLE_ENTRIES = 8;
	private final Screen parent;
	private EditBox entryInput;
	private int scrollOffset;

	public BossbarConfigScreen(Screen parent)
	{
		super(Component.literal("Bossbar Tweaks"));
		this.parent = parent;
	}

	@Override
	protected void init()
	{
		int centerX = this.width / 2;
		int leftWidth = 220;
		int rightWidth = PANEL_WIDTH;
		int gap = 24;
		// The two columns plus the gap take 504 pixels and are centred, so on an 854-wide screen
		// leftX is 175 and rightX is 419.
		int totalWidth = leftWidth + gap + rightWidth;
		int leftX = centerX - totalWidth / 2;
		int rightX = leftX + leftWidth + gap;
		int y = 28;

		this.addRenderableWidget(new StringWidget(leftX, y, leftWidth, 20, Component.literal("Bossbar Tweaks"), this.font));
		y += 32;

		this.addRenderableWidget(Button.builder(this.modeText(), button -> {
			if (BossbarConfig.mode() == BossbarConfig.FilterMode.ALLOW)
			{
				BossbarConfig.setMode(BossbarConfig.FilterMode.BLOCK);
			}
			else
			{
				BossbarConfig.setMode(BossbarConfig.FilterMode.ALLOW);
			}
			button.setMessage(this.modeText());
		}).bounds(leftX, y, leftWidth, 20).build());
		y += 28;

		this.addRenderableWidget(Button.builder(this.columnsText(), button -> {
			BossbarConfig.cycleColumns();
			button.setMessage(this.columnsText());
			this.refresh();
		}).bounds(leftX, y, leftWidth, 20).build());
		y += 28;

		this.addRenderableWidget(Button.builder(this.maxRowsText(), button -> {
			BossbarConfig.cycleMaxRows();
			button.setMessage(this.maxRowsText());
			this.refresh();
		}).bounds(leftX, y, leftWidth, 20).build());
		y += 28;

		this.entryInput = new EditBox(this.font, leftX, y, leftWidth, 20, Component.literal("Bossbar name"));
		this.entryInput.setMaxLength(128);
		this.addRenderableWidget(this.entryInput);
		y += 28;

		this.addRenderableWidget(Button.builder(Component.literal("Add"), button -> {
			// Add and Remove both clear the input afterwards, and a name that is empty after
			// trimming or already stored is silently ignored by addEntry.
			BossbarConfig.addEntry(this.entryInput.getValue());
			this.entryInput.setValue("");
			this.refresh();
		}).bounds(leftX, y, 68, 20).build());

		this.addRenderableWidget(Button.builder(Component.literal("Remove"), button -> {
			BossbarConfig.removeEntry(this.entryInput.getValue());
			this.entryInput.setValue("");
			this.refresh();
		}).bounds(leftX + 76, y, 68, 20).build());

		this.addRenderableWidget(Button.builder(Component.literal("All Clear"), button -> {
			BossbarConfig.clearEntries();
			this.scrollOffset = 0;
			this.refresh();
		}).bounds(leftX + 152, y, 68, 20).build());
		y += 40;

		this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> Minecraft.getInstance().setScreen(this.parent)).bounds(leftX, y, leftWidth, 20).build());

		int rightY = 28;
		this.addRenderableWidget(new StringWidget(rightX, rightY, rightWidth, 20, Component.literal("Entries"), this.font));
		rightY += 28;

		this.addEntryRows(rightX, rightY, rightWidth);
	}

	private void addEntryRows(int x, int y, int width)
	{
		// Rows are built from a copy of the list.
		List<String> entries = new ArrayList<>(BossbarConfig.entries());
		if (entries.isEmpty())
		{
			Button empty = this.addRenderableWidget(Button.builder(Component.literal("No entries"), button -> {
			}).bounds(x, y, width, 20).build());
			empty.active = false;
			return;
		}

		// Re-clamping keeps the window valid after entries shrink, e.g. going from 12 to 9 entries
		// lowers the largest offset from 4 to 1.
		this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, this.maxScrollOffset()));
		int end = Math.min(entries.size(), this.scrollOffset + MAX_VISIBLE_ENTRIES);
		for (int i = this.scrollOffset; i < end; i++)
		{
			final String entry = entries.get(i);
			int rowY = y + (i - this.scrollOffset) * ROW_HEIGHT;
			// Clicking a name loads it into the input box so that Remove can act on it; the name
			// button stops 4 pixels short of the 54-wide Delete button.
			this.addRenderableWidget(Button.builder(Component.literal(this.shorten(entry)), button -> this.entryInput.setValue(entry)).bounds(x, rowY, width - 58, 20).build());
			this.addRenderableWidget(Button.builder(Component.literal("Delete"), button -> {
				BossbarConfig.removeEntry(entry);
				this.refresh();
			}).bounds(x + width - 54, rowY, 54, 20).build());
		}

		// Navigation buttons appear only with more than eight entries, since otherwise
		// maxScrollOffset is 0.
		if (entries.size() > MAX_VISIBLE_ENTRIES)
		{
			int navY = y + MAX_VISIBLE_ENTRIES * ROW_HEIGHT + 4;
			this.addRenderableWidget(Button.builder(Component.literal("Up"), button -> {
				this.scrollOffset = Math.max(0, this.scrollOffset - 1);
				this.refresh();
			}).bounds(x, navY, 80, 20).build());
			Button pageButton = this.addRenderableWidget(Button.builder(this.pageText(), button -> {
			}).bounds(x + 90, navY, 80, 20).build());
			pageButton.active = false;
			this.addRenderableWidget(Button.builder(Component.literal("Down"), button -> {
				this.scrollOffset = Math.min(this.maxScrollOffset(), this.scrollOffset + 1);
				this.refresh();
			}).bounds(x + width - 80, navY, 80, 20).build());
		}
	}

	private void refresh()
	{
		this.clearWidgets();
		this.init();
	}

	private int maxScrollOffset()
	{
		return Math.max(0, BossbarConfig.entries().size() - MAX_VISIBLE_ENTRIES);
	}

	private Component modeText()
	{
		return Component.literal("Mode: " + BossbarConfig.mode().name().toLowerCase());
	}

	private Component columnsText()
	{
		return Component.literal("Columns: " + BossbarConfig.columns());
	}

	private Component maxRowsText()
	{
		return Component.literal("Max Rows: " + BossbarConfig.maxRows());
	}

	private Component pageText()
	{
		// Shows the count up to the last visible row over the total, e.g. 12 entries at offset 2
		// read "10/12".
		int page = this.scrollOffset + MAX_VISIBLE_ENTRIES;
		int total = this.maxScrollOffset() + MAX_VISIBLE_ENTRIES;
		return Component.literal(page + "/" + total);
	}

	private String shorten(String value)
	{
		// Long names are cut to 21 characters plus "...", which gives 24 characters, the same
		// length up to which names pass unchanged.
		return value.length() <= 24 ? value : value.substring(0, 21) + "...";
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount)
	{
		// With nothing to scroll, the event is passed on to Screen's default handling.
		if (this.maxScrollOffset() <= 0)
		{
			return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
		}

		// A negative vertical amount moves the window one entry down the list and a positive one
		// moves it one up; either way the event is consumed.
		if (verticalAmount < 0.0D)
		{
			this.scrollOffset = Math.min(this.maxScrollOffset(), this.scrollOffset + 1);
		}
		else if (verticalAmount > 0.0D)
		{
			this.scrollOffset = Math.max(0, this.scrollOffset - 1);
		}

		this.refresh();
		return true;
	}

}
