/*
 * Full-screen pager for images passed as EntityUrl objects under "images", opening at the
 * "position" extra. Each page is a zoomable PhotoView whose picture Glide loads from the entity's
 * file id, with an error drawable on failure. A single tap on a photo, the back icon or the back
 * key closes the screen. A page-change listener keeps the "n/total" counter in step with the
 * visible page.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.homepage.view.previewimage.HackyViewPager;
import com.bellerel.mk.second.homepage.view.previewimage.model.EntityUrl;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看器
 *
 */
public class PreviewImagesActivity extends BaseActivity {

    ArrayList<EntityUrl> imageUrls;
    TextView positionText;
    private HackyViewPager viewPager;
    private int currentPosition;
    private SafeClickListener clickListener = new SafeClickListener() {
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previewimages);
        swipeBackPage.setSwipeBackEnable(false);
        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        viewPager = (HackyViewPager) findViewById(R.id.bi_viewpager);
        positionText = (TextView) findViewById(R.id.tv_position);
        imageUrls = (ArrayList<EntityUrl>) getIntent().getSerializableExtra(
                "images");
        currentPosition = getIntent().getIntExtra("position", 0);

        // The counter is 1-based, so position 0 of 5 shows "1/5". imageUrls must be non-null here,
        // although getCount tolerates null.
        positionText.setText((currentPosition + 1) + "/" + imageUrls.size());
        // The adapter is set before setCurrentItem so that the requested page exists when it is
        // selected.
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                positionText.setText((position + 1) + "/" + imageUrls.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every close path goes through finish, so zero animations here remove the exit transition
        // in each case.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Creates a new PhotoView in each instantiateItem and removes it in destroyItem. No page views
     * are reused.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        final PreviewImagesActivity outerActivity = PreviewImagesActivity.this;
        private PhotoPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        public View createPhotoView(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(PreviewImagesActivity.this);
            Glide.with(PreviewImagesActivity.this)
                    .load(imageUrls.get(position).getFileId()).error(R.mipmap.error)
                    .into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
