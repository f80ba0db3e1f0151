package com.velbebex.sort;

import com.velbebex.client.VelbeBexClient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_465;

/**
 * Client-side sorter for the shulker box currently open on screen. It builds a swap
 * sequence that brings each slot to its target stack and drains it a few clicks per
 * tick as ordinary menu clicks.
 *
 * <p>Each swap is three pickup clicks on menu slots 0..26: pick up the stack at the
 * destination, put it into the source slot (taking that stack onto the cursor), then
 * put it back into the destination. Two stacks of one item would merge, so their swap takes six clicks
 * through an empty slot: the destination's stack is parked there while the source's moves over.</p>
 *
 * <p>The target layout is the non-empty stacks ordered by {@link ItemValueComparator},
 * followed by empty slots.</p>
 */
public final class ShulkerSortQueue {

    private static final int SIZE = 27;
    /**
     * Six clicks fit one same-item swap or two plain swaps per tick. For example, 10 plain swaps
     * make 30 clicks, which drain over 5 ticks.
     */
    private static final int CLICKS_PER_TICK = 6;

    /** Flat [slotIndex, button] clicks, three or six per swap, drained {@link #CLICKS_PER_TICK} per tick. */
    private static final List<int[]> QUEUE = new ArrayList<>();

    /** Live menu of the shulker the queue was built for (identity-checked). */
    private static class_1703 menu;
    /** Drain pointer into {@link #QUEUE}. */
    private static int ptr;

    private ShulkerSortQueue() {}

    /** True while a sort is draining. */
    public static boolean isActive() {
        return !QUEUE.isEmpty();
    }

    /**
     * Build a sort plan for the currently-open shulker screen. No-op if a sort is
     * already running or {@code container} is not the menu on screen.
     */
    public static void request(class_310 mc, class_1703 container) {
        if (mc == null || mc.field_1724 == null || mc.field_1761 == null) return;
        if (!(mc.field_1755 instanceof class_465<?>)) return;
        // Plan only for the menu the player actually has open; tick aborts the sort if that
        // identity changes later.
        if (mc.field_1724.field_7512 != container) return;

        // This check must come before the queue is cleared below, or a second request would wipe a
        // sort that is still draining.
        if (isActive()) {
            VelbeBexClient.showActionBar(class_2561.method_43471("shulker-viewer.msg.sorting"));
            return;
        }

        menu = container;
        QUEUE.clear();
        ptr = 0;

        List<class_1799> cur = snap();
        List<class_1799> want = sortedCopy(cur);
        if (listsEqual(cur, want)) {
            VelbeBexClient.showActionBar(class_2561.method_43471("shulker-viewer.msg.already_sorted"));
            menu = null;
            return;
        }

        // After slot i is handled, slots 0..i hold their targets, so the source for a later slot
        // is only searched for past i.
        for (int i = 0; i < SIZE; i++) {
            if (eq(cur.get(i), want.get(i))) continue; // skip slots already holding their target
            if (want.get(i).method_7960()) {
                // Wanted empties come after every non-empty target, so by now earlier slots are
                // non-empty and the empty slot found lies past i.
                int dest = findEmpty(cur, i);
                // With no source slot the plan stops here; clicks already queued still run.
                if (dest < 0) break;
                emitSwap(cur, i, dest);
            } else {
                int j = find(cur, want.get(i), i);
                if (j < 0) break;
                emitSwap(cur, i, j);
            }
        }

        if (QUEUE.isEmpty()) {
            menu = null;
        } else {
            VelbeBexClient.showActionBar(class_2561.method_43471("shulker-viewer.msg.sorting"));
        }
    }

