/*
 * Drives the game through Game to check the Alt+Shift preview panel. Over a shulker box the panel
 * draws the box name, its items on an 18-pixel grid and their counts, and no tooltip is drawn.
 * Adding Ctrl hides the panel and brings the tooltip back. A bundle of 30 stacks draws 27 items
 * and a text line for the rest.
 */
package com.velbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class HoverPreviewTest {
	@Test
	void altShiftOverAShulkerBoxDrawsItsContentsInsteadOfTheTooltipButNotWithCtrl() {
		Game.load("""
				{"chest": [{"slot": 0, "id": "minecraft:shulker_box", "contents": [
				  {"slot": 0, "id": "minecraft:diamond", "count": 5}, {"slot": 26, "id": "minecraft:stick"}]}]}""");
		Game.hover(0);
		try {
			Game.press(Game.ALT, Game.SHIFT);
			// panel() stays empty until a frame draws a "texture" line, so this waits for the
			// preview to appear.
			assertTrue(Game.until(() -> !Game.panel().isEmpty()));
			List<String> panel = Game.panel();
			assertTrue(panel.stream().anyMatch(line -> line.startsWith("text ") && line.endsWith(" shulker_box")));
			String[] diamond = panel.stream().filter(line -> line.endsWith(" minecraft:diamond")).findFirst().orElseThrow().split(" ");
			int x = Integer.parseInt(diamond[1]);
			int y = Integer.parseInt(diamond[2]);
			// The count is drawn at the very same coordinates as the diamond's item line.
			assertTrue(panel.contains("count " + x + " " + y + " 5"));
			// Slot 26 is row 2, column 8 of a 9-wide grid, so with 18-pixel cells the stick lies
			// 8*18 = 144 right of and 2*18 = 36 below the diamond in slot 0.
			assertTrue(panel.contains("item " + (x + 8 * 18) + " " + (y + 2 * 18) + " minecraft:stick"));
			assertEquals(List.of(), Game.tooltip());

			Game.press(Game.CTRL);
			assertTrue(Game.until(() -> Game.panel().isEmpty()));
			assertEquals("shulker_box", Game.tooltip().get(0));
		} finally {
			// The game is shared by every test in the JVM, so held keys are let go even when an
			// assertion fails.
			Game.releaseAll();
		}
	}

	@Test
	void aBundleOfThirtyStacksShows27CellsAndSaysHowManyMore() {
		StringBuilder bundle = new StringBuilder();
		// Thirty stick stacks with counts 1 to 30, separated by commas.
		for (int i = 1; i <= 30; i++) bundle.append(i == 1 ? "" : ", ").append("{\"id\": \"minecraft:stick\", \"count\": ").append(i).append("}");
		Game.load("{\"chest\": [{\"slot\": 0, \"id\": \"minecraft:bundle\", \"bundle\": [" + bundle + "]}]}");
		Game.hover(0);
		try {
			Game.press(Game.ALT, Game.SHIFT);
			assertTrue(Game.until(() -> !Game.panel().isEmpty()));
			assertEquals(27, Game.panel().stream().filter(line -> line.startsWith("item ")).count());
			// 30 stacks less the 27 drawn cells leaves 3, hence "+3 more".
			assertTrue(Game.panel().stream().anyMatch(line -> line.startsWith("text ") && line.endsWith(" +3 more")));
		} finally {
			Game.releaseAll();
		}
	}
}
