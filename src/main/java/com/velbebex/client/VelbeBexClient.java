/*
 * Client entry point that registers two key mappings, routes the portable-open and sort hooks to
 * their handlers, and listens to every screen's after-render event and to the end of each client
 * tick. On each rendered frame it works out which container item is under the mouse and stores it
 * in the static hoveredItem. It then advances the sort queue and polls keys to decide whether the
 * preview shows or the read-only content screen opens. The static hover, preview and
 * previous-frame flags are shared across these methods and read back through getters such as
 * isPreviewVisible and getHoveredItem. Portable opening finds the player on the integrated server
 * and opens the menu on that server's thread.
 */
package com.velbebex.client;

import com.velbebex.gui.ShulkerContentViewScreen;
import com.velbebex.mixin.AbstractContainerScreenAccessor;
import com.velbebex.mixin.InventoryAccessor;
import com.velbebex.mixin.KeyMappingAccessor;
import com.velbebex.portable.PortableOpenPoll;
import com.velbebex.portable.PortableOpener;
import com.velbebex.portable.PortableShulkerProvider;
import com.velbebex.sort.ShulkerSortQueue;
import com.velbebex.sort.SortRequester;
import com.velbebex.util.ShulkerItemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1132;
import net.minecraft.class_124;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VelbeBexClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("ShulkerHelper");

    /**
     * Translation key of the controls category that lists both mappings.
     */
    private static final String KEY_CATEGORY = "key.category.shulker-viewer";

    /**
     * Defaults to Left Alt, but onScreenRender treats it as the preview key only while Left Shift
     * is held and Left Control is not.
     */
    public static final class_304 PREVIEW_BIND = new class_304(
            "key.shulker-viewer.preview", class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_LEFT_ALT, KEY_CATEGORY);
    /**
     * Defaults to Left Shift, but it opens the content screen only while Left Control is held and
     * Left Alt is not, so with the defaults the combo is Shift+Ctrl.
     */
    public static final class_304 OPEN_BIND = new class_304(
            "key.shulker-viewer.open", class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_LEFT_SHIFT, KEY_CATEGORY);

    /**
     * Item under the cursor in the latest frame, or the empty stack; it becomes non-empty only
     * when isContainerItem accepts the stack.
     */
    private static class_1799 hoveredItem = class_1799.field_8037;
    /**
     * Recomputed each frame in onScreenRender, and forced false whenever hoveredItem becomes
     * empty.
     */
    private static boolean previewVisible = false;
    /**
     * Open combo and hover state from the previous frame, used for edge detection so that holding
     * the combo over one box opens it once.
     */
    private static boolean wasOpenCombo = false;
    private static boolean wasHovering = false;
    /**
     * Time of the last heartbeat log, which keeps that log to at most one line per
     * HEARTBEAT_INTERVAL_MS.
     */
    private static long lastHeartbeat = 0;
    private static final long HEARTBEAT_INTERVAL_MS = 1000L;

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(PREVIEW_BIND);
        KeyBindingHelper.registerKeyBinding(OPEN_BIND);

        PortableOpener.setHandler(VelbeBexClient::openPortableShulker);
        SortRequester.setHandler(ShulkerSortQueue::request);

        // Attach an after-render listener to every screen as it is initialized.
        ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) ->
                ScreenEvents.afterRender(screen).register(VelbeBexClient::onAfterScreenRender));

        // Poll pending portable-open requests every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(VelbeBexClient::onClientTick);

        LOGGER.info("Shulker Helper 1.2.0 initialized");
    }

    /**
     * Per-frame entry point.  Determines the container screen's origin,
     * refreshes the hover state from the mouse position, advances the sort
     * queue and handles the preview/open key combos.
     */
    private static void onAfterScreenRender(class_437 screen,
            class_332 ctx, int mouseX, int mouseY, float tickDelta) {
        // The whole body is wrapped so that a failure in hover, sort or key handling is logged
        // instead of escaping into the screen's render call.
        try {
            class_310 mc = class_310.method_1551();
            // The origin stays 0,0 for other screens, where updateHoverFromScreen rejects the
            // screen anyway.
            int leftPos = 0;
            int topPos = 0;
            // The read-only view is excluded so its own slots never count as a hover target and
            // cannot trigger another open.
            if (mc.field_1755 instanceof class_465<?> containerScreen
                    && !(mc.field_1755 instanceof ShulkerContentViewScreen)) {
                AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) containerScreen;
                leftPos = accessor.velbeBex_getLeftPos();
                topPos = accessor.velbeBex_getTopPos();
            }
            // Refresh hover every frame from the mouse position and container origin.
            boolean hovering = updateHoverFromScreen(mc, mouseX, mouseY, leftPos, topPos);
            // The sort queue advances on every rendered frame of any screen, after hover is
            // refreshed.
            ShulkerSortQueue.tick(mc);
            onScreenRender(mc, hovering);
        } catch (Throwable t) {
            LOGGER.error("VelbeBex afterRender handler error", t);
        }
    }

    /**
     * Sets hoveredItem from a mouse position and the container screen's
     * leftPos/topPos.  Returns whether the cursor is currently over a
     * non-empty container item.
     */
    public static boolean updateHoverFromScreen(class_310 client,
                                                 int mouseX, int mouseY,
                                                 int leftPos, int topPos) {
        // Each early return clears hoveredItem, which also hides the preview through
        // setHoveredItem.
        if (client == null || client.field_1724 == null || client.field_1755 == null) {
            setHoveredItem(class_1799.field_8037);
            return false;
        }
        if (client.field_1755 instanceof ShulkerContentViewScreen) {
            setHoveredItem(class_1799.field_8037);
            return false;
        }
        if (!(client.field_1755 instanceof class_465<?> screen)) {
            setHoveredItem(class_1799.field_8037);
            return false;
        }
        class_1735 hoveredSlot = null;
        // mouseX/mouseY are in GUI-scaled coordinates, same as slot coords
        // offset by leftPos/topPos.
        for (class_1735 slot : screen.method_17577().field_7761) {
            // Disabled slots are skipped.
            if (!slot.method_7682()) continue;
            // The hit box runs from one pixel left of and above the slot to 16 pixels past it, 18
            // each way; for example, leftPos 100 and slot x 8 give sx 108, which matches mouseX
            // 107 through 124.
            int sx = leftPos + slot.field_7873;
            int sy = topPos + slot.field_7872;
            if (mouseX >= sx - 1 && mouseX < sx + 17
                    && mouseY >= sy - 1 && mouseY < sy + 17) {
                // The loop has no break, so when hit boxes overlap, the last matching slot in menu
                // order wins.
                hoveredSlot = slot;
            }
        }
        // A slot without an item yields the empty stack.
        class_1799 stack = hoveredSlot != null && hoveredSlot.method_7681()
                ? hoveredSlot.method_7677() : class_1799.field_8037;
        // Only non-empty items that isContainerItem accepts count as hovering; anything else
        // stores the empty stack.
        boolean hovering = !stack.method_7960() && ShulkerItemUtil.isContainerItem(stack);
        setHoveredItem(hovering ? stack : class_1799.field_8037);
        return hovering;
    }

    public static void setHoveredItem(class_1799 stack) {
        hoveredItem = stack;
        // Clearing the hover hides the preview at once instead of waiting for the next key poll.
        if (stack.method_7960()) previewVisible = false;
    }

    /**
     * Reads the key currently bound to the mapping and polls GLFW directly: a mouse-button binding
     * goes through glfwGetMouseButton, and any other binding goes through glfwGetKey with the same
     * code.
     */
    public static boolean isBindDown(long window, class_304 bind) {
        class_3675.class_306 key = ((KeyMappingAccessor) bind).velbeBex_getKey();
        if (key.method_1442() == class_3675.class_307.field_1672) {
            return GLFW.glfwGetMouseButton(window, key.method_1444()) == GLFW.GLFW_PRESS;
        }
        return GLFW.glfwGetKey(window, key.method_1444()) == GLFW.GLFW_PRESS;
    }

    public static void onScreenRender(class_310 client, boolean hoveringShulker) {
        long now = System.currentTimeMillis();
        // A diagnostic line with the screen class name and the hovered item name, at most once per
        // second; hov reads slotOk when hovering is reported but hoveredItem is empty.
        if (now - lastHeartbeat >= HEARTBEAT_INTERVAL_MS) {
            lastHeartbeat = now;
            String hov = hoveringShulker
                    ? (hoveredItem.method_7960() ? "slotOk" : hoveredItem.method_7964().getString()) : "none";
            String scr = client != null && client.field_1724 != null && client.field_1755 != null
                    ? client.field_1755.getClass().getSimpleName() : "null";
            LOGGER.info("HB render-active screen={} hover={}", scr, hov);
        }
        // Without a player nothing can be previewed or opened; the previous-frame flags are left
        // as they were.
        if (client == null || client.field_1724 == null) {
            previewVisible = false;
            return;
        }
        // While the read-only view is open, the preview stays hidden and no new open is attempted.
        if (client.field_1755 instanceof ShulkerContentViewScreen) {
            previewVisible = false;
            return;
        }

        // Raw GLFW polling of the modifier keys.
        long window = client.method_22683().method_4490();
        // The modifiers are read from fixed left-side keys, not from key mappings, so rebinding
        // does not change them.
        boolean alt = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_PRESS;
        boolean shift = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS;
        boolean ctrl = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_CONTROL) == GLFW.GLFW_PRESS;

        // Preview = preview bind + Shift, but never while Ctrl is held.
        boolean previewCombo = isBindDown(window, PREVIEW_BIND) && shift && !ctrl;
        previewVisible = previewCombo && hoveringShulker;

        // Open combo = open bind + Ctrl, but never while Alt is held.
        boolean openCombo = isBindDown(window, OPEN_BIND) && ctrl && !alt;
        // The preview accepts any container item, but opening also requires isShulkerBox.
        boolean canOpen = hoveringShulker && ShulkerItemUtil.isShulkerBox(hoveredItem);

        // Rising edge: open only on the transition into openCombo+hovering.
        boolean shouldOpen = openCombo && canOpen
                && (!wasOpenCombo || !wasHovering);

        // Diagnostic: log state transitions.
        if (openCombo != wasOpenCombo || hoveringShulker != wasHovering) {
            LOGGER.info("State: openCombo={}, hovering={}, previewCombo={}, shouldOpen={}",
                    openCombo, hoveringShulker, previewCombo, shouldOpen);
        }

        if (shouldOpen) {
            LOGGER.info("Opening read-only shulker menu (openCombo={}, hovering={})",
                    openCombo, hoveringShulker);
            try {
                // The screen gets a copy of the stack, plus the current screen as its parent,
                // which it returns to on close.
                client.method_1507(ShulkerContentViewScreen.create(
                        hoveredItem.method_7972(), client.field_1755));
            } catch (Exception e) {
                LOGGER.error("Failed to open read-only shulker menu", e);
            }
        }

        // Previous-frame flags are stored only on frames that pass the early returns above.
        wasOpenCombo = openCombo;
        wasHovering = hoveringShulker;
    }

    private static boolean openPortableShulker(class_310 mc, int section, int index) {
        // This works only with an integrated server; without it, or without the player's
        // server-side entity, the method returns false.
        if (mc == null || mc.field_1724 == null || mc.field_1761 == null) return false;
        class_1132 server = mc.method_1576();
        if (server == null) return false;
        // The server-side player is found by the client player's UUID.
        class_3222 sp = server.method_3760().method_14602(mc.field_1724.method_5667());
        if (sp == null) return false;

        class_1799 shulker;
        // The offhand section ignores index; any other section reads the main inventory list, with
        // index checked against the list size.
        if (section == PortableOpener.SECTION_OFFHAND) {
            shulker = sp.method_6079();
        } else if (index < 0 ||
                index >= ((InventoryAccessor) sp.method_31548()).velbeBex_getItems().size()) {
            return false;
        } else {
            shulker = sp.method_31548().method_5438(index);
        }
        // Empty stacks and items that are not shulker boxes are refused before anything opens.
        if (shulker.method_7960() || !ShulkerItemUtil.isShulkerBox(shulker)) return false;

        LOGGER.info("Portable open: section={}, index={}, item={}",
                section, index, shulker.method_7964().getString());
        // Open the menu through the integrated server's player, on the server's thread.
        return CompletableFuture.supplyAsync(
                () -> sp.method_17355(new PortableShulkerProvider(shulker, section, index)).isPresent(), server).join();
    }

    public static String getBindKeyName(class_304 bind) {
        class_3675.class_306 key = ((KeyMappingAccessor) bind).velbeBex_getKey();
        // Returns the localized name of the bound key, so the hints follow rebinding.
        return key.method_27445().getString();
    }

    /**
     * Builds one line per combo: the action label, the bound key in bold, then the modifier hint,
     * each part with its own formatting.
     */
    public static List<class_2561> getKeyHintLines() {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43473()
                .method_10852(class_2561.method_43471("shulker-viewer.hint.preview").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(getBindKeyName(PREVIEW_BIND))
                        .method_27695(class_124.field_1075, class_124.field_1067))
                .method_10852(class_2561.method_43471("shulker-viewer.hint.modifier.shift").method_27692(class_124.field_1054)));
        lines.add(class_2561.method_43473()
                .method_10852(class_2561.method_43471("shulker-viewer.hint.open").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(getBindKeyName(OPEN_BIND))
                        .method_27695(class_124.field_1075, class_124.field_1067))
                .method_10852(class_2561.method_43471("shulker-viewer.hint.modifier.ctrl").method_27692(class_124.field_1054)));
        return lines;
    }

    public static void showActionBar(class_2561 msg) {
        try {
            class_310 mc = class_310.method_1551();
            // The true flag sends the message to the action bar overlay rather than chat; any
            // failure is swallowed.
            if (mc != null && mc.field_1724 != null) mc.field_1724.method_7353(msg, true);
        } catch (Throwable ignored) {}
    }

    public static class_437 currentScreen(class_310 mc) {
        return mc == null ? null : mc.field_1755;
    }

    public static boolean isPreviewVisible() {
        // Requires both the flag and a non-empty hovered item.
        return previewVisible && !hoveredItem.method_7960();
    }

    public static class_1799 getHoveredItem() {
        return hoveredItem;
    }

    private static void onClientTick(class_310 mc) {
        try {
            // Polling errors are logged so they do not escape the tick event.
            PortableOpenPoll.tick(mc);
        } catch (Throwable t) {
            LOGGER.error("ShulkerHelper tick error", t);
        }
    }
}
