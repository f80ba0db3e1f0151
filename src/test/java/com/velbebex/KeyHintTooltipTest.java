/*
 * Checks the hint lines under tooltips: a shulker box and a bundle get a blank line, then the
 * preview and view keys. Only a shulker box in singleplayer also gets the right-click line, and
 * dirt gets no hint at all.
 */
package com.velbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class KeyHintTooltipTest {
	private static final String CHEST = """
			"chest": [{"slot": 0, "id": "minecraft:shulker_box"}, {"slot": 1, "id": "minecraft:bundle"}, {"slot": 2, "id": "minecraft:dirt"}]""";
	private static final String PREVIEW = "Preview: Left Alt + Shift";
	private static final String VIEW = "View: Left Shift + Ctrl";

	@Test
	void shulkerBoxesAndBundlesNameTheKeysAndOnlyASingleplayerShulkerBoxTheRightClick() {
		Game.load("{" + CHEST + "}");
		Game.hover(0);
		assertEquals(List.of("shulker_box", "", PREVIEW, VIEW, "Open and edit: Right Click"), Game.tooltip());
		Game.hover(1);
		assertEquals(List.of("bundle", "", PREVIEW, VIEW), Game.tooltip());
		Game.hover(2);
		assertEquals(List.of("dirt"), Game.tooltip());

		// The same chest with singleplayer off: the right-click line is gone.
		Game.load("{\"singleplayer\": false, " + CHEST + "}");
		Game.hover(0);
		assertEquals(List.of("shulker_box", "", PREVIEW, VIEW), Game.tooltip());
	}
}
