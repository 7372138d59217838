/*
 * Builds nine node images in a container and records, as a digit string, the order in which one
 * touch stroke crosses them. When the finger lifts, a wrong pattern marks the crossed nodes wrong
 * and shows a retry tip, leaving the screen open.
 */
package com.zalrerio.one_time_pass.gesture;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.activity.BaseActivity;

/**
 * 手势验证：九个节点依次划过得到手势（节点编号1到9），与GestureData中保存的一致则返回RESULT_OK。
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnTouchListener {
	private final ImageView[] nodes = new ImageView[9];
	private final StringBuilder pattern = new StringBuilder();
	private TextView tipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android throws if a window feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gesture_verify);
		tipText = (TextView) findViewById(R.id.text_tip);
		ViewGroup container = (ViewGroup) findViewById(R.id.gesture_container);
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = new ImageView(this);
			nodes[i].setPadding(12, 12, 12, 12);
			container.addView(nodes[i]);
		}
		resetNodes();
		container.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View container, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			resetNodes();
		// There is no break after ACTION_DOWN, so it falls through and the point where the finger
		// lands can already hit a node.
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < nodes.length; i++) {
				ImageView node = nodes[i];
				String number = String.valueOf(i + 1);
				// Touch coordinates are relative to the container, as are the node bounds, so they
				// compare directly; the indexOf check records each node only once.
				if (event.getX() >= node.getLeft() && event.getX() < node.getRight()
						&& event.getY() >= node.getTop() && event.getY() < node.getBottom()
						&& pattern.indexOf(number) < 0) {
					pattern.append(number);
					node.setImageResource(R.drawable.gesture_node_pressed);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			String saved = getSharedPreferences("GestureData", Context.MODE_PRIVATE).getString("gesture", "");
			if (pattern.toString().equals(saved)) {
				setResult(RESULT_OK);
				finish();
			} else {
				tipText.setText("手势密码错误，请重新绘制");
				for (int i = 0; i < pattern.length(); i++) {
					// The digits run from '1' to '9', so subtracting '1' gives the array index:
					// for example, '5' maps to nodes[4].
					nodes[pattern.charAt(i) - '1'].setImageResource(R.drawable.gesture_node_wrong);
				}
				// The wrong-node images stay until the next ACTION_DOWN resets them.
				pattern.setLength(0);
			}
			break;
		}
		return true;
	}

	private void resetNodes() {
		for (ImageView node : nodes) {
			node.setImageResource(R.drawable.gesture_node_normal);
		}
		pattern.setLength(0);
	}
}
