/*
 * A vertical picker view that draws adapter items around a highlighted centre row and turns drags
 * and flings into changes of the current item. Finger moves feed doScroll, which adds to
 * scrollingOffset, moves currentItem each time a whole row height is passed, and keeps the
 * remainder. On release, a Scroller fling or a justify snap is replayed frame by frame into the
 * same doScroll by the animation runnable. Changing listeners fire from setCurrentItem; scrolling
 * listeners fire at the first movement and after the final snap.
 */
package com.example.ldp.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件：显示当前项及其上下各两项，当前项高亮，上下拖动或快速滑动改变当前项
 */
public class WheelView extends View {
	// 可见的条目数，当前项在中间
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	// 显示在当前项后面的单位，如“年”
	private String label;
	private int textSize = 24;
	// 条目相对当前位置向下移动的像素，始终在一个条目高度以内
	private int scrollingOffset = 0;
	private boolean isScrollingPerformed = false;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint();

	private float lastTouchedY;
	private VelocityTracker velocityTracker;
	private Scroller scroller;
	private int lastScrollY;
	private int minFlingVelocity;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/**
	 * 滑动和回弹的动画，每帧移动滚动器走过的距离
	 */
	private final Runnable animation = new Runnable() {
		@Override
		public void run() {
			scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			// Only the per-frame difference is passed, because doScroll adds to scrollingOffset;
			// lastScrollY must be 0 whenever a new scroller run starts.
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (!scroller.isFinished()) {
				// 约每帧一次
				postDelayed(this, 16);
			} else {
				// After a snap, the next justify sees offset 0 and reports that scrolling
				// finished; after a fling, it first snaps to the nearest row.
				justify();
			}
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setFakeBoldText(true);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setColor(0x3300A0E0);
		setTextSize(textSize);
	}

	/**
	 * currentItem is kept as it was; callers re-set it through setCurrentItem to clamp it to the
	 * new count.
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	/**
	 * @param size 文字大小，单位像素
	 */
	public void setTextSize(int size) {
		textSize = size;
		itemPaint.setTextSize(size);
		valuePaint.setTextSize(size);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项，超出范围时取最近的一项，改变时通知监听器
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Out-of-range values clamp: -3 becomes 0, and 15 with 12 items becomes 11.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Listeners run after currentItem is updated, so they read the new value from the
			// wheel.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		// This resets the offset, which is why doScroll keeps its remainder in a local and writes
		// it back after this call.
		scrollingOffset = 0;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		// Each row is twice the text size, for example 48 px for 24 px text.
		return textSize * 2;
	}

	/**
	 * 第index项的文字，循环时首尾相接，不循环时越界返回null
	 */
	private String getItemText(int index) {
		int count = adapter.getItemsCount();
		if (cyclic) {
			// The double modulo keeps negatives in range: -1 with 12 items gives 11. onDraw only
			// calls this when the count is above zero.
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return null;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = adapter == null ? 0 : adapter.getMaximumLength();
		float width = valuePaint.measureText("0") * length;
		if (label != null) {
			width += valuePaint.measureText(label);
		}
		// The width fits the widest value in digit widths, plus the label, plus one text size of
		// margin; a maximum of 2100 gives four digit widths.
		int wantedWidth = (int) width + textSize + getPaddingLeft() + getPaddingRight();
		int wantedHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
				resolveSize(wantedHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		float centerX = getWidth() / 2f;
		// 当前项的背景
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, centerPaint);
		Paint.FontMetrics fm = valuePaint.getFontMetrics();
		// Shifts the baseline so that the text's visual middle sits on y.
		float baseline = -(fm.ascent + fm.descent) / 2;
		// Three rows are drawn on each side, one more than the visible two, so a row sliding in at
		// an edge is drawn while the offset is non-zero.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = getItemText(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			if (i == 0) {
				canvas.drawText(label == null ? text : text + label, centerX, y + baseline, valuePaint);
			} else {
				canvas.drawText(text, centerX, y + baseline, itemPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			removeCallbacks(animation);
			lastTouchedY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastTouchedY);
			if (delta != 0) {
				startScrolling();
				doScroll(delta);
				// lastTouchedY advances by the whole-pixel delta rather than being set to getY, so
				// fractions below one pixel carry into the next move.
				lastTouchedY += delta;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is in pixels per second; only a faster release flings, and anything slower
			// snaps through justify.
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minFlingVelocity) {
				startScrolling();
				lastScrollY = 0;
				// The bounds are wide enough that the fling's own speed decides its length; for a
				// non-cyclic list, doScroll stops the scroller at either end.
				scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				post(animation);
			} else {
				justify();
			}
			break;
		}
		return true;
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * 条目下移delta像素，每越过一个条目高度当前项减一（上移则加一）
	 */
	private void doScroll(int delta) {
		int count = adapter.getItemsCount();
		int itemHeight = getItemHeight();
		scrollingOffset += delta;
		// Integer division truncates toward zero. With 48 px rows at item 10 of 20, an offset of
		// 60 gives passed 1, item 9 and a remainder of 12; an offset of -60 gives item 11 and -12.
		int passed = scrollingOffset / itemHeight;
		int pos = currentItem - passed;
		boolean atEnd = false;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos <= 0) {
			// 不循环时停在第一项
			passed = currentItem;
			pos = 0;
			atEnd = true;
		} else if (pos >= count - 1) {
			passed = currentItem - count + 1;
			pos = count - 1;
			atEnd = true;
		}
		int offset = scrollingOffset - passed * itemHeight;
		// At an end, only movement back into the list keeps its offset. Pushing past the first or
		// last item zeroes the offset and stops a fling: at item 0, a downward move of 30 px ends
		// as offset 0.
		if (atEnd && ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0))) {
			offset = 0;
			scroller.forceFinished(true);
		}
		setCurrentItem(pos);
		scrollingOffset = offset;
		invalidate();
	}

	/**
	 * 停止后对齐到最近的条目，对齐完成时通知滚动结束
	 */
	private void justify() {
		int itemHeight = getItemHeight();
		if (scrollingOffset == 0) {
			if (isScrollingPerformed) {
				isScrollingPerformed = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return;
		}
		int target = -scrollingOffset;
		// Snaps to the nearer row. With 48 px rows, an offset of 30 scrolls 18 further and lands
		// on the previous item, while an offset of 20 scrolls back by 20.
		if (scrollingOffset > itemHeight / 2) {
			target = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2) {
			target = -itemHeight - scrollingOffset;
		}
		lastScrollY = 0;
		// The snap is animated over 300 ms; when it ends, the animation calls justify again, now
		// with offset 0.
		scroller.startScroll(0, 0, 0, target, 300);
		post(animation);
	}
}
