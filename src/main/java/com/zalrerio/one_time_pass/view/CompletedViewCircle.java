/*
 * Draws a circular indicator made of a filled inner circle, a full outer ring, a progress arc
 * swept clockwise from the top, and centered text. Radius, stroke width, top offset and colors
 * come from the TasksCompletedView styleable attributes. Callers push new values through
 * setProgressAndText, which schedules a redraw, and onDraw then reads the stored progress and
 * text.
 */
package com.zalrerio.one_time_pass.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalrerio.one_time_pass.R;

public class CompletedViewCircle extends View
{
	/**
	 * Uses the same units as maxProgress; at zero or below, only the inner circle is drawn.
	 */
	private float progress;
	/**
	 * Progress equal to this sweeps 360 degrees; for example, 100 of 400 (tenths of a second in a
	 * 40-second window) sweeps 90 degrees clockwise from 12 o'clock.
	 */
	private int maxProgress = 400;

	private int centerX;// 中心点x
	private int centerY;// 中心点y

	/**
	 * onDraw uses this directly as the circle center's y coordinate, not as a gap above the
	 * circle.
	 */
	private int topOffset;// 最上层的偏移

	private float radius;// 内圆半径
	private float arcRadius;// 进度圆的半径
	private Paint backgroundPaint;// 内圆画笔
	private Paint progressPaint;// 进度画笔

	private Paint ringPaint;// 外圈进度画笔

	private int backgroundColor;// 内圆颜色
	private int progressColor;// 进度颜色
	private int ringColor;// 外圈进度颜色

	private Paint textPaint;// 中间字paint
	private String text = "00000000";// 中间字
	private float textWidth, textHeight;// 中间字的长度和高度

	private Paint subTextPaint;// 副标题字体

	private float subTextHeight;

	private float strokeWidth;// 圆弧宽度,既进度条的宽度

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性
	 */
	public CompletedViewCircle(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes(context, attrs);
		// initPaints reads the radius, stroke width and colors set by readAttributes, so these two
		// calls must stay in this order.
		initPaints();
	}

	/**
	 * 初始化各种画笔
	 */
	private void initPaints()
	{
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Paint.Style.FILL);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);// 圆弧宽度
		progressPaint.setAntiAlias(true);
		progressPaint.setDither(true);
		progressPaint.setStrokeCap(Cap.ROUND);

		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(ringColor);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);// 圆弧宽度
		ringPaint.setAntiAlias(true);
		ringPaint.setDither(true);
		ringPaint.setStrokeCap(Cap.ROUND);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setARGB(180, 0x17, 0x93, 0xE6);
		// Text sizes follow the inner radius: the default radius of 80 gives 26.67-pixel main text
		// and a 20-pixel subtitle paint.
		textPaint.setTextSize(radius / 3);

		subTextPaint = new Paint();
		subTextPaint.setAntiAlias(true);
		subTextPaint.setStyle(Paint.Style.FILL);
		subTextPaint.setARGB(180, 0x17, 0x93, 0xE6);
		subTextPaint.setTextSize(radius / 4);

		// 计算文字高度
		FontMetrics fm = textPaint.getFontMetrics();
		// Ascent is negative, so descent minus ascent is the full line height, rounded up; onDraw
		// offsets the baseline by a quarter of it.
		textHeight = (int) Math.ceil(fm.descent - fm.ascent);

		FontMetrics fm2 = subTextPaint.getFontMetrics();
		subTextHeight = (int) Math.ceil(fm2.descent - fm2.ascent);

	}

	/**
	 * 读出属性
	 * 
	 * @param context
	 * @param attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs)
	{
		// Values are read by their position in the styleable (0 to 5), with pixel and color
		// defaults, and the array is recycled only after every read.
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TasksCompletedView, 0, 0);

		radius = array.getDimension(0, 80);// 内圆半径
		strokeWidth = array.getDimension(1, 10);// 圆弧宽度,既进度条的宽度
		topOffset = (int) array.getDimension(2, 10);// 顶部偏移

		backgroundColor = array.getColor(3, 0xFFFFFFFF);// 内圆颜色
		progressColor = array.getColor(4, 0xFFFFFFFF);// 进度颜色

		ringColor = array.getColor(5, 0xFFFFFFFF);// 外圈进度颜色
		array.recycle();

		// With the defaults of 80 and 10 this gives 85, so the 10-wide stroke spans 80 to 90 and
		// its inner edge meets the filled circle.
		arcRadius = radius + strokeWidth / 2;
	}

	/**
	 * 设置进度
	 * 
	 * @param progress
	 *            进度
	 * @param text
	 *            中间字
	 */
	public void setProgressAndText(float progress, String text)
	{
		this.progress = progress;
		this.text = text;

		// postInvalidate only schedules onDraw, so this can be called off the UI thread.
		postInvalidate();// 更新视图的方法
	}

	@Override
	protected void onDraw(Canvas canvas)
	{

		centerX = getWidth() / 2;
		centerY = topOffset;

		// 绘制内圆
		canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
		
		// The outer ring's sweep is progress divided by itself times 360, so any positive progress
		// draws a full circle.
		if (progress > 0) {
			// 矩形区域
			RectF oval = new RectF();
			// 左上角，先确定圆心
			oval.left = (centerX - arcRadius);
			oval.top = (centerY - arcRadius);
			// 右下角
			oval.right = 2 * arcRadius + (centerX - arcRadius);
			oval.bottom = 2 * arcRadius + (centerY - arcRadius);

			// 画完整外圈
			canvas.drawArc(oval, -90, (progress / progress) * 360, false,
					ringPaint);// 绘制圆弧
		}

		// The progress arc starts at -90 degrees and is drawn after the ring, so it sits on top of
		// it.
		if (progress > 0)
		{
			// 矩形区域
			RectF oval = new RectF();
			// 左上角，先确定圆心
			oval.left = (centerX - arcRadius);
			oval.top = (centerY - arcRadius);
			// 右下角
			oval.right = 2 * arcRadius + (centerX - arcRadius);
			oval.bottom = 2 * arcRadius + (centerY - arcRadius);

			// 画圆弧
			canvas.drawArc(oval, -90, (progress / maxProgress) * 360,
					false, progressPaint);// 绘制圆弧

			// 绘制中间字
			String t = text;
			// The text is centered horizontally by subtracting half its measured width; a text
			// height of 32 puts the baseline 8 pixels below center.
			textWidth = textPaint.measureText(t, 0, t.length());// 测量字体宽度，我们需要根据字体的长度来设置中间字显示的位置
			canvas.drawText(t, centerX - textWidth / 2, centerY + textHeight
					/ 4, textPaint);

		}

	}

}
