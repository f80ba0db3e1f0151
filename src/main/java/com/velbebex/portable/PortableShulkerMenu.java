/*
 * Runs a 27-slot menu over a class_1277 copy of a shulker's contents, and writes changes back to
 * the source shulker in the player's inventory or offhand. The provider builds the menu and sets
 * the owner. Each later change to the copy then saves at once, and closing saves again. Clicks on
 * the source slot, and number-key swaps into it, are blocked so the source stays in place. If the
 * source is no longer a shulker box when saving, the contents are handed to the player and the
 * copy is emptied.
 */
package com.velbebex.portable;

import com.velbebex.mixin.InventoryAccessor;
import com.velbebex.util.ShulkerItemUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1733;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Three-row container menu backed by a copy of a shulker box's contents; changes are
 * written back into the shulker item.
 */
public class PortableShulkerMenu extends class_1733 {
    private final class_1277 box;
    /**
     * SECTION_OFFHAND saves read the offhand stack directly. Otherwise index is the slot in the
     * player inventory's items list.
     */
    private final int section;
    private final int index;
    /**
     * This stays null unless the opening player was a class_3222, and then change-triggered saves
     * never run.
     */
    private class_3222 owner;

    public PortableShulkerMenu(int containerId, class_1661 playerInventory, class_1277 box, int section, int index) {
        super(containerId, playerInventory, box);
        this.box = box;
        this.section = section;
        this.index = index;
    }

    void setOwner(class_3222 owner) {
        this.owner = owner;
    }

    public boolean method_7597(class_1657 player) {
        return true; // Container is always accessible for the player
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The source shulker stays in its slot while its contents are open here
        boolean onSource = section == PortableOpener.SECTION_MAIN && slotIndex >= 0 && slotIndex < field_7761.size()
                && field_7761.get(slotIndex).field_7871 instanceof class_1661 && field_7761.get(slotIndex).method_34266() == index;
        // A field_7791 action whose button equals the source slot is blocked. For offhand sections
        // the button is compared to 40 instead. Example: SECTION_MAIN, index 3, button 3 is
        // ignored.
        boolean swapsSource = actionType == class_1713.field_7791 && button == (section == PortableOpener.SECTION_OFFHAND ? 40 : index);
        if (onSource || swapsSource) return;
        super.method_7593(slotIndex, button, actionType, player);
    }

    @Override
    public void method_7609(class_1263 container) {
        super.method_7609(container);
        // Only changes to the copied box trigger a save; changes to other containers in the menu
        // do not.
        if (owner != null && container == box) {
            saveBox(owner);
        }
    }

    public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (player instanceof class_3222 sp) {
            // Closing saves one last time, even when no owner was set.
            saveBox(sp);
            sp.field_7498.method_37420();
        }
    }

    private void saveBox(class_3222 sp) {
        class_1661 inv = sp.method_31548();
        class_1799 shulker;
        if (section == PortableOpener.SECTION_OFFHAND) {
            shulker = sp.method_6079();
            if (shulker.method_7960()) {
                dropAll(sp);
                return;
            }
        } else {
            // An index outside the items list counts as a missing source, so the contents are
            // handed out rather than lost.
            if (index < 0 || index >= ((InventoryAccessor) inv).velbeBex_getItems().size()) {
                dropAll(sp);
                return;
            }
            shulker = inv.method_5438(index);
        }
        // The source shulker is gone: hand the contents to the player instead
        if (!ShulkerItemUtil.isShulkerBox(shulker)) {
            dropAll(sp);
            return;
        }
        // All 27 slots are written, empty ones included, so slots emptied in the menu also clear
        // in the shulker.
        List<class_1799> contents = new ArrayList<>(27);
        for (int i = 0; i < 27; i++) {
            contents.add(box.method_5438(i));
        }
        ShulkerItemUtil.setShulkerContents(shulker, contents);
        inv.method_5431();
    }

    private void dropAll(class_3222 sp) {
        for (int i = 0; i < 27; i++) {
            class_1799 stack = box.method_5438(i);
            if (!stack.method_7960()) {
                // A copy is handed over and then the slot is cleared, so a later save cannot write
                // the same items back or hand them out twice.
                sp.method_7328(stack.method_7972(), false);
                box.method_5447(i, class_1799.field_8037);
            }
        }
        box.method_5431();
    }
}
