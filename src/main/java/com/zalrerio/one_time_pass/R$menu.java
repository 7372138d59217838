package com.zalrerio.one_time_pass;

/**
 * Menu resource ID; keep it in step with the compiled resources.
 */
public final class R$menu {
		public static final int main = 0x7f0a0000;
	}
