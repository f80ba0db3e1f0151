/*
 * Adds a 12 px sort button near the top right of container screens whose menu starts with a
 * 27-slot block from one inventory. The button is drawn only when SortRequester reports a handler
 * and the menu qualifies. buttonX and buttonY are the shared position math for drawing and for hit
 * tests. A click needs a player and singleplayer; otherwise it shows a red action bar message. A
 * valid click is passed to SortRequester.request.
 */
package com.velbebex.sort;

import com.velbebex.client.VelbeBexClient;
import com.velbebex.mixin.AbstractContainerScreenAccessor;
import com.velbebex.util.ShulkerEditUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

public final class ShulkerSortHook {
	public static final int SIZE = 12;
	private static final int MARGIN = 4;
	private static final int TOP_OFFSET = 3;

	private ShulkerSortHook() {
	}

	public static boolean qualifies(class_1703 menu) {
		// A null menu, or one whose field_7763 is zero, is rejected straight away.
		if (menu == null || menu.field_7763 == 0) {
			return false;
		}

		if (menu.field_7761.isEmpty()) {
			return false;
		}

		// A shulker-sized menu starts with exactly 27 slots backed by the same inventory
		class_1263 first = menu.field_7761.get(0).field_7871;
		if (first == null) {
			return false;
		}

		int n = 0;
		for (class_1735 s : menu.field_7761) {
			if (s.field_7871 != first) {
				// Counting stops at the first slot from another inventory, so only the leading run
				// is measured.
				break;
			}

			n++;
		}

		// Exactly 27 is required: a leading run of 26 or 54 slots fails.
		return n == 27;
	}

	public static int buttonX(class_465<?> screen) {
		AbstractContainerScreenAccessor acc = (AbstractContainerScreenAccessor) screen;
		// With leftPos 100 and imageWidth 176 this gives 260, so the right edge at 272 sits 4 px
		// inside the panel.
		return acc.velbeBex_getLeftPos() + acc.velbeBex_getImageWidth() - SIZE - MARGIN;
	}

	public static int buttonY(class_465<?> screen) {
		AbstractContainerScreenAccessor acc = (AbstractContainerScreenAccessor) screen;
		return acc.velbeBex_getTopPos() + TOP_OFFSET;
	}

	public static boolean isOverButton(class_465<?> screen, double mouseX, double mouseY) {
		int bx = buttonX(screen), by = buttonY(screen);
		// Half-open bounds cover exactly SIZE x SIZE pixels: with bx = 260, x = 272 is outside.
		return mouseX >= bx && mouseX < bx + SIZE && mouseY >= by && mouseY < by + SIZE;
	}

	public static void onClick(class_465<?> screen) {
		class_310 mc = class_310.method_1551();
		class_1703 menu = screen.method_17577();
		// menu is read before this null check, but it is only used after the check passes.
		if (mc == null || mc.field_1724 == null) return;

		if (!ShulkerEditUtil.isSingleplayer(mc)) {
			VelbeBexClient.showActionBar(class_2561.method_43471("shulker-viewer.msg.sorting_singleplayer_only").method_27692(class_124.field_1061));
			return;
		}

		SortRequester.request(mc, menu);
	}

	public static void render(class_465<?> screen, class_332 g, int mouseX, int mouseY) {
		if (!SortRequester.hasHandler()) return;
		if (!qualifies(screen.method_17577())) return;
		int x = buttonX(screen), y = buttonY(screen);
		// Repeats the isOverButton bounds on the integer mouse coordinates.
		boolean hovered = mouseX >= x && mouseX < x + SIZE && mouseY >= y && mouseY < y + SIZE;
		int face = hovered ? 0xFFC6C6C6 : 0xFF8B8B8B;
		g.method_25294(x, y, x + SIZE, y + SIZE, face);
		// Light top and left edges with an extra inner column, and dark bottom and right edges
		// with an extra inner row, give a bevel that brightens on hover.
		int light = hovered ? 0xFFFFFFFF : 0xFFA0A0A0;
		g.method_25294(x, y, x + SIZE, y + 1, light);
		g.method_25294(x, y, x + 1, y + SIZE, light);
		g.method_25294(x + 1, y + 1, x + 2, y + SIZE - 1, light);
		int dark = hovered ? 0xFF555555 : 0xFF373737;
		g.method_25294(x, y + SIZE - 1, x + SIZE, y + SIZE, dark);
		g.method_25294(x + SIZE - 1, y, x + SIZE, y + SIZE, dark);
		g.method_25294(x + 1, y + SIZE - 2, x + SIZE - 1, y + SIZE - 1, dark);
		int icon = 0xFF2D2D2D;
		// Two tiny triangles: rows 2 to 3 widen downward, and rows 7 to 8 narrow downward.
		g.method_25294(x + 5, y + 2, x + 7, y + 3, icon);
		g.method_25294(x + 4, y + 3, x + 8, y + 4, icon);
		g.method_25294(x + 4, y + 7, x + 8, y + 8, icon);
		g.method_25294(x + 5, y + 8, x + 7, y + 9, icon);
		if (hovered) {
			List<class_2561> tip = new ArrayList<>();
			tip.add(class_2561.method_43471("shulker-viewer.button.sort.tooltip.line1").method_27692(class_124.field_1080));
			tip.add(class_2561.method_43471("shulker-viewer.button.sort.tooltip.line2").method_27695(class_124.field_1061, class_124.field_1067));
			// Each line is converted with method_30937 before being drawn at the mouse position.
			g.method_51447(class_310.method_1551().field_1772, tip.stream().map(class_2561::method_30937).toList(), mouseX, mouseY);
		}
	}
}
