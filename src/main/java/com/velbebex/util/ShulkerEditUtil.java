package com.velbebex.util;

import com.velbebex.mixin.InventoryAccessor;

import net.minecraft.class_1132;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * Shared helpers for paths that edit shulker contents, which is only possible
 * through the integrated server; callers gate on {@link #isSingleplayer(class_310)}.
 */
public final class ShulkerEditUtil {

    private ShulkerEditUtil() {}

    /** @return true iff we are on the integrated (singleplayer) server. */
    public static boolean isSingleplayer(class_310 mc) {
        if (mc == null || mc.field_1724 == null) return false;
        // Both the integrated-server flag and a live server instance are required before callers
        // touch server-side state.
        if (!mc.method_1496()) return false;
        return mc.method_1576() != null;
    }

    /**
     * The integrated-server counterpart of the local player, or {@code null} when not
     * in singleplayer or when it can't be resolved.
     */
    public static class_3222 serverPlayer(class_310 mc) {
        if (!isSingleplayer(mc)) return null;
        class_1132 server = mc.method_1576();
        if (server == null || mc.field_1724 == null) return null;
        // Resolved by the client player's UUID in the integrated server's player list.
        return server.method_3760().method_14602(mc.field_1724.method_5667());
    }

    /**
     * Index of the given item <b>reference</b> within the local player's main
     * inventory item list, or {@code -1} if it isn't there. Uses reference identity so
     * the exact instance is found.
     */
    public static int findPlayerMainSlot(class_310 mc, class_1799 ref) {
        // An empty ref yields -1 rather than matching some empty slot.
        if (mc == null || mc.field_1724 == null || ref == null || ref.method_7960()) return -1;
        class_2371<class_1799> items = ((InventoryAccessor) mc.field_1724.method_31548()).velbeBex_getItems();
        for (int i = 0; i < items.size(); i++) {
            // Reference comparison: an equal-looking copy in another slot does not count.
            if (items.get(i) == ref) return i;
        }
        return -1;
    }
}
