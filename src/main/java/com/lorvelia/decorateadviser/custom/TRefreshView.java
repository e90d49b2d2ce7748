/*
 * Wraps a content view in a pull-to-refresh container: a header inflated from refresh_head sits
 * above the content and is hidden by scrolling the whole group down by the header's height.
 * shouldIntercept takes over moves when the content cannot scroll further, and the GestureDetector
 * passes them to onScroll, which scrolls the group with damping and advances state. On release,
 * settle either scrolls to the refresh position and calls the listener's loadData, or scrolls the
 * header away again. The caller ends a refresh with updateEmptyState, which also swaps between the
 * content and an empty view.
 */
package com.lorvelia.decorateadviser.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.lorvelia.decorateadviser.R;

public class TRefreshView extends ViewGroup implements GestureDetector.OnGestureListener {

    private int animDuration = 1000;
    private int resetDuration = 500;
    /**
     * Gap above the first list item that still counts as scrolled to the top; set through
     * setPaddingTop.
     */
    private int topPadding = 0;
    private AdapterView<?> listView;
    /**
     * Makes onLayout hide the header only once, so later layouts keep the current scroll.
     */
    private boolean firstLayout = true;
    /**
     * 0 means idle with the header hidden, 1 pulling but not past the header container's top, 2
     * pulled past it so a release refreshes, and 3 refreshing.
     */
    private int state = 0;
    private TextView statusText;
    private FrameLayout headerContainer;
    private Scroller scroller;
    private NumberAnimator refreshListener;
    private GestureDetector gestureDetector;
    /**
     * 0 after a downward move and 1 after an upward one, written in onInterceptTouchEvent.
     */
    private int direction = 0;
    private float lastY;
    private ScrollView scrollView;
    private Context context;
    private Animation rotateAnimation;
    private ProgressBar progressBar;
    private ChangeColorView colorView;
    private View headerView;
    /**
     * Whatever view was added last; the addView override keeps it current, and layout places it
     * below the header.
     */
    private View contentView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * True while emptyView is attached in place of targetView.
     */
    private boolean isEmpty = false;
    private View emptyView;
    private View targetView;
    /**
     * When true, every move during a refresh is intercepted and then ignored by onTouchEvent, so
     * neither the header nor the content moves until the refresh ends.
     */
    private boolean canHide = true;

    public TRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TRefreshView(Context ctx) {
        super(ctx);
        init(ctx);
    }

