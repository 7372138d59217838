package com.zalrerio.one_time_pass;

/**
 * Color IDs are separate from drawables that share a name. R$color.blue is 0x7f060008, while
 * R$drawable.blue is 0x7f020042. Passing one where the other is expected loads the wrong resource.
 */
public final class R$color {
		public static final int blue = 0x7f060008;
		public static final int blue_btn = 0x7f060007;
		public static final int circle_color = 0x7f060003;
		public static final int blue_btn_press = 0x7f06000c;
		public static final int btn_text_able = 0x7f06000e;
		public static final int btn_text_unable = 0x7f06000f;
		public static final int ring_color = 0x7f060004;
		public static final int ring_color1 = 0x7f060005;
		public static final int blue_green_button = 0x7f060016;
		public static final int cyan = 0x7f060009;
		public static final int gray_text = 0x7f06000a;
		public static final int gray_btn = 0x7f06000b;
		public static final int green_btn = 0x7f060006;
		public static final int green_btn_press = 0x7f06000d;
		public static final int red_btn = 0x7f060010;
		public static final int red_btn_press = 0x7f060011;
		public static final int holo_color_pressed = 0x7f060012;
		public static final int holo_color = 0x7f060013;
		public static final int demo_background = 0x7f060014;
		public static final int content_text = 0x7f060015;
		public static final int blue_green_button_press = 0x7f060017;
		public static final int round_corner_progress_bar_background_default = 0x7f060018;
		public static final int round_corner_progress_bar_progress_default = 0x7f060019;
		public static final int round_corner_progress_bar_secondary_progress_default = 0x7f06001a;
		public static final int custom_progress_background = 0x7f06001b;
		public static final int custom_progress_blue_progress = 0x7f06001c;
		public static final int token_text = 0x7f06001d;
		public static final int header_bg_common = 0x7f060001;
		public static final int title_txt_color = 0x7f060002;
		public static final int white = 0x7f060000;
	}