    /**
     * Queues the clicks that swap slots from and to, and mirrors the swap in cur so later lookups
     * see the new layout.
     */
    private static void emitSwap(List<class_1799> cur, int from, int to) {
        // Stacks of one item would merge on the cursor: park the destination's stack in an empty slot instead
        int park = class_1799.method_31577(cur.get(from), cur.get(to)) ? findEmpty(cur, from) : -1;
        // Each sequence starts and ends with an empty cursor, so consecutive swaps chain without a
        // stack left in hand.
        QUEUE.add(new int[]{to, 0});
        if (park >= 0) QUEUE.add(new int[]{park, 0});
        QUEUE.add(new int[]{from, 0});
        QUEUE.add(new int[]{to, 0});
        if (park >= 0) {
            QUEUE.add(new int[]{park, 0});
            QUEUE.add(new int[]{from, 0});
        }
        class_1799 tmp = cur.get(from);
        cur.set(from, cur.get(to));
        cur.set(to, tmp);
    }

    /** Drain up to {@link #CLICKS_PER_TICK} queued slot clicks. */
    public static void tick(class_310 mc) {
        if (QUEUE.isEmpty()) return;
        if (mc == null || mc.field_1724 == null || mc.field_1761 == null
                || mc.field_1724.field_7512 != menu
                || !(mc.field_1755 instanceof class_465<?>)) {
            done(mc, false);
            return;
        }
        int budget = CLICKS_PER_TICK;
        // ptr keeps its value across ticks, so the next call resumes at the first click not yet
        // sent.
        while (ptr < QUEUE.size() && budget-- > 0) {
            int[] c = QUEUE.get(ptr++);
            mc.field_1761.method_2906(menu.field_7763, c[0], c[1], class_1713.field_7790, mc.field_1724);
        }
        // Clearing the queue once every click is sent also makes isActive false.
        if (ptr >= QUEUE.size()) done(mc, true);
    }

    private static void done(class_310 mc, boolean ok) {
        QUEUE.clear();
        ptr = 0;
        menu = null;
        if (mc != null && mc.field_1724 != null) {
            VelbeBexClient.showActionBar(
                    class_2561.method_43471(ok ? "shulker-viewer.msg.sorted" : "shulker-viewer.msg.already_sorted"));
        }
    }

    // =====================================================================
    // Helpers
    // =====================================================================

    /** Snapshot of the 27 shulker slots (indices 0..26 of the open menu). */
    private static List<class_1799> snap() {
        List<class_1799> list = new ArrayList<>(SIZE);
        for (int i = 0; i < SIZE; i++) {
            // Menu slots 0..26 are the shulker's own slots; the same indices are what the queued
            // clicks target.
            list.add(menu.field_7761.get(i).method_7677().method_7972());
        }
        return list;
    }

    /** Non-empty stacks ordered by {@link ItemValueComparator} padded to 27 with empties. */
    private static List<class_1799> sortedCopy(List<class_1799> src) {
        List<class_1799> list = new ArrayList<>(SIZE);
        for (class_1799 s : src) {
            if (!s.method_7960()) list.add(s.method_7972());
        }
        list.sort(ItemValueComparator.comparator());
        while (list.size() < SIZE) {
            list.add(class_1799.field_8037);
        }
        return list;
    }

    /** Index of the first slot past {@code after} holding a stack equal to {@code target}, or -1. */
    private static int find(List<class_1799> cur, class_1799 target, int after) {
        for (int j = after + 1; j < SIZE; j++) {
            if (eq(cur.get(j), target)) return j;
        }
        return -1;
    }

    /** Index of an empty slot (≠ skip), or -1. */
    private static int findEmpty(List<class_1799> cur, int skip) {
        for (int j = 0; j < SIZE; j++) {
            if (j != skip && cur.get(j).method_7960()) return j;
        }
        return -1;
    }

    private static boolean eq(class_1799 a, class_1799 b) {
        if (a.method_7960() && b.method_7960()) return true;
        if (a.method_7960() || b.method_7960()) return false;
        // Count matters: equal items with different counts are different targets, so a slot is
        // settled only when both match.
        return a.method_7947() == b.method_7947() && class_1799.method_31577(a, b);
    }

    private static boolean listsEqual(List<class_1799> a, List<class_1799> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (!eq(a.get(i), b.get(i))) return false;
        }
        return true;
    }
}
