// Stand-in for Minecraft 1.21's TextRenderer (class_327): 9 high, 6 wide a character.
package net.minecraft;

public class class_327 {
	public final int field_2000 = 9;

	public int method_27525(class_2561 text) {
		return text.getString().length() * 6;
	}
}
