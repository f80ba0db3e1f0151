package com.velbebex.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_7923;
import net.minecraft.class_9276;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

/**
 * Utility class for reading and writing the contents of shulker box and bundle items
 * through their container components.
 */
public class ShulkerItemUtil {

    /** Number of preview columns. */
    public static final int PREVIEW_COLUMNS = 9;

    /** Max cells shown in the preview (one shulker box = 27 slots). */
    public static final int PREVIEW_CELLS = 27;

    /**
     * Cached reflective lookup of the bundle item-copies method.
     */
    private static volatile Method bundleCopiesMethod = null;

    /**
     * Immutable snapshot returned by the unified preview accessor: 27 cells plus the
     * number of bundle entries that did not fit.
     */
    public record ContainerPreview(List<class_1799> slots, int hiddenCount) {}

    /**
     * @return true if the given stack is non-empty and has a container component.
     */
    public static boolean isShulkerBox(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        return stack.method_57824(class_9334.field_49622) != null;
    }

    /** @return true if the given stack is non-empty and has bundle contents. */
    public static boolean isBundle(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        return stack.method_57824(class_9334.field_49650) != null;
    }

    /** @return true if the given stack is any container type supported by the overlay. */
    public static boolean isContainerItem(class_1799 stack) {
        return isShulkerBox(stack) || isBundle(stack);
    }

    /**
     * Returns the stored contents of a shulker box as an immutable, slot-indexed
     * 27-cell list; empty slots are {@code field_8037}, never {@code null}.
     * Non-shulker stacks yield an empty list.
     */
    public static List<class_1799> getShulkerContents(class_1799 stack) {
        if (!isShulkerBox(stack)) return List.of();

        class_9288 contents = stack.method_57824(class_9334.field_49622);
        class_2371<class_1799> slots = class_2371.method_10213(PREVIEW_CELLS, class_1799.field_8037);
        if (contents != null) {
            contents.method_57492(slots);
        }
        return List.copyOf(slots);
    }

    /**
     * Unified preview accessor returning exactly 27 cells.
     *
     * <p>For shulker boxes: the slot contents; hiddenCount = 0.</p>
     * <p>For bundles: the first 27 entries; any additional entries increment
     *    hiddenCount. Remaining cells are padded with empty stacks.</p>
     */
    public static ContainerPreview getPreviewContents(class_1799 stack) {
        List<class_1799> slots = new ArrayList<>(getShulkerContents(stack));
        // Pad to exactly 27 cells
        while (slots.size() < PREVIEW_CELLS) {
            slots.add(class_1799.field_8037);
        }

        int hidden = 0;
        if (isBundle(stack)) {
            class_9276 bundle = stack.method_57824(class_9334.field_49650);
            slots.clear();
            int i = 0;
            if (bundle != null) {
                for (class_1799 item : bundleItemCopies(bundle)) {
                    if (i < PREVIEW_CELLS) {
                        slots.add(item);
                    } else {
                        hidden++;
                    }
                    i++;
                }
            }
            while (slots.size() < PREVIEW_CELLS) {
                slots.add(class_1799.field_8037);
            }
        }

        return new ContainerPreview(List.copyOf(slots), hidden);
    }

    /**
     * Reflective bundle-items accessor. Tries {@code itemCopies} first, then
     * {@code itemCopyStream}; returns an empty list if neither exists or the call
     * does not yield a stream. Caches the resolved method for reuse.
     */
    @SuppressWarnings("unchecked")
    private static List<class_1799> bundleItemCopies(class_9276 bundle) {
        Method resolved = bundleCopiesMethod;
        if (resolved == null) {
            for (String name : new String[]{"itemCopies", "itemCopyStream"}) {
                try {
                    resolved = class_9276.class.getMethod(name);
                    bundleCopiesMethod = resolved;
                    break;
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (resolved == null) return List.of();
        }
        try {
            Object result = resolved.invoke(bundle);
            if (result instanceof Stream<?> stream) {
                return ((Stream<class_1799>) stream).toList();
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return List.of();
    }

    /**
     * Number of non-empty slots in a shulker box.
     */
    public static int getItemCount(class_1799 stack) {
        return (int) getShulkerContents(stack).stream()
                .filter(item -> !item.method_7960())
                .count();
    }

    /**
     * Writes a list of stacks back into an existing shulker box's container component.
     *
     * @param shulker  the shulker box stack (modified in place)
     * @param contents ordered list of item stacks to store; {@code null} entries become empty slots
     */
    public static void setShulkerContents(class_1799 shulker, List<class_1799> contents) {
        class_2371<class_1799> slots = class_2371.method_10213(PREVIEW_CELLS, class_1799.field_8037);
        for (int i = 0; i < Math.min(PREVIEW_CELLS, contents.size()); i++) {
            class_1799 stack = contents.get(i);
            slots.set(i, stack == null ? class_1799.field_8037 : stack.method_7972());
        }
        shulker.method_57379(class_9334.field_49622, class_9288.method_57493(slots));
    }

    /**
     * Merges stackable stacks, sorts by item id ({@code namespace:path}) then count
     * (descending), and pads with empty stacks to at least 27 entries.
     */
    public static List<class_1799> sortAndCompact(List<class_1799> contents) {
        List<class_1799> merged = new ArrayList<>();
        for (class_1799 s : contents) {
            if (s == null || s.method_7960()) continue;
            class_1799 rest = s.method_7972();
            for (class_1799 existing : merged) {
                if (rest.method_7960()) break;
                if (class_1799.method_31577(existing, rest) && existing.method_7947() < existing.method_7914()) {
                    int move = Math.min(rest.method_7947(), existing.method_7914() - existing.method_7947());
                    existing.method_7933(move);
                    rest.method_7934(move);
                }
            }
            if (!rest.method_7960()) merged.add(rest);
        }

        merged.sort((a, b) -> {
            String ka = class_7923.field_41178.method_10221(a.method_7909()).toString();
            String kb = class_7923.field_41178.method_10221(b.method_7909()).toString();
            int c = ka.compareTo(kb);
            return c != 0 ? c : Integer.compare(b.method_7947(), a.method_7947());
        });
        while (merged.size() < PREVIEW_CELLS) merged.add(class_1799.field_8037);
        return List.copyOf(merged);
    }
}
