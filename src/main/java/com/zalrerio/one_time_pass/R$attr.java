package com.zalrerio.one_time_pass;

/**
 * Each ID here also appears in the R$styleable arrays. For example, radius 0x7f010000 is
 * TasksCompletedView[0], and textCursorDrawable is the only entry of HWEditText. Changing a value
 * here without changing the matching array entry breaks attribute lookup.
 */
public final class R$attr {
		public static final int Y = 0x7f010002;
		public static final int circleColor = 0x7f010003;
		public static final int ringColor = 0x7f010004;
		public static final int ringColor2 = 0x7f010005;
		public static final int radius = 0x7f010000;
		public static final int strokeWidth = 0x7f010001;
		public static final int rcBackgroundColor = 0x7f01000e;
		public static final int rcBackgroundPadding = 0x7f01000a;
		public static final int rcIconBackgroundColor = 0x7f010018;
		public static final int rcIconHeight = 0x7f010012;
		public static final int rcIconPadding = 0x7f010013;
		public static final int rcIconPaddingLeft = 0x7f010014;
		public static final int rcIconPaddingRight = 0x7f010015;
		public static final int rcIconPaddingTop = 0x7f010016;
		public static final int rcIconPaddingBottom = 0x7f010017;
		public static final int rcTextProgressColor = 0x7f010019;
		public static final int rcTextProgressSize = 0x7f01001a;
		public static final int rcIconSrc = 0x7f01000f;
		public static final int rcIconSize = 0x7f010010;
		public static final int rcIconWidth = 0x7f010011;
		public static final int rcProgress = 0x7f010007;
		public static final int rcMax = 0x7f010008;
		public static final int rcSecondaryProgress = 0x7f010009;
		public static final int rcReverse = 0x7f010006;
		public static final int rcProgressColor = 0x7f01000c;
		public static final int rcSecondaryProgressColor = 0x7f01000d;
		public static final int rcRadius = 0x7f01000b;
		public static final int rcTextProgressMargin = 0x7f01001b;
		public static final int rcTextProgress = 0x7f01001c;
		public static final int textCursorDrawable = 0x7f01001d;
	}
