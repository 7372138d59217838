/*
 * Menu screen that shows six fixed entries in a ListView through MenuAdapter and hands item taps
 * and the back button to listener objects. onCreate fills menuItems with buildMenuItems before it
 * creates the adapter with this activity, so the list already exists when the adapter is set on
 * the ListView.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.model.UserCorrect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜单功能
 * 
 */
public class MenuActivity extends BaseActivity {
	ListView menuList = null;
	private MenuAdapter menuAdapter;
	/**
	 * Raw list of the maps built by buildMenuItems; each map holds a "title" String and an "img"
	 * drawable resource id.
	 */
	List menuItems;
	private Button backButton;
	UserCorrect userCorrect;
	/*************************************************************************************
	 * 功能：构建动态列表
	 ************************************************************************************/
	private List buildMenuItems() {
		// The entries take positions 0 to 5 in the order of the add calls below, so reordering
		// these blocks changes which entry sits at each position.
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

		Map<String, Object> item1 = new HashMap<String, Object>();
		item1.put("title", "查看序列号和恢复密码");
		item1.put("img", R.drawable.m0_qr);
		items.add(item1);

		Map<String, Object> item2 = new HashMap<String, Object>();
		item2.put("title", "账号解绑");
		item2.put("img", R.drawable.m0_jf);
		items.add(item2);

		Map<String, Object> item3 = new HashMap<String, Object>();
		item3.put("title", "切换安全令账号");
		item3.put("img", R.drawable.m0_del);
		items.add(item3);

		Map<String, Object> item4 = new HashMap<String, Object>();
		item4.put("title", "校准时间");
		item4.put("img", R.drawable.m0_timer);
		items.add(item4);
		
		Map<String, Object> item5 = new HashMap<String, Object>();
		item5.put("title", "关于我们");
		item5.put("img", R.drawable.m0_about);
		items.add(item5);

		Map<String, Object> item6 = new HashMap<String, Object>();
		item6.put("title", "帮助");
		item6.put("img", R.drawable.m0_help);
		items.add(item6);

		return items;
	}

	/*************************************************************************************
	 * 注释：OnCreate函数
	 ************************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.m0_account);
		
		backButton = (Button) findViewById(R.id.m0_back_button);
		backButton.setOnClickListener(new MenuCloseListener(this));

		menuItems = buildMenuItems();// 数据初始化
		menuList = (ListView) findViewById(R.id.m0_menuList);
		// Created after menuItems is assigned, so the adapter, which receives this activity, is
		// never attached before the list exists.
		menuAdapter = new MenuAdapter(this, this);
		menuList.setAdapter(menuAdapter);

		menuList.setOnItemClickListener(new MenuItemClickListener(this));
	}
}
