package com.zalrerio.one_time_pass;

/**
 * Several names here, such as blue, blue_btn, green_btn and red_btn, also exist in R$color with
 * different values. Field order carries no meaning; only the values must match the compiled
 * resources.
 */
public final class R$drawable {
		public static final int add_guide = 0x7f020000;
		public static final int back = 0x7f020001;
		public static final int back_accept = 0x7f020002;
		public static final int back_decline = 0x7f020003;
		public static final int back_error = 0x7f020004;
		public static final int back_manual_token = 0x7f020005;
		public static final int back_no_request = 0x7f020006;
		public static final int back_wait_answer = 0x7f020007;
		public static final int btn_back_normal = 0x7f020008;
		public static final int btn_back_pressed = 0x7f020009;
		public static final int btn_blue_selector = 0x7f02000a;
		public static final int btn_blue_selector2 = 0x7f02000b;
		public static final int btn_gray_selector = 0x7f02000c;
		public static final int btn_green_selector = 0x7f02000d;
		public static final int btn_red1_selector = 0x7f02000e;
		public static final int btn_selector2 = 0x7f02000f;
		public static final int btn_web_no = 0x7f020010;
		public static final int btn_web_ok = 0x7f020011;
		public static final int btnshape01 = 0x7f020012;
		public static final int circle_2 = 0x7f020013;
		public static final int circle_icon_accept = 0x7f020014;
		public static final int circle_icon_decline = 0x7f020015;
		public static final int circle_icon_error = 0x7f020016;
		public static final int circle_icon_no_request = 0x7f020017;
		public static final int circle_icon_wait_answer = 0x7f020018;
		public static final int color_cursor = 0x7f020019;
		public static final int dialog_bg = 0x7f02001a;
		public static final int editshape = 0x7f02001b;
		public static final int gesture_cancel_text_color = 0x7f02001c;
		public static final int gesture_node_normal = 0x7f02001d;
		public static final int gesture_node_pressed = 0x7f02001e;
		public static final int gesture_node_wrong = 0x7f02001f;
		public static final int go43x = 0x7f020020;
		public static final int green_btn = 0x7f02003e;
		public static final int green_btn_press = 0x7f02003f;
		public static final int help = 0x7f020021;
		public static final int help_other = 0x7f020022;
		public static final int ic_launcher = 0x7f020023;
		public static final int icon = 0x7f020024;
		public static final int icon_fan = 0x7f020025;
		public static final int joystick = 0x7f020026;
		public static final int lock_pattern_node_normal = 0x7f020027;
		public static final int lock_pattern_node_pressed = 0x7f020028;
		public static final int login = 0x7f020029;
		public static final int mun3x = 0x7f02002a;
		public static final int navi_bar_back = 0x7f02002b;
		public static final int off3x = 0x7f02002c;
		public static final int on3x = 0x7f02002d;
		public static final int password = 0x7f02002e;
		public static final int pop1 = 0x7f02002f;
		public static final int pop2 = 0x7f020030;
		public static final int query13x = 0x7f020031;
		public static final int red_btn = 0x7f020040;
		public static final int red_btn_press = 0x7f020041;
		public static final int redone23x = 0x7f020032;
		public static final int screenshot_panel = 0x7f020033;
		public static final int setting_calibrate = 0x7f020034;
		public static final int shape1 = 0x7f020035;
		public static final int titlebar_back_selector = 0x7f020036;
		public static final int unbind = 0x7f020037;
		public static final int us3x = 0x7f020038;
		public static final int user_logo = 0x7f020039;
		public static final int zalrerio_select = 0x7f02003a;
		public static final int window_back = 0x7f02003b;
		public static final int blue_btn = 0x7f02003c;
		public static final int blue_btn_press = 0x7f02003d;
		public static final int blue = 0x7f020042;
		public static final int blue_green_button = 0x7f020043;
		public static final int blue_green_button_press = 0x7f020044;
	}
