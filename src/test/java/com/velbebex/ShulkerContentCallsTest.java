/*
 * Calls the mod's helpers directly. sortAndCompact merges stacks and pads the list to 27,
 * getItemCount counts a box's contents, and ShulkerEditUtil finds the server player and a stack's
 * main-inventory slot. ItemValueComparator's order is also checked on value ties.
 */
package com.velbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.velbebex.sort.ItemValueComparator;
import com.velbebex.util.ShulkerEditUtil;
import com.velbebex.util.ShulkerItemUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ShulkerContentCallsTest {
	private static class_1799 stack(String id, int count, boolean enchanted) {
		// Looks the item up by id in the item registry; the third argument marks the stack
		// enchanted.
		return new class_1799(class_7923.field_41178.get(id), count, enchanted);
	}

	private static List<String> names(List<class_1799> stacks) {
		return stacks.stream().map(Object::toString).toList();
	}

	@Test
	void contentCallsWorkOnTheGamesItemsAndPlayers() {
		// The two 40-dirt stacks merge into 64 + 16 (max 64), the diamond sorts first, the empty
		// stack goes after them, and the list is padded to 27.
		List<class_1799> compacted = ShulkerItemUtil.sortAndCompact(List.of(stack("minecraft:dirt", 40, false),
				stack("minecraft:diamond", 3, false), stack("minecraft:dirt", 40, false), class_1799.field_8037));
		assertEquals(27, compacted.size());
		assertEquals(List.of("minecraft:diamond 3", "minecraft:dirt 64", "minecraft:dirt 16", "empty"), names(compacted.subList(0, 4)));

		Game.load("""
				{"inventory": [{"slot": 3, "id": "minecraft:shulker_box", "contents": [
				  {"slot": 0, "id": "minecraft:dirt"}, {"slot": 5, "id": "minecraft:stick"}]}, {"slot": 4, "id": "minecraft:dirt"}]}""");
		class_1799 box = Game.CLIENT.field_1724.method_31548().method_5438(3);
		// A box holding a dirt and a stick gives 2; the plain dirt below is not a box and gives 0.
		assertEquals(2, ShulkerItemUtil.getItemCount(box));
		assertEquals(0, ShulkerItemUtil.getItemCount(Game.CLIENT.field_1724.method_31548().method_5438(4)));
		// In singleplayer serverPlayer finds a player whose method_5667 equals the client
		// player's.
		assertEquals(Game.CLIENT.field_1724.method_5667(), ShulkerEditUtil.serverPlayer(Game.CLIENT).method_5667());
		assertEquals(3, ShulkerEditUtil.findPlayerMainSlot(Game.CLIENT, box));
		// The stack from method_7972 is not found in the inventory, so the search gives -1.
		assertEquals(-1, ShulkerEditUtil.findPlayerMainSlot(Game.CLIENT, box.method_7972()));

		Game.load("{\"singleplayer\": false}");
		// With singleplayer off there is no server player, so this gives null.
		assertNull(ShulkerEditUtil.serverPlayer(Game.CLIENT));
	}

	@Test
	void sortOrderBreaksValueTiesByIdThenLargerCountAndPutsEmptiesLast() {
		List<class_1799> stacks = new ArrayList<>(List.of(class_1799.field_8037, stack("minecraft:stick", 1, false),
				stack("minecraft:oak_planks", 2, false), stack("minecraft:birch_planks", 5, false),
				stack("minecraft:oak_planks", 7, false), stack("minecraft:book", 1, true)));
		// The enchanted book comes first; the two planks tie, so the id puts birch before oak, the
		// oak 7 goes before the oak 2, and the empty stack goes last.
		stacks.sort(ItemValueComparator.comparator());
		assertEquals(List.of("minecraft:book 1", "minecraft:birch_planks 5", "minecraft:oak_planks 7", "minecraft:oak_planks 2",
				"minecraft:stick 1", "empty"), names(stacks));
	}
}
