/*
 * Shows a swipeable first-run introduction of four full-screen images and then hands off to the
 * login screen. onCreate inflates the layout, binds the pager and skip button, then builds one
 * ImageView per entry of introImageIds and gives them to an inner adapter. The view list, the skip
 * button and the pager are shared with the package's listener classes. The page listener toggles
 * the skip button, and a skip click ends in jumpToLogin, which clears the first-launch flag before
 * leaving.
 */
package com.bellerel.mk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.second.login.LoginActivity1;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class IntroActivity extends Activity {
    ViewPager viewPager;
    TextView skipButton;
    private List<View> pageViews;
    /**
     * Drawables shown in page order; the array length sets both the page count and which page
     * counts as the last one.
     */
    private final int[] introImageIds = new int[]{
            R.mipmap.intro1,
            R.mipmap.intro2,
            R.mipmap.intro3,
            R.mipmap.intro4,
    };

    public void initViews() {
        skipButton = (TextView) findViewById(R.id.tv_gohome);
        viewPager = (ViewPager) findViewById(R.id.vp_intro);
        skipButton.setOnClickListener(new IntroSkipListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_layout);
        // initViews must run first, since setupPages uses the skip button and pager that it looks
        // up.
        initViews();
        setupIntro();
    }

    public void setupIntro() {
        setupPages();
    }

    /**
     * 初始化引导页
     */
    public void setupPages() {
        // Hidden at the start; only the page listener makes it visible again, on page index 3.
        skipButton.setVisibility(View.GONE);
        pageViews = new ArrayList<>();
        for (int i = 0; i < introImageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads through the application context rather than the activity, and falls back to
            // the error image if loading fails.
            Glide
                    .with(MyApplication.getInstance())
                    .load(introImageIds[i])
                    .error(R.mipmap.error)
                    .into(imageView);
            // Only the final image, e.g. index 3 of 4, gets the last-page click listener.
            if (i == introImageIds.length - 1) {
                imageView.setOnClickListener(new IntroLastPageListener(this));
            }
            pageViews.add(imageView);
        }
        viewPager.setAdapter(new IntroPagerAdapter());
        viewPager.setOnPageChangeListener(new IntroPageListener(this));
    }

    /**
     * 跳转到登录页面
     */
    final void jumpToLogin() {
        // Writing false here makes the welcome jump tasks route to the main screen instead of
        // login on later launches.
        PrefsUtil.putBoolean("key_first", false);
        startActivity(new Intent(this, LoginActivity1.class));
        // Finishing keeps the intro out of the back stack.
        finish();
    }

    /**
     * ViewPager适配器
     */
    public class IntroPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            // Reports zero pages until setupPages has built the list.
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            // Returns the same view it added as the page key, which is what the identity check in
            // isViewFromObject expects.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
