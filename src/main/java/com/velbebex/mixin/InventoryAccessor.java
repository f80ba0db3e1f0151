/*
 * Exposes class_1661's field_7547 list of class_1799 and its int field_7545 through
 * Mixin-generated getters, used by casting to this interface.
 */
package com.velbebex.mixin;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1661.class)
public interface InventoryAccessor {
    @Accessor("field_7547")
    class_2371<class_1799> velbeBex_getItems();

    @Accessor("field_7545")
    int velbeBex_getSelected();
}
