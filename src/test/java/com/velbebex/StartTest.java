/*
 * Checks that the mod started with the game: both key bindings are registered, the portable opener
 * and sort requester have handlers, and the accessor mixin reads the chest screen's left edge.
 */
package com.velbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velbebex.client.VelbeBexClient;
import com.velbebex.mixin.AbstractContainerScreenAccessor;
import com.velbebex.portable.PortableOpener;
import com.velbebex.sort.SortRequester;

import net.minecraft.class_304;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void theModStartsThroughItsFabricModJsonWithItsMixinsApplied() {
		Game.load("{\"chest\": []}");
		assertTrue(class_304.ALL.containsAll(java.util.List.of(VelbeBexClient.PREVIEW_BIND, VelbeBexClient.OPEN_BIND)));
		assertTrue(PortableOpener.hasHandler());
		assertTrue(SortRequester.hasHandler());
		// (854 - 176) / 2 = 339: a 176-wide container centred in an 854-wide window.
		assertEquals((854 - 176) / 2, ((AbstractContainerScreenAccessor) Game.CLIENT.field_1755).velbeBex_getLeftPos());
	}
}
