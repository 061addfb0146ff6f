/*
 * Stand-in for the wheel view library, which no registry serves: a small working wheel. A
 * horizontal drag turns it in whole positions, one for every STEP pixels, to the left below 0.
 * Its listener hears when a turn starts (a), each new position (b) and when the turn ends (c).
 */
package it.sephiroth.android.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Wheel extends View {
	private static final int STEP = 8;
	private static final int TICK_EVERY = 4 * STEP;

	private final Paint tickPaint = new Paint();
	private f listener;
	private int position;
	private int turnStart;
	private float downX;

	public Wheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.DKGRAY);
		tickPaint.setColor(Color.LTGRAY);
	}

	public void setOnScrollListener(f l) {
		listener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			turnStart = position;
			if (listener != null)
				listener.a(this, position, position);
			return true;
		case MotionEvent.ACTION_MOVE:
			float value = turnStart + (event.getX() - downX) / STEP;
			if ((int) value != position) {
				position = (int) value;
				invalidate();
				if (listener != null)
					listener.b(this, value, position);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null)
				listener.c(this, position, position);
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int x = Math.floorMod(position * STEP, TICK_EVERY); x < getWidth(); x += TICK_EVERY)
			canvas.drawRect(x, 0, x + 3, getHeight(), tickPaint);
	}
}
