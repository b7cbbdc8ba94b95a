/*
 * A ListView whose header image stretches as the user drags down at the top of the list. On
 * release it springs back, and it can trigger a refresh if it was pulled far enough. onTouchEvent
 * follows one active pointer and its last Y to update zoomRatio, which is the header height
 * divided by its resting height, and clamps it between 1 and screenHeight/headerHeight. On
 * release, ZoomRunnable animates the ratio back to 1. startRefresh shows an animated loading image
 * and notifies a FreshListener. The caller then calls stopRefresh, which keeps the image visible
 * for at least two seconds.
 */
package com.bellerel.mk.second.me.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bellerel.mk.R;

public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Package-visible so HideLoadingRunnable can reset and hide it.
     */
    ImageView loadingImage;
    private static final Interpolator zoomInterpolator = new EaseOutQuintInterpolator();
    private LinearLayout addViewContainer;
    private ImageView headerImage;
    /**
     * The resting header height in pixels. It is the divisor of every ratio, so it must be
     * non-zero before any touch is handled.
     */
    private int headerHeight;
    private RelativeLayout headerLayout;
    private ImageView shadowView;
    /**
     * The outside scroll listener. The list registers itself with the framework and forwards
     * events to this one.
     */
    private OnScrollListener scrollListener;
    private ZoomRunnable zoomRunnable;
    /**
     * The only pointer whose movement drives the zoom. It changes hands when fingers go down or
     * lift.
     */
    int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * -1 means no reference Y yet. The next move event takes its Y as the starting point.
     */
    float lastY = -1;
    private boolean scrollable = true;
    private int screenHeight;
    /**
     * The current header height divided by headerHeight while a drag is running, and -1 otherwise.
     */
    float zoomRatio = -1;
    float maxZoomRatio = -1;
    private ZoomScaleListener zoomScaleListener;
    private FreshListener freshListener;
    /**
     * Read by stopRefresh to enforce the two-second minimum display of the loading image.
     */
    private long refreshStartTime;
    private ImageView shadowImage;

    public PullToZoomListView(Context context) {
        super(context);
        this.init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * A pull counts as a refresh only when the header bottom is at least 200 px past its resting
     * height. For example, with headerHeight 675 the bottom must be at 875 or more. Shorter pulls
     * hide the loading image.
     */
    private void onPullRelease(){
        if(headerLayout.getBottom() >= headerHeight+200){
            if(freshListener!=null){
                startRefresh();
            }
        }else{
            loadingImage.setVisibility(View.GONE);
        }
        // The spring-back always runs, whether or not a refresh started.
        zoomRunnable.start(200);
    }
    /**
     * The view goes inside the header layout, so it stretches and moves with the header.
     */
    public void setAddView(View view) {
        this.addViewContainer.addView(view);
    }

    public void setZoomScaleListener(ZoomScaleListener listener){
        zoomScaleListener = listener;
    }

    public void setFreshListener(FreshListener listener){
        freshListener = listener;
    }

    public ImageView getShadowImage(){
        return shadowImage;
    }

    /**
     * Needs a FreshListener, since the listener is called without a null check, and the loading
     * drawable must be Animatable.
     */
    public void startRefresh(){
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.drawable.animation_loding);
        ((Animatable)loadingImage.getDrawable()).start();
        refreshStartTime = System.currentTimeMillis();
        freshListener.onRefresh();
    }

    /**
     * Hides at once if more than 2000 ms have passed. Otherwise it delays the hide by the
     * remainder: a refresh started 500 ms ago hides after another 1500 ms.
     */
    public void stopRefresh(){
        if(System.currentTimeMillis() - refreshStartTime > 2000){
            refreshStartTime = System.currentTimeMillis();
            loadingImage.setImageResource(R.mipmap.tableview_loading1);
            loadingImage.setVisibility(View.INVISIBLE);
        }else{
            loadingImage.postDelayed(new HideLoadingRunnable(PullToZoomListView.this), 2000-(System.currentTimeMillis()-refreshStartTime));
        }
    }

    /**
     * The context must be an Activity, because the screen height is read from its window.
     */
    private void init(Context context) {
        // Overscroll is turned off so that stretching the header takes the place of the edge
        // effect.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        // Inflated with no parent, so the header starts without LayoutParams, and setHeaderSize
        // creates AbsListView ones.
        headerLayout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.custom_pulltozoomlistview_head, null);
        headerImage = ((ImageView)headerLayout.findViewById(R.id.imageView));
        loadingImage = ((ImageView)headerLayout.findViewById(R.id.imageView_loding));
        loadingImage.setVisibility(View.INVISIBLE);
        addViewContainer = ((LinearLayout)headerLayout.findViewById(R.id.view_add));
        shadowImage = ((ImageView)headerLayout.findViewById(R.id.iv_bg));
        // The header fills the screen width and rests at 225 dp.
        setHeaderSize(metrics.widthPixels, dpToPx(225));
        addHeaderView(headerLayout);
        zoomRunnable = new ZoomRunnable();
        // Goes through super, because this class's setOnScrollListener only stores the outside
        // listener.
        super.setOnScrollListener(this);
    }

    /**
     * The result is cut to an int. At a density of 3, 225 dp gives 675 px.
     */
    public int dpToPx(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Finds which pointer lifted. If it was the active one, the other of the first two pointers
     * takes over, and lastY jumps to that finger so the header does not jump.
     */
    private void handlePointerUp(MotionEvent event) {
        final int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // Another finger takes over.
            final int newIndex = pointerIndex == 0 ? 1 : 0;
            lastY = event.getY(newIndex);
            activePointerId = event.getPointerId(newIndex);
        }
    }

    /**
     * Puts every tracking field back to its -1 or invalid sentinel.
     */
    private void resetTouchState(){
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        lastY = -1;
        maxZoomRatio = -1;
        zoomRatio = -1;
    }


    public ImageView getHeaderView() {
        return this.headerImage;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!zoomable) {
            return super.onInterceptTouchEvent(event);
        }
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                resetTouchState();
                break;
            case MotionEvent.ACTION_DOWN:{
                activePointerId = event.getPointerId(0);
                // For example, a 2000 px screen with a 675 px header allows stretching up to about
                // 2.96 times.
                maxZoomRatio = (float) screenHeight / headerHeight;
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(event);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                activePointerId = event.getPointerId(event.getActionIndex());
            }
            break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The measured height is used only when none was set, so a stretched layout never replaces
        // the resting height.
        if (this.headerHeight == 0) {
            headerHeight = headerLayout.getHeight();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_OUTSIDE:{
                // A new touch stops any spring-back still running, so the finger takes over in
                // mid-animation.
                if (!zoomRunnable.finished) {
                    zoomRunnable.cancel();
                }
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                maxZoomRatio = (float) screenHeight / headerHeight;
                // Starts from the header's current stretch, which can be above 1 if a spring-back
                // was cut short.
                zoomRatio = (float) headerLayout.getBottom() / headerHeight;
            }
            break;
            case MotionEvent.ACTION_UP: {
                resetTouchState();
                // onPullRelease reads the header bottom directly, so resetting the fields first
                // does not affect it.
                onPullRelease();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                if(pointerIndex!=-1){
                    if(lastY ==-1){
                        lastY = event.getY(pointerIndex);
                    }
                    // Zooms only while the header is fully shown at the top. Further down the
                    // list, the move just scrolls.
                    if (headerLayout.getBottom()>=headerHeight) {

                        // The loading image appears once the header is pulled 20 px past rest.
                        if(headerLayout.getBottom() >= headerHeight+20 && loadingImage!=null){
                            loadingImage.setVisibility(View.VISIBLE);
                        }

                        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();

                        // The ratio the finger alone would give. newRatio then moves only half of
                        // the way there, to damp the pull. With headerHeight 600, bottom 600,
                        // zoomRatio 1 and a 60 px drag: baseRatio is 1.1, newRatio is 1.05, and
                        // the height becomes 630.
                        float baseRatio = (headerLayout.getBottom() + event.getY(pointerIndex) - lastY)/headerHeight;
                        float newRatio = zoomRatio + (baseRatio-zoomRatio)/2;

                        // When already at rest and moving up, the header is pinned to its resting
                        // height instead of shrinking.
                        if(zoomRatio <= 1 && newRatio < zoomRatio){
                            layoutParams.height = headerHeight;
                            headerLayout.setLayoutParams(layoutParams);
                        }

                        zoomRatio = newRatio;

                        zoomRatio = Math.max(zoomRatio, 1);//不能小于1
                        zoomRatio = Math.min(zoomRatio, maxZoomRatio);//不能大于最大缩放比例

                        layoutParams.height = (int)(headerHeight * zoomRatio);
                        // Heights that would reach the screen height are not applied.
                        if(layoutParams.height<screenHeight){
                            headerLayout.setLayoutParams(layoutParams);
                        }

                        lastY = event.getY(pointerIndex);

                        if(zoomScaleListener!=null){
                            zoomScaleListener.onZoomScale(zoomRatio);
                        }
                    }
                    // Updated on every move, so each step uses only the change since the previous
                    // event.
                    lastY = event.getY(pointerIndex);
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The finger that just went down becomes the active one, and its Y becomes the new
                // reference.
                int pointerIndex = event.getActionIndex();
                lastY = event.getY(pointerIndex);
                activePointerId = event.getPointerId(pointerIndex);
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(event);
                // Takes the reference Y from whichever pointer is now active, so the next move
                // measures from that finger.
                lastY = event.getY(event.findPointerIndex(activePointerId));
            }
            break;
        }
        return super.onTouchEvent(event);
    }

    private boolean initialized = true;
    private boolean zoomable = true;

    /**
     * Also resets headerHeight, so every later ratio is measured against the new size.
     */
    public void setHeaderSize(int width, int height) {
        if (initialized) {
            ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(width, height);
            }
            layoutParams.width = width;
            layoutParams.height = height;
            headerLayout.setLayoutParams(layoutParams);
            headerHeight = height;
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        if (initialized) {
            this.scrollable = scrollable;
        }
    }

    public void setShadow(int resId) {
        if ((initialized) && (this.shadowView != null)) {
            this.shadowView.setBackgroundResource(resId);
        }
    }

    public void setZoomable(boolean zoomable) {
        if (initialized) {
            this.zoomable = zoomable;
        }
    }

    /**
     * Animates the header from startRatio back to 1 by reposting itself to the view's message
     * queue once per frame until done.
     */
    class ZoomRunnable implements Runnable {
        boolean finished = true;
        float startRatio;
        long duration;
        long startTime;

        /**
         * Takes effect on the next queued run, which then returns without reposting.
         */
        public void cancel() {
            this.finished = true;
        }

        @Override
        public void run() {
            // Does nothing if cancelled or if the header was not stretched when start was called.
            if ((this.finished) || (startRatio<=1)) {
                return;
            }
            // The fraction of the duration that has passed. When it reaches 1, the curve gives 1,
            // newRatio reaches 1, and the loop ends.
            float elapsed = ((float) SystemClock.uptimeMillis() - startTime) / duration;
            // For example, with startRatio 1.5 at the halfway point, the curve gives 0.96875, so
            // newRatio is about 1.016.
            float newRatio = startRatio - (startRatio - 1) * zoomInterpolator.getInterpolation(elapsed);
            ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
            if (newRatio > 1) {
                if(zoomScaleListener!=null){
                    zoomScaleListener.onZoomScale(newRatio);
                }
                layoutParams.height = headerHeight;
                layoutParams.height = (int)(newRatio * headerHeight);
                headerLayout.setLayoutParams(layoutParams);
                post(this);
                return;
            }
            this.finished = true;
        }

        /**
         * The start ratio comes from the header's current bottom, so the animation begins at
         * whatever stretch the finger left.
         */
        public void start(long duration) {
            this.startTime = SystemClock.uptimeMillis();
            this.duration = duration;
            this.startRatio = (float)headerLayout.getBottom() / headerHeight;
            this.finished = false;
            post(this);
        }
    }

    /**
     * Called from startRefresh. The loading image stays visible until stopRefresh hides it.
     */
    public interface FreshListener{
        void onRefresh();
    }

    /**
     * Receives the ratio during a drag (from 1 up to the maximum) and during the spring-back
     * (above 1).
     */
    public interface ZoomScaleListener{
        void onZoomScale(float zoomRatio);
    }
}
