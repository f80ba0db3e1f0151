/*
 * Checks that Shift+Ctrl over a shulker box in a chest opens a ShulkerContentViewScreen showing
 * its contents. Clicking a slot there and pressing E change neither the view, its cursor nor the
 * box item. Escape returns to the same chest screen holding the same stack, and a bundle opens no
 * view.
 */
package com.velbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velbebex.gui.ShulkerContentViewScreen;
import com.velbebex.util.ShulkerItemUtil;

import java.awt.event.KeyEvent;

import net.minecraft.class_1799;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class ReadOnlyViewTest {
	@Test
	void shiftCtrlOverAShulkerBoxOpensAViewThatChangesNothingAndEscapeGoesBack() {
		Game.load("""
				{"chest": [{"slot": 0, "id": "minecraft:shulker_box", "contents": [{"slot": 0, "id": "minecraft:diamond", "count": 5}]},
				           {"slot": 1, "id": "minecraft:bundle", "bundle": [{"id": "minecraft:stick"}]}]}""");
		class_437 chest = Game.CLIENT.field_1755;
		// Kept so the end of the test can check by identity that leaving the view left this very
		// stack in place.
		class_1799 box = Game.CLIENT.field_1724.field_7512.field_7761.get(0).method_7677();
		Game.hover(0);
		try {
			Game.press(Game.SHIFT, Game.CTRL);
			// The view opens while the keys are held; they are let go before it is clicked.
			assertTrue(Game.until(() -> Game.CLIENT.field_1755 instanceof ShulkerContentViewScreen));
		} finally {
			Game.releaseAll();
		}
		ShulkerContentViewScreen view = (ShulkerContentViewScreen) Game.CLIENT.field_1755;
		assertEquals("minecraft:diamond 5", view.method_17577().field_7761.get(0).method_7677().toString());
		Game.hover(0);
		Game.click();
		// E, the inventory key, must not close or replace the view.
		Game.type(KeyEvent.VK_E);
		assertSame(view, Game.CLIENT.field_1755);
		assertEquals("minecraft:diamond 5", view.method_17577().field_7761.get(0).method_7677().toString());
		assertEquals("empty", view.method_17577().method_34255().toString());

		assertEquals("minecraft:diamond 5", ShulkerItemUtil.getShulkerContents(box).get(0).toString());

		Game.type(KeyEvent.VK_ESCAPE);
		assertSame(chest, Game.CLIENT.field_1755);
		assertSame(box, Game.CLIENT.field_1724.field_7512.field_7761.get(0).method_7677());

		Game.hover(1);
		try {
			Game.press(Game.SHIFT, Game.CTRL);
			// Since a bundle opens no view, 300 ms of frames are run and the chest screen must
			// still be the open one.
			Game.runFor(300);
			assertSame(chest, Game.CLIENT.field_1755);
		} finally {
			Game.releaseAll();
		}
	}
}
