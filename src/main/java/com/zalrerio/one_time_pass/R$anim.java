package com.zalrerio.one_time_pass;

/**
 * Animation IDs must match the compiled resources; regenerate rather than edit by hand.
 */
public final class R$anim {
		public static final int doubleani = 0x7f050000;
		public static final int fade_in = 0x7f050001;
		public static final int fade_out = 0x7f050002;
		public static final int shake = 0x7f050003;
	}
