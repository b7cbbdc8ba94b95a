/*
 * Grid of a photo list passed in through the intent, used either as a browser or as a picker. In
 * picker mode ("select_mode") the select button is hidden, and tapping a photo returns its URL to
 * the caller and closes the screen; otherwise a tap opens ReviewImagesActivity at that photo.
 * refreshViews syncs selection with DownloadManager: a photo with a download task is marked
 * selected, and editMode sets the adapter's selection mode. Pulling is disabled, so loading comes
 * from the delayed task posted at start.
 */
package com.bellerel.mk.second.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.transfer.DownloadManager;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.view.MyGridView;
import com.bellerel.mk.second.homepage.adapter.CloudPhotoAdapter;
import com.bellerel.mk.second.homepage.view.previewimage.model.EntityUrl;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * 云相册
 */
public class CloudPhotoAlbumActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, CloudPhotoAdapter.OnSelectListener {

    private SafeClickListener clickListener = new CloudPhotoAlbumClickListener(this);

    PullToRefreshScrollView refreshLayout;
    private MyGridView gridView;
    private CloudPhotoAdapter albumAdapter;
    private TextView selectButton;
    private TextView imageCountView;
    private TextView downloadView;
    private TextView createView;
    private boolean selectMode = false;
    /**
     * Replaced in onCreate by the "key_data" extra; initViews calls size() on it, so the extra
     * must be present.
     */
    List<AppSelectPicture> photos = new ArrayList<>();
    private String createDate;
    /**
     * Package-visible; refreshViews reads it to choose the button text and the adapter's selection
     * mode.
     */
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudphotoalbum);
        selectMode = getIntent().getBooleanExtra("select_mode", false);
        // The extras must be read before initViews, which builds the adapter on photos and uses
        // selectMode and createDate.
        photos = (List<AppSelectPicture>)getIntent().getSerializableExtra("key_data");
        createDate = getIntent().getStringExtra("key_create");
        initViews();
        loadData();
    }


    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("云相册");
        selectButton = (TextView) findViewById(R.id.tv_right);
        selectButton.setText("选择");
        if (selectMode) {
            selectButton.setVisibility(View.GONE);
        } else {
            selectButton.setVisibility(View.VISIBLE);
        }
        selectButton.setOnClickListener(clickListener);
        imageCountView = (TextView) findViewById(R.id.tv_img_count);
        findViewById(R.id.img_back).setOnClickListener(clickListener);

        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
        // With the mode disabled the pull gestures are off, so the two refresh callbacks below are
        // not triggered by the user.
        refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshLayout.setOnRefreshListener(this);
        gridView = (MyGridView) findViewById(R.id.my_gridview);
        gridView.setFocusable(false);
        imageCountView.setText(photos.size() + "张");

        albumAdapter = new CloudPhotoAdapter(this, photos, this);
        gridView.setAdapter(albumAdapter);
        gridView.setOnItemClickListener(this);

        downloadView = (TextView) findViewById(R.id.tv_count);
        downloadView.setOnClickListener(clickListener);
        findViewById(R.id.tv_download).setOnClickListener(clickListener);

        createView = (TextView) findViewById(R.id.tv_create);
        if (!StringUtils.isEmpty(createDate)) {
            createView.setText(createDate);
        }

        refreshViews();
    }


    private void loadData() {
        // The refresh task runs one second later on the refresh layout's message queue, not right
        // away.
        refreshLayout.postDelayed(new CloudPhotoAlbumRefreshTask(this), 1000);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!selectMode) {
            openPreview(position);
        } else {
            // The result holds exactly one URL, in a list under "select_result", returned with
            // RESULT_OK before the activity finishes.
            Intent intent = new Intent();
            ArrayList<String> images = new ArrayList<>();
            images.add(photos.get(position).getUrl());
            intent.putStringArrayListExtra("select_result", images);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    private void openPreview(int position) {
        Intent intent = new Intent(CloudPhotoAlbumActivity.this, ReviewImagesActivity.class);
        ArrayList<EntityUrl> list = new ArrayList<>();
        // index walks the photos in step with the grid's child views, so entry n takes the bounds
        // of child n; a photo with no matching child keeps unset bounds.
        int index = 0;
        for(AppSelectPicture picture: photos) {
            EntityUrl url = new EntityUrl();
            if (gridView.getChildAt(index) != null) {
                int[] location = new int[2];
                gridView.getChildAt(index).getLocationOnScreen(location);
                url.setX(location[0]);
                url.setY(location[1]);
                url.setHeight(gridView.getChildAt(index).getHeight());
                url.setWidth(gridView.getChildAt(index).getWidth());
            }
            url.setFileId(picture.getUrl());
            list.add(url);
            index++;
        }

        intent.putExtra("images", list);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }


    final void refreshViews() {
        if (editMode) {
            selectButton.setText("取消");
        } else {
            selectButton.setText("选择");
        }

        for (AppSelectPicture picture: photos) {
            // Selection is only switched on here; a photo whose task is gone keeps its earlier
            // flag.
            if (DownloadManager.getInstance().hasTask(picture.getUrl())) {
                picture.setSelected(true);
            }
        }
        // Shows the total number of download tasks in DownloadManager, not just those for this
        // album.
        downloadView.setText(DownloadManager.getInstance().getTasks().size() + "张图片下载中，点击查看");
        albumAdapter.setSelectionMode(editMode);
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(int position) {
        // Recounts every selected photo on each call, and the text replaces the download line set
        // by refreshViews: 3 selected photos show 下载（3）.
        int ret = 0;
        for (AppSelectPicture photo: photos) {
            ret += (photo.getSelected() ? 1 : 0);
        }
        downloadView.setText("下载（" + ret + "）");
    }



}
