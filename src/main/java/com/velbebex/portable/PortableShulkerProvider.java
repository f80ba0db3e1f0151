/*
 * Snapshots a shulker's contents into a new 27-slot class_1277 when constructed. The item's name
 * is used as the title. Each PortableShulkerMenu it creates gets that same box, along with section
 * and index. When the opening player is a class_3222, the menu gets that player as owner, which
 * turns on saving for each change.
 */
package com.velbebex.portable;

import com.velbebex.util.ShulkerItemUtil;

import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

/**
 * Menu provider that opens a {@link PortableShulkerMenu} for a shulker box item.
 */
public class PortableShulkerProvider implements class_3908 {
    private final class_1277 box;
    private final class_2561 title;
    private final int section;
    private final int index;

    public PortableShulkerProvider(class_1799 shulker, int section, int index) {
        List<class_1799> contents = ShulkerItemUtil.getShulkerContents(shulker);

        this.box = new class_1277(27);
        // Slots past the end of the contents list stay empty.
        for (int i = 0; i < contents.size(); i++) {
            this.box.method_5447(i, contents.get(i));
        }
        // The title is read once here, so a rename after construction does not change it.
        this.title = shulker.method_7964();
        this.section = section;
        this.index = index;
    }

    public class_2561 method_5476() {
        return this.title;
    }

    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        // Every menu from this provider shares one box instance rather than a fresh copy.
        PortableShulkerMenu menu = new PortableShulkerMenu(containerId, playerInventory, this.box, this.section, this.index);
        if (player instanceof class_3222 sp) {
            menu.setOwner(sp);
        }
        return menu;
    }
}
