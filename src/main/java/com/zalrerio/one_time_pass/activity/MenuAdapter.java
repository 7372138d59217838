/*
 * Feeds MenuActivity's menuItems list to a list view, one inflated row per entry with an icon and
 * a title. The row count follows the list's size. Rows are recycled through a MenuItemViewHolder
 * stored as the view tag.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrerio.one_time_pass.R;

import java.util.Map;

public class MenuAdapter extends BaseAdapter {

	final MenuActivity activity;

	private LayoutInflater inflater = null;

	MenuAdapter(MenuActivity activitySrc, Context context) {
		activity = activitySrc;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.menuItems.size();
	}

	/**
	 * getItem and getItemId carry no data; MenuItemClickListener resolves clicks by position
	 * instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemViewHolder holder;
		// A new row is inflated and its two child views are looked up once. A recycled row reuses
		// the holder from its tag.
		if (convertView == null) {
			holder = new MenuItemViewHolder();
			convertView = this.inflater.inflate(R.layout.menu_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (MenuItemViewHolder) convertView.getTag();
		}
		// Each entry must be a Map whose "img" is an Integer drawable id and whose "title" is a
		// CharSequence.
		holder.icon.setImageResource(((Integer) ((Map) activity.menuItems
				.get(position)).get("img")).intValue());
		holder.title.setText((CharSequence) ((Map) activity.menuItems.get(position))
				.get("title"));

		return convertView;
	}
}
