package com.zalrerio.one_time_pass;

/**
 * Each array lists attribute IDs in ascending order. Each matching index constant is a position in
 * that array, used to read a TypedArray. For example,
 * IconRoundCornerProgress_rcIconBackgroundColor is 9, and element 9 is 0x7f010018, which is
 * R$attr.rcIconBackgroundColor. Reordering an array without updating its indices makes lookups
 * read the wrong attribute.
 */
public final class R$styleable {
		public static final int[] HWEditText = {
			0x7f01001d
		};
		public static final int HWEditText_textCursorDrawable = 0;
		public static final int[] IconRoundCornerProgress = {
			0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
			0x7f010017, 0x7f010018
		};
		public static final int IconRoundCornerProgress_rcIconBackgroundColor = 9;
		public static final int IconRoundCornerProgress_rcIconHeight = 3;
		public static final int IconRoundCornerProgress_rcIconPadding = 4;
		public static final int IconRoundCornerProgress_rcIconPaddingBottom = 8;
		public static final int IconRoundCornerProgress_rcIconPaddingLeft = 5;
		public static final int IconRoundCornerProgress_rcIconPaddingRight = 6;
		public static final int IconRoundCornerProgress_rcIconPaddingTop = 7;
		public static final int IconRoundCornerProgress_rcIconSize = 1;
		public static final int IconRoundCornerProgress_rcIconSrc = 0;
		public static final int IconRoundCornerProgress_rcIconWidth = 2;
		public static final int[] RoundCornerProgress = {
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e
		};
		public static final int RoundCornerProgress_rcBackgroundColor = 8;
		public static final int RoundCornerProgress_rcBackgroundPadding = 4;
		public static final int RoundCornerProgress_rcMax = 2;
		public static final int RoundCornerProgress_rcProgress = 1;
		public static final int RoundCornerProgress_rcProgressColor = 6;
		public static final int RoundCornerProgress_rcRadius = 5;
		/**
		 * Index 0 is 0x7f010006, which is R$attr.rcReverse.
		 */
		public static final int RoundCornerProgress_rcReverse = 0;
		public static final int RoundCornerProgress_rcSecondaryProgress = 3;
		public static final int RoundCornerProgress_rcSecondaryProgressColor = 7;
		public static final int[] TasksCompletedView = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005
		};
		public static final int TasksCompletedView_radius = 0;
		public static final int TasksCompletedView_strokeWidth = 1;
		public static final int TasksCompletedView_Y = 2;
		public static final int TasksCompletedView_circleColor = 3;
		public static final int TasksCompletedView_ringColor2 = 5;
		public static final int TasksCompletedView_ringColor = 4;
		/**
		 * Declared before its array; as static final ints, order of declaration is irrelevant.
		 * Index 3 is 0x7f01001c, which is R$attr.rcTextProgress.
		 */
		public static final int TextRoundCornerProgress_rcTextProgress = 3;
		public static final int TextRoundCornerProgress_rcTextProgressColor = 0;
		public static final int[] TextRoundCornerProgress = {
			0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
		};
		public static final int TextRoundCornerProgress_rcTextProgressMargin = 2;
		public static final int TextRoundCornerProgress_rcTextProgressSize = 1;
	}
