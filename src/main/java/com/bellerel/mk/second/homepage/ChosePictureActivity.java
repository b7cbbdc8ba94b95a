/*
 * Shows a swipeable stack of pictures from one of two sources chosen by the "key_type" extra: 1
 * reads an AppPhotoShow, 2 an AppOrderPreview. onCreate reads the extras, then initViews sets the
 * title and wires the swipe view, adapter and listeners to the shared pictures list. Then
 * loadPictures copies the source pictures into that list and refreshes the counters. The card,
 * click and fling listeners are given this activity and reach its package-visible fields.
 * Selection counts are taken from the source object, not from the working list.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.ViewPopup;
import com.bellerel.mk.second.homepage.adapter.ChosePictureAdapter;
import com.bellerel.mk.second.homepage.view.flingswipe.SwipeFlingAdapterView;
import com.bellerel.mk.second.homepage.view.previewimage.model.EntityUrl;
import com.bellerel.mk.second.servermode.order.AppOrderPreview;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;
import com.bellerel.mk.second.servermode.photoshow.AppPhotoShow;

import java.util.ArrayList;

public class ChosePictureActivity extends BaseActivity {

    /**
     * Any value other than 1 or 2 leaves the title unchanged and loads no pictures.
     */
    int type;
    /**
     * Shared with ChosePictureAdapter, so adding to or removing from this list changes what the
     * swipe view shows.
     */
    ArrayList<AppSelectPicture> pictures = new ArrayList<>();
    ChosePictureAdapter adapter;
    SwipeFlingAdapterView swipeView;
    ViewPopup dialog;

    AppOrderPreview preview;
    AppPhotoShow photoShow;
    private Gson gson = new Gson();

    /**
     * 全部照片数量
     */
    int total;

    TextView countView;
    TextView designButton;
    TextView noDesignButton;
    private TextView photoCountView;

    private String orderId;

    private SafeClickListener clickListener = new ChosePictureClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_pic);
        // type must be read before initViews, which picks the title from it.
        type = getIntent().getIntExtra("key_type", 0);
        preview = (AppOrderPreview) getIntent().getSerializableExtra("key_photo_data");
        photoShow = (AppPhotoShow) getIntent().getSerializableExtra("key_photo_SHOW_data");
        orderId = getIntent().getStringExtra("key_order_id");

        // initViews must run first because refreshCounts, reached from loadPictures, writes to
        // countView and designButton.
        initViews();
        loadPictures();
    }

    private void loadPictures() {
        // A missing source object leaves the list empty and the counters at their layout text.
        if (type == 2) {
            if (preview != null) {
                pictures.addAll(preview.getPictures());
                refreshCounts();
            }
        } else if (type == 1) {
            if (photoShow != null) {
                pictures.addAll(photoShow.getPictures());
                refreshCounts();
            }
        }
    }

    private void initViews() {
        swipeBackPage.setSwipeBackEnable(false);

        TextView titleView = (TextView) findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        if (type == 1) {
            titleView.setText("每日客照");
        } else if (type == 2) {
            titleView.setText("抢先看");
        }
        findViewById(R.id.img_back).setOnClickListener(clickListener);

        countView = (TextView) findViewById(R.id.tv_count);
        designButton = (TextView) findViewById(R.id.tv_design);
        noDesignButton = (TextView) findViewById(R.id.tv_no_design);
        photoCountView = (TextView) findViewById(R.id.tv_photo_count);

        designButton.setOnClickListener(clickListener);
        noDesignButton.setOnClickListener(clickListener);

        swipeView = (SwipeFlingAdapterView) findViewById(R.id.flingswipe_view);

        adapter = new ChosePictureAdapter(this, pictures);
        swipeView.setAdapter(adapter);
        swipeView.setFlingListener(new ChosePictureCardListener(this));
        swipeView.setOnItemClickListener(new ChosePictureSwipeListener(this));
    }

    /**
     * 刷新数量
     */
    private void refreshCounts() {
        // total is taken before any pictures are skipped, so it stays the full count.
        total = pictures.size();
        // Drops the first skipCount pictures, and the counter then shows the current card's
        // position. With 10 pictures and skipCount 3, seven remain and the text reads 4/10; with
        // skipCount 0 it reads 1/total.
        for (int i=0; i<skipCount;i++) {
            pictures.remove(0);
        }
        countView.setText((total - pictures.size() + 1) + "/" + total);
        int selected = countSelected();
        // The like button is styled by the top card's selected flag; with an empty list its style
        // is left as it was.
        if (pictures.size() > 0) {
            if (pictures.get(0).getSelected()) {
                designButton.setTextColor(getResources().getColor(R.color.white));
                designButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_next_step_bg));
            } else {
                designButton.setTextColor(getResources().getColor(R.color.tab_bg));
                designButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_no_design_bg));
            }
        }
        designButton.setText("喜欢（" + selected + "）");
        // Every unselected picture counts as disliked: 10 pictures with 3 selected show 喜欢（3） and
        // 不喜欢（7）.
        noDesignButton.setText("不喜欢（" + (total - selected) + "）");
    }

    /**
     * Counts selected flags on the source object's list, so pictures removed from the working list
     * still count. The source for the current type must be non-null; any other type returns 0.
     */
    final int countSelected() {
        int ret = 0;
        if (type == 1) {
            for(AppSelectPicture picture: photoShow.getPictures()) {
                ret += (picture.getSelected() ? 1 : 0);
            }
        }
        else if (type == 2) {
            for(AppSelectPicture picture: preview.getPictures()) {
                ret += (picture.getSelected() ? 1 : 0);
            }
        }
        return ret;
    }

    final void resetState() {

    }

    private void releaseResources() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    boolean loading = false;
    private int skipCount = 0;

    boolean finished = false;

    /**
     * Builds one EntityUrl per source picture and opens ReviewImagesActivity at the given
     * position.
     */
    final void openPreview(int position) {
        Intent intent = new Intent(ChosePictureActivity.this, ReviewImagesActivity.class);
        ArrayList<EntityUrl> list = new ArrayList<>();
        if (type == 1) {
            for(AppSelectPicture picture: photoShow.getPictures()) {
                EntityUrl url = new EntityUrl();
                // Each entry gets the on-screen bounds of the swipe view's first child, so every
                // picture carries the same origin rectangle; with no child, the bounds stay unset.
                if (swipeView.getChildAt(0) != null) {
                    int[] location = new int[2];
                    swipeView.getChildAt(0).getLocationOnScreen(location);
                    url.setX(location[0]);
                    url.setY(location[1]);
                    url.setHeight(swipeView.getChildAt(0).getHeight());
                    url.setWidth(swipeView.getChildAt(0).getWidth());
                }
                url.setFileId(picture.getUrl());
                list.add(url);
            }
        }
        else if (type == 2) {
            for(AppSelectPicture picture: preview.getPictures()) {
                EntityUrl url = new EntityUrl();
                if (swipeView.getChildAt(0) != null) {
                    int[] location = new int[2];
                    swipeView.getChildAt(0).getLocationOnScreen(location);
                    url.setX(location[0]);
                    url.setY(location[1]);
                    url.setHeight(swipeView.getChildAt(0).getHeight());
                    url.setWidth(swipeView.getChildAt(0).getWidth());
                }
                url.setFileId(picture.getUrl());
                list.add(url);
            }
        }
        intent.putExtra("images", list);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        // Passing zero for both animations turns off the default transition.
        activity.overridePendingTransition(0, 0);
    }

}
