/*
 * Holds only a static instance field, which starts as null.
 */
package com.zalrerio.one_time_pass.view;

public class LoadingDialog
{
	private static LoadingDialog instance = null;
}
