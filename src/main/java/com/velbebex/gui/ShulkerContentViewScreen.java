package com.velbebex.gui;

import com.velbebex.util.ShulkerItemUtil;

import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_437;
import net.minecraft.class_476;

import org.lwjgl.glfw.GLFW;

/**
 * Read-only screen that shows a shulker box's 27 items in a chest-style 9x3 layout.
 * Clicks, drags and all keys except Escape are swallowed; closing returns to the parent screen.
 */
public class ShulkerContentViewScreen extends class_476 {

    private final class_437 parent;

    protected ShulkerContentViewScreen(class_1707 menu,
            class_1661 playerInventory, class_2561 title, class_437 parent) {
        super(menu, playerInventory, title);
        this.parent = parent;
    }

    public static ShulkerContentViewScreen create(class_1799 shulker, class_437 parent) {
        class_310 mc = class_310.method_1551();
        List<class_1799> contents = ShulkerItemUtil.getShulkerContents(shulker);
        // Build local container with 27 slots
        class_1277 container = new class_1277(27);
        for (int i = 0; i < contents.size(); i++) {
            container.method_5447(i, contents.get(i));
        }
        // Chest-style 9x3 menu over the local copy of the contents.
        class_1707 menu = new class_1707(
                class_3917.field_17326,
                0, mc.field_1724.method_31548(), container, 3);
        return new ShulkerContentViewScreen(menu, mc.field_1724.method_31548(), shulker.method_7964(), parent);
    }

    // Never pause the singleplayer game world under the preview.
    @Override
    public boolean method_25421() { return false; }

    // Disable ALL item interaction — view only.
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { return true; }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) { return true; }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            return super.method_25404(keyCode, scanCode, modifiers);
        }
        return true;
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
