package com.velbebex.portable;

import com.velbebex.client.VelbeBexClient;
import com.velbebex.mixin.InventoryAccessor;
import com.velbebex.util.ShulkerEditUtil;
import com.velbebex.util.ShulkerItemUtil;

import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;

/**
 * Polls the use key each tick and opens a portable shulker box on its pressed-edge.
 * Disabled unless a {@link PortableOpener} handler is installed.
 */
public final class PortableOpenPoll {
    private PortableOpenPoll() {
    }

    /**
     * Previous tick's key state. It is not updated while the early returns apply, so a key held as
     * they stop applying counts as a fresh press.
     */
    private static boolean wasUseDown;

    public static void tick(class_310 mc) {
        if (mc == null || mc.field_1724 == null || mc.field_1690 == null) return;
        // The feature is disabled while no handler is installed
        if (!PortableOpener.hasHandler()) return;
        // Single-player only
        if (!ShulkerEditUtil.isSingleplayer(mc)) return;
        // React only to the moment the use key goes down; key bindings are not updated while a screen is open
        boolean useDown = VelbeBexClient.isBindDown(mc.method_22683().method_4490(), mc.field_1690.field_1904);
        // True only on the tick the key goes down; holding it opens once.
        boolean usePressed = useDown && !wasUseDown;
        // Updated before the screen checks, so a press on a screen that does not trigger is still
        // used up.
        wasUseDown = useDown;
        if (!usePressed) return;
        class_437 screen = VelbeBexClient.currentScreen(mc);
        if (screen == null) {
            pollWorld(mc);
        } else if (screen instanceof class_465) {
            pollInventory(mc);
        }
        // Other screens do not trigger
    }

    private static void pollWorld(class_310 mc) {
        class_1799 main = mc.field_1724.method_6047();
        class_1799 off = mc.field_1724.method_6079();
        boolean mainOk = ShulkerItemUtil.isShulkerBox(main);
        boolean offOk = ShulkerItemUtil.isShulkerBox(off);
        if (!mainOk && !offOk) return;
        // If aiming at something, leave the click to vanilla
        class_239 hitResult = mc.field_1765;
        if (hitResult != null && hitResult.method_17783() != class_239.class_240.field_1333) return;
        // The main hand wins when both hands hold a shulker box.
        if (mainOk) {
            PortableOpener.open(mc, PortableOpener.SECTION_MAIN, ((InventoryAccessor) mc.field_1724.method_31548()).velbeBex_getSelected());
        } else {
            // Index 0 is only a placeholder; for the offhand section the menu never reads the
            // index.
            PortableOpener.open(mc, PortableOpener.SECTION_OFFHAND, 0);
        }
    }

    private static void pollInventory(class_310 mc) {
        if (!mc.field_1724.field_7512.method_34255().method_7960()) return;
        class_1799 hovered = VelbeBexClient.getHoveredItem();
        if (hovered.method_7960() || !ShulkerItemUtil.isShulkerBox(hovered)) return;
        int slot = -1;
        // Matched by identity, not equality, so an equal stack elsewhere, for example in the open
        // container, does not count.
        for (int i = 0; i < ((InventoryAccessor) mc.field_1724.method_31548()).velbeBex_getItems().size(); i++) {
            if (((InventoryAccessor) mc.field_1724.method_31548()).velbeBex_getItems().get(i) == hovered) {
                slot = i;
                break;
            }
        }
        if (slot < 0) {
            // Only shulker boxes in the player's own inventory can be opened
            VelbeBexClient.showActionBar(class_2561.method_43471("shulker-viewer.msg.from_inventory_only"));
            return;
        }
        PortableOpener.open(mc, PortableOpener.SECTION_MAIN, slot);
    }
}
