// Stand-in for Minecraft 1.21's TooltipType (class_1836): BASIC and ADVANCED.
package net.minecraft;

public enum class_1836 {
	field_41070, field_41071
}
