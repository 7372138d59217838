package com.zalrerio.one_time_pass;

/**
 * Style resource IDs; keep them in step with the compiled resources.
 */
public final class R$style {

		public static final int AppBaseTheme = 0x7f090000;

		public static final int AppTheme = 0x7f090001;

		public static final int view_anim = 0x7f090002;

		public static final int dialog_layout = 0x7f090003;
	}
