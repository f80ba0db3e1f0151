/*
 * Checks opening a shulker box from the player's own inventory with a right click. Edits made in
 * that screen are written into the item when it closes. The open box cannot be picked up, a
 * shulker box cannot be put inside it, and the cursor's stack goes back to the inventory on
 * closing. The offhand box opens when the hand has none; a box in a chest or outside singleplayer
 * does not open.
 */
package com.velbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velbebex.util.ShulkerItemUtil;

import java.awt.event.KeyEvent;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class PortableShulkerTest {
	@Test
	void rightClickOpensTheShulkerBoxInHandAndClosingWritesTheEditsIntoIt() {
		Game.load("""
				{"inventory": [{"slot": 0, "id": "minecraft:shulker_box", "contents": [{"slot": 0, "id": "minecraft:diamond", "count": 5}]},
				               {"slot": 9, "id": "minecraft:dirt", "count": 7}]}""");
		// Holds the right button until a screen opens; the result is false if three seconds pass
		// first.
		assertTrue(Game.rightClickUntil(() -> Game.CLIENT.field_1755 != null));
		assertEquals("class_495 \"shulker_box\"", Game.CLIENT.field_1755.toString());
		assertEquals("minecraft:diamond 5", Game.slots().get(0));
		// Box slots take menu indexes 0 to 26, so 27 is the first main-inventory slot, inventory
		// slot 9, holding the 7 dirt that the click picks up.
		Game.hover(27);
		Game.click();
		// Puts the dirt from the cursor into box slot 1.
		Game.hover(1);
		Game.click();
		Game.type(KeyEvent.VK_ESCAPE);
		assertNull(Game.CLIENT.field_1755);
		class_1661 inventory = Game.CLIENT.field_1724.method_31548();
		assertEquals(List.of("minecraft:diamond 5", "minecraft:dirt 7"),
				ShulkerItemUtil.getShulkerContents(inventory.method_5438(0)).subList(0, 2).stream().map(Object::toString).toList());
		assertTrue(inventory.method_5438(9).method_7960());
	}

	@Test
	void theOpenBoxStaysInItsSlotTakesNoShulkerBoxAndTheCursorStackGoesBackOnClosing() {
		Game.load("""
				{"inventory": [{"slot": 0, "id": "minecraft:shulker_box", "contents": [{"slot": 0, "id": "minecraft:diamond", "count": 5}]},
				               {"slot": 10, "id": "minecraft:red_shulker_box"}]}""");
		assertTrue(Game.rightClickUntil(() -> Game.CLIENT.field_1755 != null));
		// Index 54 comes after 27 box slots and 27 main-inventory slots, so it is hotbar slot 0,
		// the open box itself; the click must leave the cursor empty.
		Game.hover(54);
		Game.click();
		assertTrue(Game.CLIENT.field_1724.field_7512.method_34255().method_7960());
		// Index 28 is inventory slot 10, the red shulker box, which this click puts on the cursor.
		Game.hover(28);
		Game.click();
		Game.hover(1);
		Game.click();
		// The box slot refuses a shulker box, so it stays empty and the red box stays on the
		// cursor.
		assertEquals("empty", Game.slots().get(1));
		Game.type(KeyEvent.VK_ESCAPE);
		class_1661 inventory = Game.CLIENT.field_1724.method_31548();
		assertEquals(List.of("minecraft:diamond 5", "empty"),
				ShulkerItemUtil.getShulkerContents(inventory.method_5438(0)).subList(0, 2).stream().map(Object::toString).toList());
		// Closing puts the cursor's red box somewhere in the main inventory, so only its presence
		// is checked.
		assertTrue(inventory.field_7547.stream().anyMatch(stack -> stack.toString().equals("minecraft:red_shulker_box 1")));
	}

	@Test
	void theOffhandBoxOpensWhenTheHandHasNoneButNotABoxInAChestNorOutsideSingleplayer() {
		Game.load("{\"offhand\": {\"id\": \"minecraft:red_shulker_box\"}}");
		assertTrue(Game.rightClickUntil(() -> Game.CLIENT.field_1755 != null));
		assertEquals("class_495 \"red_shulker_box\"", Game.CLIENT.field_1755.toString());

		// Loading a chest leaves its screen open; a right click over its slot 4 gives only an
		// action-bar message and keeps that same screen.
		Game.load("{\"chest\": [{\"slot\": 4, \"id\": \"minecraft:blue_shulker_box\"}]}");
		class_437 chest = Game.CLIENT.field_1755;
		Game.hover(4);
		assertTrue(Game.rightClickUntil(() -> Game.CLIENT.field_1724.actionBar != null));
		assertEquals("Only shulker boxes in your own inventory can be opened", Game.CLIENT.field_1724.actionBar);
		assertSame(chest, Game.CLIENT.field_1755);

		Game.load("{\"singleplayer\": false, \"inventory\": [{\"slot\": 0, \"id\": \"minecraft:shulker_box\"}]}");
		// Outside singleplayer no screen opens, so the wait runs out and gives false.
		assertFalse(Game.rightClickUntil(() -> Game.CLIENT.field_1755 != null));
	}
}
