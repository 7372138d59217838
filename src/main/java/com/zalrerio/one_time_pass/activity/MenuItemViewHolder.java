/*
 * Caches a menu row's icon and title views, so MenuAdapter looks them up once per inflated row.
 */
package com.zalrerio.one_time_pass.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViewHolder {

	public ImageView icon;

	public TextView title;

}
