/*
 * Adds lines to the text-line list that class_1799's method_7950 returns. For container items it
 * appends a blank spacer line and the key hint lines from VelbeBexClient. Shulker boxes in
 * singleplayer also get one more styled hint line.
 */
package com.velbebex.mixin;

import com.velbebex.client.VelbeBexClient;
import com.velbebex.util.ShulkerEditUtil;
import com.velbebex.util.ShulkerItemUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Inject(method = "method_7950", at = @At("RETURN"), cancellable = true)
    private void velbeBex_appendKeyHint(class_1792.class_9635 context, class_1657 player, class_1836 flag,
                                     CallbackInfoReturnable<List<class_2561>> cir) {
        // The cast through Object is needed because the mixin class is not a class_1799 at compile
        // time; at runtime this is the target instance.
        class_1799 self = (class_1799)(Object)this;
        if (!ShulkerItemUtil.isContainerItem(self)) return;
        List<class_2561> returnValue = cir.getReturnValue();
        // A null result is left as it is rather than replaced.
        if (returnValue == null) return;
        // Additions go into a copy, so the returned list object itself is never changed;
        // setReturnValue later swaps in the copy.
        List<class_2561> result = new ArrayList<>(returnValue);
        result.add(class_2561.method_43470(""));
        result.addAll(VelbeBexClient.getKeyHintLines());
        // Shown only for shulker boxes, and only in singleplayer
        if (ShulkerItemUtil.isShulkerBox(self) && ShulkerEditUtil.isSingleplayer(class_310.method_1551())) {
            // One line is built from an empty root: the translated hint in one format, a space,
            // then the key text in two combined formats.
            result.add(class_2561.method_43473()
                .method_10852(class_2561.method_43471("shulker-viewer.hint.real").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(" "))
                .method_10852(class_2561.method_43471("shulker-viewer.hint.real.key")
                    .method_27695(class_124.field_1075, class_124.field_1067)));
        }
        cir.setReturnValue(result);
    }
}
