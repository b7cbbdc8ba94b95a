/*
 * Shows one micro album either as a scrollable picture list under a header, or as a full-screen
 * slideshow with background music. On open the pictures are sorted and bound, and the music file
 * is found locally or downloaded. Until that download succeeds, musicReady is false, the list is
 * hidden and the slideshow refuses to start. startSlideshow and stopSlideshow switch between the
 * two modes: they register or remove the accelerometer listener, schedule or cancel the slide
 * timer, and start or stop the music. Back presses, swipe-to-close and onStop all end a running
 * slideshow, and onStop arranges for onResume to start it again.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.anim.Rotate3dYAnimation;
import com.bellerel.mk.general.anim.Rotate3dZAnimation;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.transfer.DownloadManager;
import com.bellerel.mk.general.transfer.DownloadTask;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.general.common.MusicPlayer;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.updateapk.UpdateFileUtils;
import com.bellerel.mk.general.view.CircleImageView;
import com.bellerel.mk.general.view.LoadingDialog;
import com.bellerel.mk.general.view.ViewPopup;
import com.bellerel.mk.second.homepage.ReviewImagesActivity;
import com.bellerel.mk.second.homepage.view.previewimage.model.EntityUrl;
import com.bellerel.mk.second.micphotoalbum.adapter.PhotoAlbumPicAdapter;
import com.bellerel.mk.second.micphotoalbum.api.MicPhotoAlbumApi;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class MicPhotoAlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener, com.jude.swipbackhelper.SwipeListener, DownloadManager.Listener {


    AppMicrofacies album;

    TextView tvShopName;
    TextView tvTips;

    ViewPopup dialog;

    private View layoutSwitch;      //幻灯片模式
    private View layoutList;        //图片列表
    private View layoutHead;        //头部

    ImageSwitcher imageSwitcher;

    private ListView listView;
    private PhotoAlbumPicAdapter adapter;

    private CircleImageView ivHead; //头像
    private TextView tvAlbumName;   //相本名称
    private TextView tvDescribe;    //描述

    private LoadingDialog loadingDialog;

    int screenWidth;
    private int screenHeight;

    /**
     * Index that stopSlideshow restores, so each new run starts at the first picture.
     */
    private final int initialSlide = 0;        //初始分页

    /**
     * Used modulo the picture count, e.g. index 7 with 5 pictures shows picture 2.
     */
    int slideIndex = 0;       //幻灯片分页

    /**
     * True between startSlideshow and stopSlideshow; the back, swipe and onStop handling check it.
     */
    boolean playing = false;

    List<Animation> inAnimations = new ArrayList<>();
    List<Animation> outAnimations = new ArrayList<>();

    private MusicPlayer musicPlayer = new MusicPlayer();
    private boolean musicReady = false;

    /**
     * Last percentage reported by the music download, shown in the toast while the slideshow
     * cannot start yet.
     */
    private int downloadProgress = 0;

    /**
     * Created on the first start and discarded on stop, because a cancelled Timer cannot schedule
     * new tasks.
     */
    private Timer slideshowTimer;
    /**
     * Set by onStop when it interrupts a running slideshow, and consumed by the next onResume.
     */
    private boolean resumeSlideshow;

    /**
     * Only its remainder modulo 3 matters to buildAnimations.
     */
    int animationStyle = 0;     //动画效果

    long lastShakeTime = 0;


    private SafeClickListener clickListener = new MicPhotoAlbumClickListener(this);
    private SensorEventListener sensorListener = new ShakeListener(this);
    private SensorManager sensorManager;


    Handler handler = new ShakeHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mic_photo_album);
        album = (AppMicrofacies) getIntent().getSerializableExtra("key_data");
        if (album != null) {
            // The sensor manager is obtained only when there is an album; start and stop check it
            // for null.
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Sorts by the pictures' natural ordering, so the list, the header image and the
            // slideshow all follow that order.
            Collections.sort(album.getPictureList());
            initViews();
            bindAlbum();
        }
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        swipeBackPage.addListener(this);

        DisplayMetrics dm = MyApplication.getInstance()
                .getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        layoutSwitch = findViewById(R.id.layout_switch);
        layoutList = findViewById(R.id.layout_list);
        layoutHead = findViewById(R.id.layout_head);

        imageSwitcher = (ImageSwitcher) findViewById(R.id.imageviewSwitcher);
        imageSwitcher.setFactory(new ImageSwitcherFactory(this));

        listView = (ListView) findViewById(R.id.listview);
        listView.setDividerHeight(0);
        // The footer shows the photo source line; it takes the list position after the last
        // picture, which onItemClick filters out.
        View footView = LayoutInflater.from(this).inflate(R.layout.footview_mic_photo_album, null);
        tvShopName = (TextView) footView.findViewById(R.id.tv_shopname);
        tvTips = (TextView) footView.findViewById(R.id.tv_tips);
        listView.addFooterView(footView);
        adapter = new PhotoAlbumPicAdapter(this, album.getPictureList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvAlbumName = (TextView) findViewById(R.id.tv_photoalbum_name);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_share).setOnClickListener(clickListener);
        findViewById(R.id.btn_start).setOnClickListener(clickListener);
        findViewById(R.id.btn_edit).setOnClickListener(clickListener);
    }


    private void bindAlbum() {
        if (album.getIsAutoGeneration()) {
            loadGeneratedAlbum();
        } else {
            tvShopName.setText("照片来源：用户上传");
        }
        // The list stays hidden while the music is not usable; onSuccess shows it when a pending
        // download finishes.
        musicReady = prepareMusic();
        if (musicReady) {
            layoutList.setVisibility(View.VISIBLE);
        } else {
            layoutList.setVisibility(View.GONE);
        }
        tvAlbumName.setText(album.getName());
        tvDescribe.setText(album.getDescribe());
        if (album.getPictureList() != null && album.getPictureList().size() > 0) {
            ImageLoader.getInstance().loadImage(album.getPictureList().get(0).getUrl(), ivHead);
        }
        buildAnimations();
    }


    /**
     * 自动生成的相本：查询用户信息
     */
    private void loadGeneratedAlbum() {
        MicPhotoAlbumApi.getInstance().queryUser(new PhotoSourceCallback(this, new GsonParser()));
    }


    /**
     * 幻灯片动画
     */
    final void buildAnimations() {
        // The lists are cleared first, so rebuilding after a style change replaces the animations
        // instead of adding to them.
        inAnimations.clear();
        outAnimations.clear();
        // Remainder 0 uses four directional slides, 1 a fade and 2 3D rotations with a fade out;
        // e.g. animationStyle 4 gives 4 % 3 = 1, the fade. A negative value matches no case and
        // leaves both lists empty.
        switch (animationStyle % 3) {
            case 0:
                inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.mic_in_from_left));
                inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.mic_in_from_bottom));
                inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.mic_in_from_right));
                inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.mic_in_from_top));
                outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.mic_out_to_right));
                outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.mic_out_to_top));
                outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.mic_out_to_left));
                outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.mic_out_to_bottom));
                break;
            case 1:
                inAnimations.add(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
                outAnimations.add(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
                break;
            case 2:
                inAnimations.add(new Rotate3dYAnimation());
                inAnimations.add(new Rotate3dZAnimation());
                outAnimations.add(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
                break;
        }
    }


    /**
     * Returns true when music can play now: when the album has no music or an empty music URL, or
     * when a non-empty file with the music's name already sits in the download directory.
     * Otherwise it starts a quiet download, makes this activity the listener and returns false.
     */
    private boolean prepareMusic() {
        if (album.getMusic() == null || StringUtils.isEmpty(album.getMusic().getUrl())) {
            return true;
        }
        File musicFile = new File(UpdateFileUtils.getDownloadDir() + album.getMusic().getFileName());
        if (!musicFile.exists() || musicFile.length() == 0) {
            final DownloadTask downloadTask = new DownloadTask();
            downloadTask.setFileName("/bgm/" + album.getMusic().getFileName());
            // Spaces in the URL are percent-encoded as %20 before downloading.
            downloadTask.setUrl(album.getMusic().getUrl().replace(" ", "%20"));
            // The local path is stored on the music in both branches, before any download
            // completes.
            album.getMusic().setLocalFile(musicFile.getAbsolutePath());
            DownloadManager.getInstance().downloadTaskQuiet(downloadTask);
            DownloadManager.getInstance().setListener(this);
            return false;
        } else {
            album.getMusic().setLocalFile(musicFile.getAbsolutePath());
            return true;
        }
    }


    /**
     * 分享弹窗
     */
    final void showShareDialog() {
        View view = View.inflate(this, R.layout.dialog_share, null);
        view.findViewById(R.id.btn_wx_circle).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_wx).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_qq).setOnClickListener(clickListener);
        view.findViewById(R.id.img_close).setOnClickListener(clickListener);
        dialog = new ViewPopup(this, view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 开始播放
     */
    final void startSlideshow() {
        // While the music download is pending, the toast shows the last reported percentage, e.g.
        // 40 for a download at 40 percent.
        if (!musicReady) {
            ToastUtil.showToast("初始化音乐数据" + downloadProgress + "%，请稍等再试！");
            return;
        }
        if (album.getPictureList().isEmpty()) {
            ToastUtil.showToast("相本中还没有照片");
            return;
        }
        // Shake detection runs only during a slideshow; stopSlideshow unregisters the same
        // listener.
        if (sensorManager != null) {
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        playing = true;
        layoutSwitch.setVisibility(View.VISIBLE);
        layoutList.setVisibility(View.GONE);
        layoutHead.setVisibility(View.GONE);
        // The first slide is loaded into the switcher's hidden view and shown at once, before the
        // timer takes over.
        ImageLoader.getInstance().loadImageByHeight(album.getPictureList().get(slideIndex % album.getPictureList().size()).getUrl(), (ImageView) imageSwitcher.getNextView());
        imageSwitcher.showNext();
        UiThreadTimerTask timerTask = new UiThreadTimerTask(this);
        if (slideshowTimer == null) {
            slideshowTimer = new Timer();
        }
        // The timer first fires after 2000 ms and then every 3000 ms; each tick goes through
        // UiThreadTimerTask.
        slideshowTimer.schedule(timerTask, 2000, 3000);
        try {
            // A failure to start the music is only logged, and the slides keep running.
            musicPlayer.play(album.getMusic());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 停止播放
     */
    final void stopSlideshow() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        playing = false;
        // Resetting the index makes the next start begin from the first picture again.
        slideIndex = initialSlide;
        layoutSwitch.setVisibility(View.GONE);
        layoutList.setVisibility(View.VISIBLE);
        layoutHead.setVisibility(View.VISIBLE);
        if (slideshowTimer != null) {
            // The timer is cancelled and dropped so that the next start creates a fresh one.
            slideshowTimer.cancel();
            slideshowTimer = null;
        }
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
    }


    @Override
    public void onBackPressed() {
        Log.w("test", "====onBackPressed====");
        if (playing) {
            stopSlideshow();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK during a slideshow consumes the key, so only the slideshow ends
        // and the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.w("test", "====onKeyDown====");
            if (playing) {
                stopSlideshow();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the picture count belong to the footer and open nothing.
        if (position < album.getPictureList().size()) {
            openPreview(position);
        }
    }

    private void openPreview(int position) {
        Intent intent = new Intent(this, ReviewImagesActivity.class);
        ArrayList<EntityUrl> images = new ArrayList<>();
        for (AppSelectPicture picture : album.getPictureList()) {
            EntityUrl image = new EntityUrl();
            // URLs are passed to the preview as stored, without any prefix.
            image.setFileId(picture.getUrl());
            image.setFilename(picture.getName());
            images.add(image);
        }
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request code 0 is passed on to the caller and closes this screen; other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // A finished download unblocks the slideshow and shows the list that bindAlbum hid.
        musicReady = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        layoutList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int progress) {
        // The loading dialog is shown on every progress report and closed on success or failure.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        downloadProgress = progress;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // After a failure musicReady stays false, so the slideshow keeps refusing to start.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onScroll(float percent, int px) {

    }

    @Override
    public void onEdgeTouch() {

    }

    @Override
    public void onScrollToClose() {
        // Swiping the page closed ends a running slideshow first, so the timer, sensor and music
        // stop with it.
        if (playing) {
            stopSlideshow();
        }
    }


    @Override
    protected void onStop() {
        // A running slideshow stops with the screen and starts again when it comes back.
        if (playing) {
            stopSlideshow();
            resumeSlideshow = true;
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before restarting so the restart happens only once; startSlideshow's
        // checks still apply.
        if (resumeSlideshow) {
            resumeSlideshow = false;
            startSlideshow();
        }
    }

    @Override
    protected void onDestroy() {
        // The shared download manager must not call back into a closed screen.
        DownloadManager.getInstance().setListener(null);
        super.onDestroy();
    }
}
