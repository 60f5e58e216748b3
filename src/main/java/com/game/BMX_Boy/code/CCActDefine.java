/*
 * Holds only constant tables of sprite ids. Each array lists the frames of one animation in play
 * order, grouped as player moves, pick-ups and effects, and the obstacles of each of the three
 * worlds.
 */
package com.game.BMX_Boy.code;

/**
 * Sprite ids of the engine's sheet for each animation. The player takes 1..130 (0 and 131..136 are
 * named in the code), the pieces 140..199 and the obstacles of each world 200.., 300.., 400...
 */
public class CCActDefine
{
	public static final int[] actPlayStayToGo = {1, 2, 3, 4, 5, 6, 7, 8};
	public static final int[] actPlayGo = {9, 10, 11, 12, 13, 14};

	/**
	 * Jumps 0..4 are the plain ones, 5 and 6 the big ones off a slope.
	 */
	public static final int[][] actPlayJump =
	{
		{15, 16, 17, 18, 19, 20},
		{21, 22, 23, 24, 25, 26},
		{27, 28, 29, 30, 31, 32},
		{33, 34, 35, 36, 37, 38},
		{39, 40, 41, 42, 43, 44},
		{45, 46, 47, 48, 49, 50, 51, 52},
		{53, 54, 55, 56, 57, 58, 59, 60},
	};
	/**
	 * Frame time and frame count for each jump, indexed like actPlayJump. Each length must equal
	 * the size of the matching row: 6 for jumps 0..4 and 8 for jumps 5 and 6. Otherwise playback
	 * would read past a row or cut it short.
	 */
	public static final float[] actPlayJump_FrameTime = {12, 12, 12, 12, 12, 14, 14};
	public static final int[] actPlayJump_Length = {6, 6, 6, 6, 6, 8, 8};

	/**
	 * The remaining player sequences continue the numbering without gaps from 61 to 102, and each
	 * array holds consecutive ids.
	 */
	public static final int[] actPlaySlipPosture = {61, 62, 63, 64, 65};
	public static final int[] actPlayFinish =
	{
		66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82
	};
	public static final int[] actPlayerDownShock = {83, 84, 85, 86};
	public static final int[] actPlayFire = {87, 88, 89, 90, 91, 92, 93, 94, 95, 96};
	public static final int[] actPlaySmoke = {97, 98, 99, 100, 101, 102};

	/**
	 * Pick-ups and markers take ids 140..191. The cup and the star each have a separate shine
	 * sequence after their own frames.
	 */
	public static final int[] actXCup = {140, 141, 142, 143, 144, 145};
	public static final int[] actXCupShine =
	{
		146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157
	};
	public static final int[] actEatStar = {158, 159, 160, 161, 162, 163};
	public static final int[] actEatStarShine =
	{
		164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175
	};
	public static final int[] actEatContinueShine = {176, 177, 178, 179, 180, 181, 182, 183, 184, 185};
	public static final int[] actUpArrow = {186, 187, 188, 189, 190, 191};

	/**
	 * Obstacle ids start at 200 for the first world, 300 for the field and 400 for the ice.
	 */
	public static final int[] actDynamicVulture = {200, 201, 202, 203};
	public static final int[] actDynamicBull = {204, 205, 206, 207, 208};

	public static final int[] actDynamicUFO_Field = {300, 301, 302};
	public static final int[] actDynamicCow_Field = {303, 304, 305, 306, 307, 308};
	public static final int[] actDynamicCar_Field = {309, 310, 311, 312};

	public static final int[] actDynamicBall_Ice = {400, 401, 402, 403, 404, 405};
	public static final int[] actDynamicEagle_Ice = {406, 407, 408, 409, 410};
	/**
	 * A single frame: any index into it yields 411, so this obstacle never changes its look.
	 */
	public static final int[] actDynamicMoto_Ice = {411};
	public static final int[] actDynamicSeal_Ice = {412, 413, 414, 415, 416, 417};
}
