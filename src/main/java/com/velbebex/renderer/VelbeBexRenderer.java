/*
 * Draws a container preview tooltip beside the cursor. The slots and hidden count come from
 * ShulkerItemUtil, and the hint lines come from VelbeBexClient. The panel height is the fixed grid
 * height plus a footer sized for the hints and an optional "more" line, and the panel is kept
 * inside the window. It draws a rounded dark outline and a textured background, then the title,
 * the item grid with a hover highlight and the footer text. The hovered item's tooltip is drawn
 * last, and the matrix pushed at the start is popped at the end.
 */
package com.velbebex.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.velbebex.client.VelbeBexClient;
import com.velbebex.util.ShulkerItemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class VelbeBexRenderer {
	private static final int PANEL_WIDTH = 176;
	private static final int GRID_HEIGHT = 72;
	private static final int BORDER_HEIGHT = 16;
	/**
	 * Equals GRID_HEIGHT plus BORDER_HEIGHT (72 + 16), the textured area that the footer is
	 * stacked under.
	 */
	private static final int PANEL_HEIGHT = 88;
	private static final int HEADER_HEIGHT = 17;
	private static final int GRID_LEFT = 7;
	private static final int GRID_TOP = 17;
	private static final int SLOT_STEP = 18;
	private static final int ITEM_OFFSET = 1;
	private static final int SLOT_SIZE = 16;
	private static final int MAX_ITEMS_PER_ROW = 9;
	private static final int ROWS = 3;
	private static final class_2960 CONTAINER_TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");

	public static void renderContainerTooltip(class_332 graphics, class_1799 container, int mouseX, int mouseY) {
		ShulkerItemUtil.ContainerPreview preview = ShulkerItemUtil.getPreviewContents(container);
		List<class_1799> contents = preview.slots();
		int hiddenCount = preview.hiddenCount();
		class_327 font = class_310.method_1551().field_1772;
		class_2561 title = container.method_7964();
		List<class_2561> hintLines = VelbeBexClient.getKeyHintLines();
		// Example with two hint lines and a font height of 9: 2 * 10 = 20, so the footer is 24, or
		// 34 with a hidden count, giving a totalHeight of 122.
		int hintLineHeight = hintLines.size() * (font.field_2000 + 1);
		int footerPadding = 4;
		int footerHeight = footerPadding + hintLineHeight;
		if (hiddenCount > 0) footerHeight += (font.field_2000 + 1);
		int totalHeight = PANEL_HEIGHT + footerHeight;
		class_310 mc = class_310.method_1551();
		int x = mouseX + 12;
		int y = mouseY - totalHeight / 2;
		// Flips the panel to the cursor's left when its right edge would pass the window width.
		if (x + PANEL_WIDTH > mc.method_22683().method_4486()) x = mouseX - PANEL_WIDTH - 12;
		if (y < 0) y = 0;
		// This runs after the top clamp, so a panel taller than the window is pinned to the bottom
		// and may start above zero.
		if (y + totalHeight > mc.method_22683().method_4502()) y = mc.method_22683().method_4502() - totalHeight;
		graphics.method_51448().method_22903();
		graphics.method_51448().method_46416(0.0F, 0.0F, 400.0F);
		RenderSystem.disableDepthTest();
		RenderSystem.enableBlend();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		// The outline box reaches 3 px past the panel on every side.
		int bx0 = x - 3, by0 = y - 3, bx1 = x + PANEL_WIDTH + 3, by1 = y + totalHeight + 3;
		int border = 0xFF100010;
		// Two overlapping bars form a cross, and the four 2x2 squares below fill the corners one
		// pixel in, which rounds the outline.
		graphics.method_25294(bx0, by0 + 3, bx1, by1 - 3, border);
		graphics.method_25294(bx0 + 3, by0, bx1 - 3, by1, border);
		graphics.method_25294(bx0 + 1, by0 + 1, bx0 + 3, by0 + 3, border);
		graphics.method_25294(bx1 - 3, by0 + 1, bx1 - 1, by0 + 3, border);
		graphics.method_25294(bx0 + 1, by1 - 3, bx0 + 3, by1 - 1, border);
		graphics.method_25294(bx1 - 3, by1 - 3, bx1 - 1, by1 - 1, border);
		// The first two texture rows are trimmed by 2 and then 1 px on each side to round the top
		// corners; rows 2 to 71 are copied at full width.
		graphics.method_25290(CONTAINER_TEXTURE, x + 2, y, 2, 0, PANEL_WIDTH - 4, 1, 256, 256);
		graphics.method_25290(CONTAINER_TEXTURE, x + 1, y + 1, 1, 1, PANEL_WIDTH - 2, 1, 256, 256);
		graphics.method_25290(CONTAINER_TEXTURE, x, y + 2, 0, 2, PANEL_WIDTH, GRID_HEIGHT - 2, 256, 256);
		// The bottom edge reuses the texture's top rows mirrored, with rounded corners
		for (int i = 1; i <= BORDER_HEIGHT; i++) {
			// For i = 1, destY is y + 87, the panel's last row, and it samples texture row 1 with
			// cut 2; for i = 16 it lands on y + 72 and uses texture row 16.
			int destY = y + GRID_HEIGHT + (BORDER_HEIGHT - i);
			int cut = (i == 1) ? 2 : ((i == 2) ? 1 : 0);
			graphics.method_25290(CONTAINER_TEXTURE, x + cut, destY, cut, i, PANEL_WIDTH - (cut * 2), 1, 256, 256);
		}
		class_310.method_1551().method_22940().method_23000().method_22993();
		RenderSystem.enableDepthTest();
		// Centres the title: a 60 px wide title starts at x + 58.
		graphics.method_27535(font, title, x + (PANEL_WIDTH - font.method_27525(title)) / 2, y + 5, 0x808080);
		int itemsStartY = y + HEADER_HEIGHT;
		class_1799 hoveredItem = null;
		int hoveredX = 0;
		int hoveredY = 0;
		for (int i = 0; i < ShulkerItemUtil.PREVIEW_CELLS; i++) {
			// Cells beyond the list are padded with the empty stack, so a short list still draws
			// every cell.
			class_1799 item = contents.size() > i ? contents.get(i) : class_1799.field_8037;
			int col = i % MAX_ITEMS_PER_ROW;
			// Nine per row: i = 10 gives column 1 and row 1, so the slot sits at x + 25,
			// itemsStartY + 18.
			int row = i / MAX_ITEMS_PER_ROW;
			int slotX = x + GRID_LEFT + col * SLOT_STEP;
			int slotY = itemsStartY + row * SLOT_STEP;
			int itemX = slotX + ITEM_OFFSET;
			int itemY = slotY + ITEM_OFFSET;
			// The hit area is the 16x16 item square, with a half-open right and bottom, and empty
			// cells never count.
			boolean isHovered = !item.method_7960() && mouseX >= itemX && mouseX < itemX + SLOT_SIZE && mouseY >= itemY && mouseY < itemY + SLOT_SIZE;
			// The highlight is filled before the item so the item stays visible on top.
			if (isHovered) graphics.method_25294(itemX, itemY, itemX + SLOT_SIZE, itemY + SLOT_SIZE, 0x80FFFFFF);
			if (!item.method_7960()) {
				graphics.method_51427(item, itemX, itemY);
				graphics.method_51431(font, item, itemX, itemY);
			}
			if (isHovered) {
				hoveredItem = item;
				hoveredX = itemX;
				hoveredY = itemY;
			}
		}
		// Each hint advances by the font height plus one, the same step used to reserve
		// hintLineHeight.
		int hintY = y + PANEL_HEIGHT + 7;
		for (class_2561 hint : hintLines) {
			graphics.method_27535(font, hint, x + (PANEL_WIDTH - font.method_27525(hint)) / 2, hintY, 0xFFFFFF);
			hintY += font.field_2000 + 1;
		}
		if (hiddenCount > 0) {
			// The line reserved by the extra footer height, placed after the last hint.
			class_2561 more = class_2561.method_43469("shulker-viewer.hint.more", hiddenCount);
			graphics.method_27535(font, more, x + (PANEL_WIDTH - font.method_27525(more)) / 2, hintY, 0xAAAAAA);
		}
		if (hoveredItem != null) {
			// Chooses between two tooltip flags from a client option.
			class_1836 tooltipFlag = mc.field_1690.field_1827 ? class_1836.field_41071 : class_1836.field_41070;
			List<class_2561> tooltip = new ArrayList<>(hoveredItem.method_7950(class_1792.class_9635.field_51353, mc.field_1724, tooltipFlag));
			// Drawn last and inside the raised matrix, so it covers the grid and footer.
			graphics.method_51437(font, tooltip, Optional.empty(), hoveredX, hoveredY);
		}
		graphics.method_51448().method_22909();
	}
}
