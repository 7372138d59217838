package com.zalrerio.one_time_pass;

/**
 * Layout IDs must match the compiled resources; only the values matter, not the field order.
 */
public final class R$layout {
		public static final int activity_bound = 0x7f040000;
		public static final int activity_gesture_edit = 0x7f040001;
		public static final int activity_gesture_verify = 0x7f040002;
		public static final int activity_h1 = 0x7f040003;
		public static final int activity_help = 0x7f040004;
		public static final int activity_info = 0x7f040005;
		public static final int activity_login = 0x7f040006;
		public static final int activity_loginin = 0x7f040007;
		public static final int activity_main = 0x7f040008;
		public static final int activity_menu = 0x7f040009;
		public static final int activity_menu2 = 0x7f04000a;
		public static final int activity_recover = 0x7f04000b;
		public static final int activity_screenshot = 0x7f04000c;
		public static final int activity_serial = 0x7f04000d;
		public static final int activity_showtoken = 0x7f04000e;
		public static final int activity_unbind = 0x7f04000f;
		public static final int activity_unbind_warning = 0x7f040010;
		public static final int activity_update_dialog = 0x7f040011;
		public static final int activity_update_fail_dialog = 0x7f040012;
		public static final int activity_warning = 0x7f040013;
		public static final int activity_websocket = 0x7f040014;
		public static final int cell_menu = 0x7f040015;
		public static final int dialog = 0x7f040016;
		public static final int layout_icon_round_corner_progress_bar = 0x7f040017;
		public static final int layout_round_corner_progress_bar = 0x7f040018;
		public static final int layout_text_round_corner_progress_bar = 0x7f040019;
		/**
		 * MainActivity passes this layout to setContentView, and it must contain imageView1.
		 */
		public static final int main1 = 0x7f04001a;
		public static final int scrollview_alertdialog = 0x7f04001b;
		public static final int select_window = 0x7f04001c;
	}
