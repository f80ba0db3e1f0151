/*
 * Clicks the mod's sort button on a chest or an opened shulker box and checks the slots and the
 * action-bar message. MIXED sorts to netherite, diamond, book, dirt and 23 empties, and a second
 * click reports "Already sorted". Equal dirt stacks are reordered by count without merging.
 * Outside singleplayer the click only gives a message and no slot changes.
 */
package com.velbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velbebex.sort.ShulkerSortHook;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_465;

import org.junit.jupiter.api.Test;

class SortButtonTest {
	private static final String MIXED = """
			[{"slot": 0, "id": "minecraft:enchanted_book", "enchanted": true}, {"slot": 5, "id": "minecraft:dirt", "count": 20},
			 {"slot": 11, "id": "minecraft:diamond", "count": 3}, {"slot": 17, "id": "minecraft:netherite_ingot", "count": 2}]""";
	/**
	 * 27 expected slots: the four sorted stacks, then 23 empties.
	 */
	private static final List<String> SORTED = sorted();

	private static List<String> sorted() {
		List<String> slots = new ArrayList<>(List.of("minecraft:netherite_ingot 2", "minecraft:diamond 3", "minecraft:enchanted_book 1", "minecraft:dirt 20"));
		slots.addAll(Collections.nCopies(23, "empty"));
		return slots;
	}

	private static void clickSortButton() {
		class_465<?> screen = (class_465<?>) Game.CLIENT.field_1755;
		// Cleared first so a message from an earlier click cannot satisfy a later wait.
		Game.CLIENT.field_1724.actionBar = null;
		// Aims 6 pixels inside the top-left corner that ShulkerSortHook gives for this screen.
		Game.moveTo(ShulkerSortHook.buttonX(screen) + 6, ShulkerSortHook.buttonY(screen) + 6);
		Game.click();
	}

	@Test
	void theButtonSortsAChestByValueAndSaysSoOnlyOnce() {
		Game.load("{\"chest\": " + MIXED + "}");
		clickSortButton();
		assertTrue(Game.until(() -> "Sorted".equals(Game.CLIENT.field_1724.actionBar)));
		assertEquals(SORTED, Game.slots());
		clickSortButton();
		// Checked with no wait: click's 100 ms of frames are enough for this message.
		assertEquals("Already sorted", Game.CLIENT.field_1724.actionBar);

		Game.type(KeyEvent.VK_ESCAPE);
		Game.type(KeyEvent.VK_E);
		// Escape closes the chest and E opens the player's own inventory; a frame's first line
		// names the screen class.
		assertTrue(Game.CLIENT.lastFrame.get(0).startsWith("class_465"));
		// That inventory screen draws no fill line.
		assertFalse(Game.CLIENT.lastFrame.stream().anyMatch(line -> line.startsWith("fill ")));
	}

	@Test
	void stacksOfOneItemSwapWithoutMergingAndPlacedSlotsStay() {
		Game.load("""
				{"chest": [{"slot": 0, "id": "minecraft:dirt", "count": 10}, {"slot": 1, "id": "minecraft:dirt", "count": 20},
				           {"slot": 3, "id": "minecraft:dirt", "count": 20}, {"slot": 4, "id": "minecraft:dirt", "count": 10}]}""");
		clickSortButton();
		assertTrue(Game.until(() -> "Sorted".equals(Game.CLIENT.field_1724.actionBar)));
		// Both 20s move ahead of both 10s, and none merge, though 20 + 10 would fit in a stack of
		// 64.
		assertEquals(List.of("minecraft:dirt 20", "minecraft:dirt 20", "minecraft:dirt 10", "minecraft:dirt 10", "empty"),
				Game.slots().subList(0, 5));
	}

	@Test
	void theButtonSortsAnOpenedShulkerBoxButOnlyInSingleplayer() {
		Game.load("{\"inventory\": [{\"slot\": 0, \"id\": \"minecraft:shulker_box\", \"contents\": " + MIXED + "}]}");
		assertTrue(Game.rightClickUntil(() -> Game.CLIENT.field_1755 != null));
		clickSortButton();
		assertTrue(Game.until(() -> "Sorted".equals(Game.CLIENT.field_1724.actionBar)));
		assertEquals(SORTED, Game.slots());

		// The same mixed chest with singleplayer off.
		Game.load("{\"singleplayer\": false, \"chest\": " + MIXED + "}");
		List<String> before = Game.slots();
		clickSortButton();
		assertEquals("Sorting works in singleplayer only", Game.CLIENT.field_1724.actionBar);
		// Two more ticks, so a late change would show before the slots are compared.
		Game.runFor(100);
		assertEquals(before, Game.slots());
	}
}
