package com.velbebex.sort;

import net.minecraft.class_1703;
import net.minecraft.class_310;

/**
 * Indirection for handing a "sort this menu" request to a registered sorter.
 * {@link #request} delegates to the registered {@link Handler}; with no handler
 * registered it is a no-op.
 */
public final class SortRequester {

    /**
     * Handler that knows how to sort the given container.
     */
    public interface Handler {
        void request(class_310 mc, class_1703 container);
    }

    private static volatile Handler handler;

    private SortRequester() {}

    /** Register (or clear, with {@code null}) the sort handler. */
    public static void setHandler(Handler newHandler) {
        handler = newHandler;
    }

    /** @return true if a sorter has been wired in. */
    public static boolean hasHandler() {
        return handler != null;
    }

    /**
     * Request a sort of the given menu. No-op when no handler is registered.
     */
    public static void request(class_310 mc, class_1703 container) {
        Handler h = handler;
        if (h != null) {
            h.request(mc, container);
        }
    }
}
