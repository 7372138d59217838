package com.zalrerio.one_time_pass;

/**
 * IDs follow the compiler's assignment, not declaration order. gesture_code is 0x7f080008, while
 * setup_gesture_code, declared after it, is 0x7f080007.
 */
public final class R$string {
		public static final int app_name = 0x7f080000;
		public static final int app_name1 = 0x7f080001;
		public static final int action_settings = 0x7f080002;
		public static final int time = 0x7f080003;
		public static final int notify_txt1 = 0x7f080004;
		public static final int exchange_txt_color = 0x7f080005;
		public static final int unbind_warning_txt = 0x7f080006;
		public static final int gesture_code = 0x7f080008;
		public static final int setup_gesture_code = 0x7f080007;
		public static final int setup_gesture_pattern = 0x7f080009;
		public static final int setup_gesture_pattern_again = 0x7f08000a;
		public static final int forget_gesture_code = 0x7f08000b;
		public static final int use_other_account_login = 0x7f08000c;
		public static final int set_gesture_pattern = 0x7f08000d;
		public static final int set_gesture_pattern_reason = 0x7f08000e;
		public static final int reset_gesture_code = 0x7f08000f;
		public static final int hint_gesture = 0x7f080010;
	}
