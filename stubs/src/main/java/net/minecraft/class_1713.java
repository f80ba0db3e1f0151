// Stand-in for Minecraft 1.21's SlotActionType (class_1713): PICKUP, SWAP.
package net.minecraft;

public enum class_1713 {
	field_7790,
	field_7791
}
