/*
 * Ranks stacks for sorting by a fixed score looked up from each stack's namespaced id string, so
 * that higher-scored items come first. The private value method maps a stack to an int, and
 * comparator wraps it in a Comparator that puts stacks whose method_7960 is true last. Stacks with
 * equal scores fall back to ordering by id string and then by method_7947. No state is kept
 * between calls, so one comparator can be reused for any number of sorts.
 */
package com.velbebex.sort;

import java.util.Comparator;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds only static members, and the private constructor stops instances from being made.
 */
public final class ItemValueComparator {
	private ItemValueComparator() {
	}

	/**
	 * Turns a stack into a score by building its id through class_7923.field_41178.method_10221
	 * and matching the id's string form against literal namespaced keys.
	 */
	private static int value(class_1799 stack) {
		// A score of -1 sits below every listed score and below the 0 default.
		if (stack.method_7960()) return -1;
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		// A missing id scores 0, the same as any unlisted, non-enchanted item.
		if (id == null) return 0;
		String key = id.toString();
		// This flag only affects items that fall through to the default branch, so an enchanted
		// diamond_sword still scores 1070.
		boolean enchanted = stack.method_7942();

		// Case order in the source has no effect on the result; only the numbers matter, and each
		// key may appear once because the switch will not compile with a duplicate label.
		return switch (key) {
			case "minecraft:dragon_egg" -> 1250;
			case "minecraft:nether_star" -> 1230;
			// enchanted_golden_apple at 1240 ranks above nether_star at 1230 even though it is
			// listed after it.
			case "minecraft:enchanted_golden_apple" -> 1240;

			case "minecraft:netherite_block" -> 1190;
			case "minecraft:netherite_ingot" -> 1180;
			case "minecraft:netherite_scrap" -> 1170;
			case "minecraft:netherite_sword" -> 1160;
			case "minecraft:netherite_pickaxe", "minecraft:netherite_axe" -> 1155;
			case "minecraft:netherite_shovel", "minecraft:netherite_hoe" -> 1150;
			case "minecraft:netherite_helmet" -> 1145;
			case "minecraft:netherite_chestplate" -> 1144;
			case "minecraft:netherite_leggings" -> 1143;
			case "minecraft:netherite_boots" -> 1142;

			case "minecraft:netherite_upgrade_smithing_template" -> 850;

			case "minecraft:diamond_block" -> 1090;
			case "minecraft:diamond" -> 1080;
			case "minecraft:diamond_sword" -> 1070;
			case "minecraft:diamond_pickaxe", "minecraft:diamond_axe" -> 1065;
			case "minecraft:diamond_shovel", "minecraft:diamond_hoe" -> 1060;
			case "minecraft:diamond_helmet" -> 1055;
			case "minecraft:diamond_chestplate" -> 1054;
			case "minecraft:diamond_leggings" -> 1053;
			case "minecraft:diamond_boots" -> 1052;

			case "minecraft:totem_of_undying" -> 960;
			case "minecraft:elytra" -> 970;
			case "minecraft:heavy_core" -> 980;
			case "minecraft:mace" -> 985;
			case "minecraft:trident" -> 990;

			case "minecraft:emerald_block" -> 930;
			case "minecraft:emerald" -> 920;

			// The undyed box at 750 sorts just ahead of every dyed box at 745.
			case "minecraft:shulker_box" -> 750;
			case "minecraft:white_shulker_box", "minecraft:orange_shulker_box", "minecraft:magenta_shulker_box",
				"minecraft:light_blue_shulker_box", "minecraft:yellow_shulker_box", "minecraft:lime_shulker_box", "minecraft:pink_shulker_box",
				"minecraft:gray_shulker_box", "minecraft:light_gray_shulker_box", "minecraft:cyan_shulker_box", "minecraft:purple_shulker_box",
				"minecraft:blue_shulker_box", "minecraft:brown_shulker_box", "minecraft:green_shulker_box", "minecraft:red_shulker_box",
				"minecraft:black_shulker_box" -> 745;

			case "minecraft:beacon" -> 870;
			case "minecraft:conduit" -> 880;
			case "minecraft:heart_of_the_sea" -> 890;
			case "minecraft:echo_shard" -> 885;

			case "minecraft:ward_armor_trim_smithing_template" -> 845;
			case "minecraft:silence_armor_trim_smithing_template" -> 844;
			case "minecraft:rib_armor_trim_smithing_template" -> 843;
			case "minecraft:snout_armor_trim_smithing_template" -> 842;
			case "minecraft:coast_armor_trim_smithing_template" -> 841;
			case "minecraft:dune_armor_trim_smithing_template" -> 840;
			case "minecraft:eye_armor_trim_smithing_template" -> 839;
			case "minecraft:host_armor_trim_smithing_template" -> 838;
			case "minecraft:vex_armor_trim_smithing_template" -> 837;
			case "minecraft:tide_armor_trim_smithing_template" -> 836;
			case "minecraft:sentry_armor_trim_smithing_template" -> 835;
			case "minecraft:wayfinder_armor_trim_smithing_template" -> 834;
			case "minecraft:shaper_armor_trim_smithing_template" -> 833;
			case "minecraft:raiser_armor_trim_smithing_template" -> 832;
			case "minecraft:keeper_armor_trim_smithing_template" -> 831;

			// Disc scores are not in source order: music_disc_5 at 730 ranks first and
			// music_disc_precipice at 704 ranks last.
			case "minecraft:music_disc_pigstep" -> 708;
			case "minecraft:music_disc_precipice" -> 704;
			case "minecraft:music_disc_creator" -> 706;
			case "minecraft:music_disc_creator_music_box" -> 705;
			case "minecraft:music_disc_relic" -> 707;
			case "minecraft:music_disc_5" -> 730;
			case "minecraft:music_disc_otherside" -> 725;
			case "minecraft:music_disc_13" -> 720;
			case "minecraft:music_disc_cat" -> 719;
			case "minecraft:music_disc_blocks" -> 718;
			case "minecraft:music_disc_chirp" -> 717;
			case "minecraft:music_disc_far" -> 716;
			case "minecraft:music_disc_mall" -> 715;
			case "minecraft:music_disc_mellohi" -> 714;
			case "minecraft:music_disc_stal" -> 713;
			case "minecraft:music_disc_strad" -> 712;
			case "minecraft:music_disc_ward" -> 711;
			case "minecraft:music_disc_11" -> 710;
			case "minecraft:music_disc_wait" -> 709;

			case "minecraft:gold_block" -> 650;
			case "minecraft:iron_block" -> 640;
			case "minecraft:lapis_block" -> 630;
			case "minecraft:redstone_block" -> 625;
			case "minecraft:quartz_block" -> 620;
			case "minecraft:copper_block" -> 615;

			case "minecraft:netherite_horse_armor" -> 525;
			case "minecraft:diamond_horse_armor" -> 524;
			case "minecraft:golden_apple" -> 520;
			case "minecraft:bottle_o_enchanting" -> 515;
			case "minecraft:nautilus_shell" -> 510;
			case "minecraft:gold_ingot" -> 540;
			case "minecraft:gold_nugget" -> 530;

			case "minecraft:iron_sword" -> 480;
			case "minecraft:iron_pickaxe", "minecraft:iron_axe" -> 475;
			case "minecraft:iron_shovel", "minecraft:iron_hoe" -> 470;
			case "minecraft:iron_helmet" -> 465;
			case "minecraft:iron_chestplate" -> 464;
			case "minecraft:iron_leggings" -> 463;
			case "minecraft:iron_boots" -> 462;
			case "minecraft:iron_ingot" -> 455;
			case "minecraft:iron_nugget" -> 450;

			case "minecraft:chainmail_helmet" -> 445;
			case "minecraft:chainmail_chestplate" -> 444;
			case "minecraft:chainmail_leggings" -> 443;
			case "minecraft:chainmail_boots" -> 442;
			case "minecraft:chainmail_sword" -> 441;
			case "minecraft:chainmail_pickaxe" -> 440;

			case "minecraft:redstone" -> 420;
			case "minecraft:lapis_lazuli" -> 415;
			case "minecraft:nether_quartz" -> 410;
			case "minecraft:ender_pearl" -> 380;
			case "minecraft:eye_of_ender" -> 370;
			case "minecraft:end_stone" -> 360;

			case "minecraft:coal" -> 220;
			case "minecraft:charcoal" -> 210;

			case "minecraft:oak_planks", "minecraft:spruce_planks", "minecraft:birch_planks", "minecraft:jungle_planks", "minecraft:acacia_planks",
				"minecraft:dark_oak_planks", "minecraft:mangrove_planks", "minecraft:cherry_planks", "minecraft:bamboo_planks",
				"minecraft:crimson_planks", "minecraft:warped_planks" -> 50;
			case "minecraft:cobblestone", "minecraft:cobbled_deepslate", "minecraft:stone", "minecraft:deepslate" -> 40;
			case "minecraft:dirt", "minecraft:coarse_dirt", "minecraft:grass_block",
				"minecraft:stone_bricks", "minecraft:mossy_stone_bricks" -> 30;

			// Unlisted items score 800 when the flag is set, which places them below the armor
			// trim templates (831 to 845) and above shulker boxes (745 to 750), or 0 otherwise,
			// which ties them with each other below the planks at 50.
			default -> enchanted ? 800 : 0;
		};
	}

	/**
	 * Returns a new comparator each time that orders by descending score, then by ascending id
	 * string, then by descending method_7947.
	 */
	public static Comparator<class_1799> comparator() {
		return (a, b) -> {
			// Stacks whose method_7960 is true go after all others, and two such stacks compare
			// equal.
			if (a.method_7960() && b.method_7960()) return 0;
			if (a.method_7960()) return 1;
			if (b.method_7960()) return -1;

			int va = value(a), vb = value(b);
			// The operands are swapped so higher scores sort first: diamond (1080) against emerald
			// (920) gives Integer.compare(920, 1080) < 0, so diamond comes first.
			if (va != vb) return Integer.compare(vb, va);

			String ka = class_7923.field_41178.method_10221(a.method_7909()).toString();
			String kb = class_7923.field_41178.method_10221(b.method_7909()).toString();
			// Equal scores are ordered by plain string comparison: netherite_axe and
			// netherite_pickaxe both score 1155, and "minecraft:netherite_axe" sorts first.
			int c = ka.compareTo(kb);
			if (c != 0) return c;

			// Same id and score puts the larger method_7947 value first; a result of 0 here means
			// the stacks are equal for sorting.
			return Integer.compare(b.method_7947(), a.method_7947());
		};
	}
}
