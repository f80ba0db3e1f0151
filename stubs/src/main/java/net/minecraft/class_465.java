// Stand-in for Minecraft 1.21's HandledScreen (class_465): a menu's slots drawn centred, clicked, and the hovered stack's tooltip.
package net.minecraft;

import java.util.Optional;

public class class_465<T extends class_1703> extends class_437 {
	protected final T handler;
	protected int field_2776;
	protected int field_2800;
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	private class_1735 focusedSlot;

	public class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.handler = handler;
	}

	@Override
	protected void init() {
		field_2776 = (width - field_2792) / 2;
		field_2800 = (height - field_2779) / 2;
	}

	public T method_17577() {
		return handler;
	}

	private class_1735 slotAt(double mouseX, double mouseY) {
		for (class_1735 slot : handler.field_7761) {
			int x = field_2776 + slot.field_7873;
			int y = field_2800 + slot.field_7872;
			if (slot.method_7682() && mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) return slot;
		}
		return null;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Draws the title, items and counts only, without the background, slot highlight or
		// drawBackground and drawForeground steps of Minecraft's HandledScreen.
		context.method_27535(field_22787.field_1772, title, field_2776 + 8, field_2800 + 6, 0x404040);
		for (class_1735 slot : handler.field_7761) {
			if (!slot.method_7682() || !slot.method_7681()) continue;
			context.method_51427(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
			context.method_51431(field_22787.field_1772, slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
		}
		focusedSlot = slotAt(mouseX, mouseY);
		method_2380(context, mouseX, mouseY);
	}

	protected void method_2380(class_332 context, int x, int y) {
		if (handler.method_34255().method_7960() && focusedSlot != null && focusedSlot.method_7681()) {
			class_1836 type = field_22787.field_1690.field_1827 ? class_1836.field_41071 : class_1836.field_41070;
			context.method_51437(field_22787.field_1772, focusedSlot.method_7677().method_7950(class_1792.class_9635.field_51353,
					field_22787.field_1724, type), Optional.empty(), x, y);
		}
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		class_1735 slot = slotAt(mouseX, mouseY);
		// Only a left click goes through, always as a pickup, while Minecraft's HandledScreen also
		// handles right, middle and shift clicks and drags.
		if (slot == null || button != 0) return false;
		field_22787.field_1761.method_2906(handler.field_7763, handler.field_7761.indexOf(slot), 0, class_1713.field_7790, field_22787.field_1724);
		return true;
	}

	/** Closes the menu, the server player's first, then the screen. */
	@Override
	public void method_25419() {
		class_3222 serverPlayer = field_22787.method_1576() == null ? null
				: field_22787.method_1576().method_3760().method_14602(field_22787.field_1724.method_5667());
		if (serverPlayer != null) serverPlayer.closeHandledScreen();
		field_22787.field_1724.field_7512 = field_22787.field_1724.field_7498;
		super.method_25419();
	}
}