    private void init(Context ctx) {
        // The cast throws a ClassCastException for any Context that is not an Activity.
        headerView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.refresh_head, null);
        emptyView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.empty_view, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        rotateAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_rotate_refresh);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Added first, so findViewById below can reach ids inside the header; until a content
        // child arrives the header is also contentView.
        addView(headerView);
        statusText = (TextView) findViewById(R.id.text);
        headerContainer = (FrameLayout) findViewById(R.id.refreshHeight);
        scroller = new Scroller(ctx);
        // Gets this group's touch events from onTouchEvent and calls back onDown and onScroll.
        gestureDetector = new GestureDetector(this);
        context = ctx;
        colorView = (ChangeColorView) findViewById(R.id.changeColor);
        progressBar = (ProgressBar) findViewById(R.id.loadingAnimate);
        findChildren();
    }

    public void setEmptyContent(int imageRes, int textRes) {
        emptyImage.setImageResource(imageRes);
        emptyText.setText(textRes);
    }

    /**
     * true swaps the color ring for the progress bar during loading, and false brings the ring
     * back.
     */
    private void setAnimation(boolean anim) {
        if (anim) {
            colorView.setVisibility(GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
            colorView.setVisibility(View.VISIBLE);
        }
    }

    public final void setCanHide(boolean b) {
        canHide = b;
    }

    /**
     * Runs when the finger lifts or the gesture is cancelled and acts on the state onScroll
     * reached.
     */
    private void settle() {
        int scrollY = getScrollY();

        if (state == 2) {
            state = 3;
            // Scrolls until the header container's top meets this view's top, so the container
            // stays visible while refreshing.
            int dest = headerContainer.getTop() - scrollY;
            // Duration grows with distance: a 300 px header with 150 px to go gives 1000 * 150 /
            // 300 = 500 ms, and a header of height 0 gets 200 ms rather than a division by zero.
            int duration = headerView.getHeight() == 0 ? 200 : animDuration
                    * Math.abs(dest)
                    / headerView.getHeight();
            scroller.startScroll(0, scrollY, 0, dest, duration);
            invalidate();
            setAnimation(true);
            if (refreshListener != null) {
                // The listener starts loading here; updateEmptyState later closes the refresh.
                refreshListener.loadData();
            }
            statusText.setText("正在刷新...");
        } else if (state == 0 || state == 1) {
            // States 0 and 1 scroll back to scrollY equal to the header height, hiding it again;
            // state 3 is left alone, so a running refresh keeps its header shown.
            int dest = headerView.getHeight() - scrollY;
            scroller.startScroll(0, scrollY, 0, dest, resetDuration);
            invalidate();
            state = 0;
            setAnimation(false);
        }
    }

    public final void setPaddingTop(int top) {
        topPadding = top;
    }

    /**
     * Call after the data changes or a load finishes. It picks content or empty view from
     * targetView, so setShowView must have been called first, and it closes a running refresh.
     */
    public final void updateEmptyState() {


        if (targetView instanceof AdapterView<?>) {
            // Any AdapterView is cast to ListView here, so targetView has to be a ListView.
            ListAdapter adapter = ((ListView) targetView).getAdapter();
            // Headers and footers count as entries, so a count of no more than them is treated as
            // empty.
            if (adapter instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) adapter).getHeadersCount()
                    + ((HeaderViewListAdapter) adapter).getFootersCount() > 0) {
                if (adapter != null && adapter.getCount() != ((HeaderViewListAdapter) adapter).getHeadersCount()
                        + ((HeaderViewListAdapter) adapter).getFootersCount()) {
                    showContent();
                } else {
                    showEmpty();
                }
            } else {
                if (adapter != null && adapter.getCount() != 0) {
                    showContent();
                } else {
                    showEmpty();
                }
            }

        } else if (targetView instanceof ScrollView) {
            // A ScrollView with no child counts as empty.
            scrollView = (ScrollView) targetView;
            if (scrollView.getChildCount() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        }
        // Resetting to 0 before settle makes it take the hiding branch, so the header scrolls away
        // in resetDuration ms.
        if (state == 3) {
            state = 0;
            settle();
        }
    }

    /**
     * Sets the view whose contents updateEmptyState checks and shouldIntercept follows.
     */
    public final void setShowView(View v) {
        targetView = v;
        if (targetView instanceof AdapterView<?>) {
            listView = (AdapterView<?>) v;
        } else if (targetView instanceof ScrollView) {
            scrollView = (ScrollView) v;
        }

    }

    public final void showEmpty() {
        if (!isEmpty) {
            isEmpty = true;
            // Removing before adding keeps a view from being added twice, which ViewGroup rejects;
            // the added view then becomes contentView through the addView override and is laid out
            // under the header.
            removeView(targetView);
            removeView(emptyView);
            addView(emptyView);
        }
    }

    public final void showContent() {
        if (isEmpty) {
            isEmpty = false;
            removeView(emptyView);
            // Same order as showEmpty, which makes targetView contentView again.
            removeView(targetView);
            addView(targetView);
        }
    }

    /**
     * The listener's loadData runs when a release in state 2 starts a refresh.
     */
    public final void setOnRefreshLister(NumberAnimator listener) {
        refreshListener = listener;
    }

    /**
     * Each addView overload in ViewGroup ends here, so contentView always follows the most recent
     * child: the header during init, then the content child, then whichever of emptyView and
     * targetView was swapped in.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        contentView = child;
        super.addView(child, index, params);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each redraw moves to its current y and invalidates again for
        // the next frame; once it finishes the cycle stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // For the ring fraction, with a 150 px container in a 300 px header, third is 50 and
            // range 100: scrollY 300 gives -0.5, scrollY 250 gives 0 and scrollY 150 gives 1, so
            // the ring starts filling once a third of the container is in view.
            float thirdHeight = headerContainer.getHeight() / 3f;
            float range = headerContainer.getHeight() - thirdHeight;
            // 颜色变化
            setAnimForTouch((headerView.getHeight() - getScrollY() - thirdHeight) * 1.0f / range);
            invalidate();
        }
    }

    /**
     * Checks every child except the last for an AdapterView or ScrollView and keeps any found in
     * listView or scrollView.
     */
    private void findChildren() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView<?>) {
                listView = (AdapterView<?>) child;
            }
            if (child instanceof ScrollView) {
                scrollView = (ScrollView) child;
            }
        }
        if (listView == null && scrollView == null) {
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return super.getChildDrawingOrder(childCount, i);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down lets the detector keep the gesture, so later moves reach
        // onScroll.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Whether a vertical drag of dy pixels should be taken over by this view.
     */
    private boolean shouldIntercept(int dy) {
        boolean should = false;
        // While refreshing, moves are all taken when canHide is set and none are taken otherwise.
        if (state == 3) {
            // in refreshing
            if (canHide) // hide it
            {
                should = true;
            }
        } else {
            if (listView != null) {
                // A positive dy is the finger moving down, a pull toward the header; it is taken
                // when the list has no children or its first item sits at the very top.
                if (dy > 0) {
                    View child = listView.getChildAt(0);
                    if (child == null) {
                        should = true;
                    } else if (listView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
                        should = true;
                    } else {
                        //跳过topPadding
                        int top = child.getTop();
                        int padding = listView.getPaddingTop();
                        // The list also counts as at the top when the first item's distance from
                        // the list's top padding equals topPadding, e.g. padding 10, topPadding 20
                        // and item top 30.
                        if (listView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) == topPadding) {
                            if (state == 3) {
                                int scrollY = getScrollY();
                                int canDragHeight = headerContainer.getHeight();
                                if (scrollY > headerView.getHeight() - canDragHeight) {
                                    should = true;
                                }
                            } else {
                                should = true;
                            }
                        }
                    }
                } else if (dy < 0) {
                    if (state == 3) {
                        if (getScrollY() < headerView.getHeight()) {
                            should = true;
                        }
                    } else {
                        View child = listView.getChildAt(listView.getChildCount() - 1);
                        if (child != null && child.getBottom() <= getHeight() && listView.getLastVisiblePosition() == listView.getCount() - 1) {
                        }
                    }
                }
            } else if (scrollView != null) {
                View view = scrollView.getChildAt(0);
                // A ScrollView is taken when pulled down at scrollY 0, or when pushed up once its
                // child's height is no more than this view's height plus the scroll.
                if (dy > 0 && scrollView.getScrollY() == 0) {
                    should = true;
                } else if (dy < 0 && view.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                    should = true;
                }

            }
        }
        return should;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // Raw screen coordinates are used because this group's own scrolling would shift local
        // coordinates during the drag.
        float curY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is set only on down, so dy below is the whole distance since the press,
                // not since the previous move.
                lastY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (curY - lastY);
                if (dy > 0) {
                    direction = 0;
                }
                if (dy < 0) {
                    direction = 1;
                }
                if (shouldIntercept(dy)) {
                    // The move is rewritten as a down and passed to onTouchEvent, so the
                    // GestureDetector begins a fresh gesture here and measures scroll distances
                    // from this point.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    onTouchEvent(ev);
                    ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true);
                    // Returning true sends the rest of the gesture to onTouchEvent; the call just
                    // above also stops the parent from intercepting.
                    intercept = true;
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header goes at the top and contentView just below it at header height, so at scrollY
        // equal to that height the content fills the view.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        contentView.layout(0, headerView.getMeasuredHeight(), contentView.getMeasuredWidth(), headerView.getMeasuredHeight() + contentView.getMeasuredHeight());
        if (firstLayout) {
            // Hides the header on the first layout; getHeight is valid here because the header was
            // just laid out.
            scrollTo(0, headerView.getHeight());
            firstLayout = false;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The header is measured with the parent's specs, while the content gets exactly the full
        // height so it fills the view once the header scrolls off.
        headerView.measure(widthMeasureSpec, heightMeasureSpec);
        emptyView.measure(widthMeasureSpec, heightMeasureSpec);
        contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * distanceY is positive when the finger moves up and negative when it pulls down.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Damping grows as the header opens: with a 300 px header, scrollY 300 gives ratio 0.6, so
        // 10 px of finger moves 6 px, while scrollY 150 gives 0.3; at scrollY 0 the ratio is 0, so
        // the header cannot open past fully shown.
        float ratio = (float) (0.6 * (getScrollY() * 1.0f / headerView.getHeight()));
        float size = ratio * distanceY;
        //如果scrollY超过了header的高度，size = headerview.height - scrollY
        if (getScrollY() + size >= headerView.getHeight()) {
            size = headerView.getHeight() - getScrollY();
        }
        scrollBy(0, (int) size);
        int containerTop = headerContainer.getTop();
        float thirdHeight = headerContainer.getHeight() / 3f;
        float range = headerContainer.getHeight() - thirdHeight;
        setAnimForTouch((headerView.getHeight() - getScrollY() - thirdHeight) * 1.0f
                / range);
        // Scrolling above the container's top, where scrollY is below it, arms a refresh with
        // state 2, and moving back below it drops to state 1.
        if (getScrollY() > containerTop && state == 2) {
            state = 1;
            statusText.setText("下拉可以刷新");
        }
        if (getScrollY() < containerTop && state == 1) {
            state = 2;
            statusText.setText("松开立即刷新");
        }
        // The first move of a gesture moves state from 0 to 1; this check comes last, so state 2
        // can only be reached on a later move.
        if (state == 0) {
            state = 1;
            statusText.setText("下拉可以刷新");
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        // During a refresh with canHide set, events are swallowed: true is returned and nothing
        // moves.
        if (state == 3 && canHide) {

        } else {
            // Lift or cancel ends the drag and lets settle decide where the header goes.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                settle();
            } else {
                handled = gestureDetector.onTouchEvent(ev);
            }
        }
        return handled;
    }

    private void setAnimForTouch(float alpha) {
        colorView.setAlphaPaint(alpha);
    }
}
