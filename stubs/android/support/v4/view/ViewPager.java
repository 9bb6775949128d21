// Stand-in for the support library's ViewPager: pages side by side with a margin between them,
// the current page and its neighbours instantiated, a horizontal drag or fling moving one page.
// e is its page-change listener, as the code names it.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    public interface e {
        /** The scroll state: 0 idle, 1 dragging. */
        void a(int state);

        /** While pages scroll: the left page and how far the next one has come in. */
        void a(int position, float offset);

        /** A page was selected. */
        void b(int position);
    }

    private final SparseArray<Object> items = new SparseArray<>();
    private final int touchSlop;
    private final int minFlingVelocity;
    private PagerAdapter adapter;
    private e listener;
    private int currentItem;
    private int pageMargin;
    private boolean dragging;
    private float downX;
    private float lastX;
    private VelocityTracker velocityTracker;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void setOnPageChangeListener(e listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Goes to the given page. */
    public void a(int item, boolean smoothScroll) {
        // smoothScroll is ignored and the pager jumps straight to the page; the support ViewPager
        // animates there when the flag is true.
        setCurrentItem(item);
    }

    private int pageWidth() {
        return getWidth() + pageMargin;
    }

    private void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        scrollTo(item * pageWidth(), 0);
        if (changed && listener != null) {
            listener.b(item);
        }
    }

    private void populate() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (Math.abs(items.keyAt(i) - currentItem) > 1) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
                items.removeAt(i);
            }
        }
        int last = Math.min(adapter.getCount() - 1, currentItem + 1);
        for (int position = Math.max(0, currentItem - 1); position <= last; position++) {
            if (items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int j = 0; j < items.size(); j++) {
                if (adapter.isViewFromObject(child, items.valueAt(j))) {
                    int left = items.keyAt(j) * pageWidth();
                    child.layout(left, 0, left + getWidth(), getHeight());
                }
            }
        }
        if (!dragging) {
            scrollTo(currentItem * pageWidth(), 0);
        }
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        getParent().requestDisallowInterceptTouchEvent(true);
        if (listener != null) {
            listener.a(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(event.getX() - downX) > touchSlop) {
            startDrag(event.getX());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag(event.getX());
                }
                if (dragging) {
                    int max = (adapter.getCount() - 1) * pageWidth();
                    scrollTo((int) Math.max(0, Math.min(max, getScrollX() + lastX - event.getX())), 0);
                    lastX = event.getX();
                    int position = getScrollX() / pageWidth();
                    if (listener != null) {
                        listener.a(position, (getScrollX() - position * pageWidth()) / (float) pageWidth());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    float page = getScrollX() / (float) pageWidth();
                    // Unlike the support ViewPager, a fling here needs only speed, with no minimum
                    // distance, and a slow release simply rounds to the nearer page.
                    int target = Math.abs(velocity) > minFlingVelocity ? (velocity < 0 ? (int) page + 1 : (int) page) : Math.round(page);
                    dragging = false;
                    setCurrentItem(Math.max(currentItem - 1, Math.min(currentItem + 1, target)));
                    if (listener != null) {
                        // Only idle (0) and dragging (1) are reported. The support ViewPager also
                        // reports settling (2) while it animates to the page, which this stub
                        // never does.
                        listener.a(0);
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }
}
