package com.velbebex.portable;

import net.minecraft.class_310;

/**
 * Glue point through which a portable shulker box is opened; the actual work is done by
 * an installed {@link Handler}.
 */
public final class PortableOpener {
    private PortableOpener() {
    }

    public interface Handler {
        boolean open(class_310 mc, int section, int index);
    }

    private static volatile Handler handler;

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static boolean hasHandler() {
        return handler != null;
    }

    // Section values passed to open()
    public static final int SECTION_MAIN = 0;
    public static final int SECTION_OFFHAND = 1;

    /** @return whether a handler is installed and reported success */
    public static boolean open(class_310 mc, int section, int index) {
        Handler h = handler;
        return h != null && h.open(mc, section, index);
    }
}
