package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.transfer.DownloadManager;
import com.bellerel.mk.general.transfer.DownloadTask;
import com.bellerel.mk.general.view.ViewPopup;
import com.bellerel.mk.second.homepage.view.previewimage.HackyViewPager;
import com.bellerel.mk.second.homepage.view.previewimage.model.EntityUrl;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

public class ReviewImagesActivity extends BaseActivity {

    /**
     * This list is read once in onCreate from the "images" extra. The counter, the pages and the
     * download all index into it, so it must be non-empty and must contain the starting position.
     */
    ArrayList<EntityUrl> images;
    private int position;
    private HackyViewPager viewPager;

    private ImageView downloadButton;
    /**
     * Holds the index of the page on screen. It starts at the intent's position and is updated in
     * onPageSelected.
     */
    int currentPosition;
    ViewPopup shareDialog;
    private boolean canShare = true;
    TextView positionText;
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.img_back:// 返回
                    onBackPressed();
                    break;
                case R.id.iv_share:// 分享
                if (canShare){
                    showShareDialog();
                }else{
                    ToastUtil.showToast("分享功能已拉取消");
                }
                    break;
                case R.id.img_close:
                    shareDialog.dismiss();
                    break;
                case R.id.iv_download:
                    // This downloads the image on the visible page, not the one the activity was
                    // opened on.
                    addToDownloadQueue(images.get(currentPosition));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviewimages);
        swipeBackPage.setSwipeBackEnable(false);
        findViewById(R.id.img_back).setOnClickListener(clickListener );
        viewPager = (HackyViewPager) findViewById(R.id.bi_viewpager);
        positionText = (TextView) findViewById(R.id.tv_position);
        // If the extra is missing, images is null and the size call two lines below throws.
        images = (ArrayList<EntityUrl>) getIntent().getSerializableExtra("images");
        // The start index defaults to 0 when the extra is missing.
        position = getIntent().getIntExtra("position", 0);
        currentPosition = position;
        //建议这里的position+1 毕竟是给用户看的下标位置，对于用户而言下标为0的图片是第一张～～
        positionText.setText(String.valueOf(position + 1) + "/" + images.size());
        images.get(position).getFileId();
        findViewById(R.id.iv_share).setOnClickListener(clickListener );
        downloadButton = (ImageView) findViewById(R.id.iv_download);
        downloadButton.setOnClickListener(clickListener );
        // The adapter is set before setCurrentItem, so the jump to the starting page has pages to
        // land on.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(position);
        // A limit of 5 keeps up to five pages on each side of the current one loaded.
        viewPager.setOffscreenPageLimit(5);
        // The listener is attached after setCurrentItem, so the initial jump fires no
        // onPageSelected. That is why the counter is set above and updateDownloadButton is called
        // at the end.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                positionText.setText(String.valueOf(position + 1) + "/" + images.size());
                updateDownloadButton(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateDownloadButton(currentPosition);
    }

    final void updateDownloadButton(int position) {
        String fileId = images.get(position).getFileId();
        if (fileId.startsWith("file://")) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each call builds a new popup from dialog_share and stores it in shareDialog, replacing any
     * earlier reference. All three share buttons and the close image use one listener bound to
     * this activity.
     */
    final void showShareDialog() {
        View view = View.inflate(this, R.layout.dialog_share, null);
        // The share buttons' cases are in ReviewImagesClickListener.
        SafeClickListener shareListener = new ReviewImagesClickListener(this);
        View btnWxCircle = view.findViewById(R.id.btn_wx_circle);
        btnWxCircle.setOnClickListener(shareListener);
        View btnWx = view.findViewById(R.id.btn_wx);
        btnWx.setOnClickListener(shareListener);
        View btnQQ = view.findViewById(R.id.btn_qq);
        btnQQ.setOnClickListener(shareListener);
        view.findViewById(R.id.img_close).setOnClickListener(shareListener);
        shareDialog = new ViewPopup(this, view);
        shareDialog.setCancelable(true);
        shareDialog.show();
    }

    /**
     * When the activity is leaving because of finish, the exit animation is turned off, so the
     * gallery closes with no transition.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing())
            overridePendingTransition(0, 0);
    }

    /**
     * Creates one page view per image when the pager asks for it. instantiateItem returns the view
     * itself, so isViewFromObject can compare by identity, and destroyItem can remove the key as a
     * view.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            // While images is null the count is 0, so the pager shows no pages.
            return images != null ? images.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createItemView(container, position);
        }

        public View createItemView(final ViewGroup container, final int position) {
            View itemView = getLayoutInflater().inflate(R.layout.item_review_image, null);
            final PhotoView imageView = (PhotoView) itemView.findViewById(R.id.photoview);
            ImageLoader.getInstance().loadImageByHeight(images.get(position).getFileId(), imageView);
            imageView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });

                // Images taller than wide fill the view with CENTER_CROP, cutting off edges, and
                // all others fit whole. For example, 800x1200 is cropped and 1200x800 is fitted.
                if (images.get(position).getHeight() > images.get(position).getWidth()) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Builds a task only when the DownloadManager has none for this url. enqueue and the toast run
     * either way, so a repeated click enqueues an empty list and still shows the toast.
     */
    void addToDownloadQueue(EntityUrl entityUrl) {
        List<DownloadTask> tasks = new ArrayList<>();
        if (!DownloadManager.getInstance().hasTask(entityUrl.getFileId())) {
            DownloadTask task = new DownloadTask();
            task.setUrl(entityUrl.getFileId());
            // When the entity's filename is empty, the part of the file id after its last slash is
            // used instead. For example, ".../photos/a1.jpg" gives "a1.jpg". An id with no slash
            // is used whole, because lastIndexOf returns -1 and the substring starts at 0.
            task.setFileName(StringUtils.isEmpty(entityUrl.getFilename()) ? (entityUrl.getFileId().substring(entityUrl.getFileId().lastIndexOf("/") + 1, entityUrl.getFileId().length())) : entityUrl.getFilename());
            tasks.add(task);
        }
        DownloadManager.getInstance().enqueue(tasks);
        ToastUtil.showToast("已加入下载队列");
    }
}
