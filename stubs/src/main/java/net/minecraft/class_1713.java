// Stand-in for Minecraft 1.21's SlotActionType (class_1713): PICKUP.
package net.minecraft;

public enum class_1713 {
	field_7790
}
