package com.zalrerio.one_time_pass;

/**
 * Mipmap resource ID; keep it in step with the compiled resources.
 */
public final class R$mipmap {
		public static final int round_corner_progress_icon = 0x7f030000;
	}
