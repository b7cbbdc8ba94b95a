/*
 * Shows and edits the signed-in user's settings: avatar, cover, nickname, birthday, sex and app
 * version. onCreate reads the AppUser and AppOrder passed in the Intent, binds the views to one
 * shared SettingClickListener, fills them from user and requests the Android version through
 * SettingVersionCallback. Picked or captured images come back in onActivityResult, where they are
 * shown at once and some are uploaded through uploadPhoto, token first and then file. The back key
 * opens a save prompt instead of leaving.
 */
package com.bellerel.mk.second.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.DateUtil;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.transfer.QiniuUploader;
import com.bellerel.mk.general.view.ViewPopup;
import com.bellerel.mk.second.homepage.api.HomepageApi;
import com.bellerel.mk.second.login.api.LoginService;
import com.bellerel.mk.second.servermode.author.user.AppUser;
import com.bellerel.mk.second.servermode.order.AppOrder;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends BaseActivity {

    /**
     * Comes from the key_user_info extra and may be null. loadUserInfo skips the profile fields
     * when it is, and onActivityResult edits it in place.
     */
    AppUser user;
    private AppOrder order;

    private TextView nameView;
    TextView birthdayView;
    TextView sexView;
    int selectIndex;
    TextView versionView;
    private ImageView avatarView;

    /**
     * Holds whichever bottom dialog opened last. showPicDialog and showSexDialog both overwrite
     * it, so only the latest one is reachable here.
     */
    com.flyco.dialog.widget.BottomDialog dialog;

    /**
     * Request codes: 0 and 1 are the cover and avatar picker branches, 2 is the nickname screen,
     * and 100 is the camera started by openCamera.
     */
    private final int takePicCode = 0;
    private final int albumCode = 1;
    private final int nicknameCode = 2;
    /**
     * Chooses where a camera capture goes. With 0 the image is shown in coverView. With 1 it is
     * shown in avatarView and uploaded. Any other value shows it in avatarView without an upload.
     */
    int index;
    private String captureName;
    /**
     * Set by openCamera before the camera starts; the request-100 branch reads it back to find the
     * taken picture.
     */
    private File captureFile;
    private ImageView coverView;

    ViewPopup selectDialog;
    String cachePath;

    boolean updateRequired = false;
    /**
     * The app's version name, set when loadUserInfo runs.
     */
    String versionName = "";

    boolean updateAvailable = false;

    /**
     * Built during field initialization, before onCreate, and shared by the screen's views and the
     * dialogs' rows.
     */
    private SafeClickListener clickListener = new SettingClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // A missing extra comes back as null.
        user = (AppUser) getIntent().getSerializableExtra("key_user_info");
        order = (AppOrder) getIntent().getSerializableExtra("key_order_data");
        // initViews must run before loadUserInfo, which writes into the views it finds.
        initViews();
        loadUserInfo();
    }

    private void initViews() {
        View titleView = findViewById(R.id.title_layout);
        TextView titleTextView = (TextView) titleView.findViewById(R.id.tv_title);
        titleTextView.setText("设置");

        coverView = (ImageView) findViewById(R.id.iv_cover);
        avatarView = (ImageView) findViewById(R.id.civ_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        sexView = (TextView) findViewById(R.id.tv_sex);
        versionView = (TextView) findViewById(R.id.tv_version);

        findViewById(R.id.view_change_pwd).setOnClickListener(clickListener);
        findViewById(R.id.img_back).setOnClickListener(clickListener);

        findViewById(R.id.view_sex).setOnClickListener(clickListener);
        findViewById(R.id.view_cover).setOnClickListener(clickListener);
        findViewById(R.id.view_avatar).setOnClickListener(clickListener);
        findViewById(R.id.view_birthday).setOnClickListener(clickListener);
        findViewById(R.id.view_nickname).setOnClickListener(clickListener);
        findViewById(R.id.tv_login_out).setOnClickListener(clickListener);
        findViewById(R.id.view_version).setOnClickListener(clickListener);
        findViewById(R.id.view_down_load_list).setOnClickListener(clickListener);
    }

    private void loadUserInfo() {
        if (user != null) {

            // Fills avatar, name, birthday and sex only when a user was passed in.
            ImageLoader.getInstance().loadImage(user.getPhoto(), avatarView);
            nameView.setText(user.getName());
            String date = DateUtil.normalizeDate(user.getBirthday());
            birthdayView.setText(date);

            sexView.setText(user.getSex());

        }
        // The version is shown and the version request is sent even when user is null.
        versionName = StringUtils.getVersionName(this);
        versionView.setText(versionName);

        HomepageApi.getInstance().getVersionByType("ANDROID", new SettingVersionCallback(this,new GsonParser()));
    }

    /**
     * Opens a bottom dialog whose tv_take_pic, tv_album and tv_cloud_album rows all report to
     * clickListener.
     */
    final void showPicDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_open_pic, null);

        view.findViewById(R.id.tv_take_pic).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_album).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_cloud_album).setOnClickListener(clickListener);
        // Both dialogs use the same 0.95f argument and the same call to padding, so they match
        // each other.
        dialog = new com.flyco.dialog.widget.BottomDialog(SettingActivity.this, view, null, 0.95f);
        dialog.padding(0, 0, 0, 20);
        dialog.show();
    }

    /**
     * Same kind of bottom dialog with tv_women and tv_men rows. It replaces whatever dialog held
     * before.
     */
    final void showSexDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_open_sex, null);

        view.findViewById(R.id.tv_women).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_men).setOnClickListener(clickListener);
        dialog = new com.flyco.dialog.widget.BottomDialog(SettingActivity.this, view, null, 0.95f);
        dialog.padding(0, 0, 0, 20);
        dialog.show();
    }

    /**
     * Sends the logout request; LogoutCallback handles the answer.
     */
    final void requestLogout() {
        LoginService.getInstance().logout(new LogoutCallback(this,new GsonParser()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled camera, picker or nickname screen changes
        // nothing, and an unlisted request code falls through the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The new name from the extra "data" is shown even without a user, but it is
                // stored on user only when one exists.
                case nicknameCode:
                    if (data != null) {
                        nameView.setText(data.getStringExtra("data"));
                        if (user != null) {
                            user.setNickname(data.getStringExtra("data"));
                        }
                    }
                    break;
                // Camera result from openCamera. The picture is in captureFile rather than in
                // data, because EXTRA_OUTPUT told the camera where to write it.
                case 100:
                    if (captureFile != null) {
                        // With index 0 the photo only fills coverView. With index 1 it fills
                        // avatarView and is uploaded with SettingAvatarUploadCallback.
                        Glide.with(MyApplication.getInstance())
                                .load("file://" + captureFile.getAbsolutePath())
                                .error(R.mipmap.error)
                                .into(index == 0 ? coverView : avatarView);
                        if (index == 1) uploadPhoto(captureFile.getAbsolutePath(), new SettingAvatarUploadCallback(this));
                    } else {
                        if (captureFile != null && captureFile.exists()) {
                            captureFile.delete();
                        }
                    }
                    break;
                // takePicCode is 0: the first entry of select_result is loaded into coverView.
                case takePicCode:
                    if (data != null) {
                        ArrayList<String> tempUrls = data.getStringArrayListExtra("select_result");
                        if (tempUrls != null && tempUrls.size() > 0) {
                            if (tempUrls.get(0).startsWith("http")) {

                                Glide.with(MyApplication.getInstance())
                                        .load(tempUrls.get(0))
                                        .error(R.mipmap.error)
                                        .into(coverView);
                            } else {
                                Glide.with(MyApplication.getInstance())
                                        .load("file://" + tempUrls.get(0))
                                        .error(R.mipmap.error)
                                        .into(coverView);
                            }
                        }
                    }
                    break;
                // albumCode is 1. A remote image is stored on user without an upload, while a
                // local file is shown and then uploaded.
                case albumCode:
                    if (data != null) {
                        ArrayList<String> tempUrls = data.getStringArrayListExtra("select_result");
                        // A missing or empty list leaves everything unchanged, and only the first
                        // entry is used.
                        if (tempUrls != null && tempUrls.size() > 0) {
                            if (tempUrls.get(0).startsWith("http")) {
                                ImageLoader.getInstance().loadImage(tempUrls.get(0), avatarView);
                                if(user != null)
                                    user.setPhoto(tempUrls.get(0));
                            } else {
                                Glide.with(MyApplication.getInstance())
                                        .load("file://" + tempUrls.get(0))
                                        .error(R.mipmap.error)
                                        .into(avatarView);

                                // The upload's result goes to CoverUploadCallback.
                                uploadPhoto(tempUrls.get(0), new CoverUploadCallback(this));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Two steps: a token is fetched first, then SettingOssTokenCallback uploads path and reports to
     * uploadCallback.
     */
    private void uploadPhoto(String path, QiniuUploader.UploadCallback uploadCallback) {

        HomepageApi.getInstance().getQiniuToken(new SettingOssTokenCallback(this,new GsonParser(),path,uploadCallback));

    }

    /**
     * Reuses the photo-dialog layout: the tv_take_pic row is given the save question text, and
     * tv_close and tv_sure report to clickListener.
     */
    final void showSaveDialog() {
        View view = View.inflate(this, R.layout.dialog_select_photo, null);
        view.findViewById(R.id.tv_close).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_sure).setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.tv_take_pic)).setText("是否保存修改信息？");
        selectDialog = new ViewPopup(this, view);
        selectDialog.setOffset(0.9f);
        selectDialog.setCancelable(true);
        selectDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only opens this prompt and does not
        // close the screen by itself.
        showSaveDialog();
    }

    /**
     * Asks a camera app to write a new photo into AppConfig.photoDir, creating that directory if
     * needed. The answer arrives as request 100.
     */
    final void openCamera() {
        String photoName = String.valueOf(System.currentTimeMillis());
        // photoDir is joined with no separator added, so it must end with one. For example,
        // photoDir "/x/" and time 1700 give "/x/1700.JPEG".
        captureName = AppConfig.photoDir + photoName + ".JPEG";
        File photoDir = new File(AppConfig.photoDir);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // captureFile is kept on the activity so onActivityResult can find the file, since the
        // camera returns no path in data.
        captureFile = new File(captureName);
        Uri uri = Uri.fromFile(captureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 100);

    }

}
