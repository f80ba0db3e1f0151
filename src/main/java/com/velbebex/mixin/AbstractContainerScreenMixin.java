/*
 * Hooks three methods of class_465: while a preview is visible it draws the VelbeBex tooltip
 * instead of method_2380's body, it draws the sort button after method_25394, and it claims left
 * clicks on that button in method_25402. Every handler catches and logs any Throwable, so errors
 * in the added code do not reach the screen's own call.
 */
package com.velbebex.mixin;

import com.velbebex.client.VelbeBexClient;
import com.velbebex.renderer.VelbeBexRenderer;
import com.velbebex.sort.ShulkerSortHook;

import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {

    @Inject(method = "method_2380", at = @At("HEAD"), cancellable = true)
    private void velbeBex_hideVanillaTooltip(class_332 graphics, int mouseX, int mouseY, CallbackInfo ci) {
        if (VelbeBexClient.isPreviewVisible()) {
            try {
                VelbeBexRenderer.renderContainerTooltip(graphics, VelbeBexClient.getHoveredItem(), mouseX, mouseY);
            } catch (Throwable t) {
                VelbeBexClient.LOGGER.error("VelbeBex preview render error", t);
            }
            // Cancels even when rendering threw, so method_2380's body stays skipped whenever the
            // preview is visible.
            ci.cancel();
        }
    }

    @Inject(method = "method_25394", at = @At("RETURN"))
    private void velbeBex_renderSortButton(class_332 graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        try {
            // Runs at RETURN, so the button is drawn after everything the screen's render body
            // drew.
            ShulkerSortHook.render((class_465<?>) (Object) this, graphics, mouseX, mouseY);
        } catch (Throwable t) {
            VelbeBexClient.LOGGER.error("VelbeBex sort button render error", t);
        }
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void velbeBex_sortClick(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (button != 0) return;
        try {
            class_465<?> self = (class_465<?>) (Object) this;
            if (ShulkerSortHook.isOverButton(self, mouseX, mouseY)) {
                ShulkerSortHook.onClick(self);
                // This cancels method_25402 and reports the click as handled; if onClick throws,
                // no value is set and the original method still runs.
                cir.setReturnValue(true);
            }
        } catch (Throwable t) {
            VelbeBexClient.LOGGER.error("VelbeBex sort button click error", t);
        }
    }
}
