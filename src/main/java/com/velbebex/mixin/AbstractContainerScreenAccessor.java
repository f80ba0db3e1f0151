/*
 * Exposes four private int fields of class_465 through Mixin-generated getters; callers cast a
 * class_465 instance to this interface to read them.
 */
package com.velbebex.mixin;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("field_2776")
    int velbeBex_getLeftPos();

    @Accessor("field_2800")
    int velbeBex_getTopPos();

    @Accessor("field_2792")
    int velbeBex_getImageWidth();

    @Accessor("field_2779")
    int velbeBex_getImageHeight();
}
