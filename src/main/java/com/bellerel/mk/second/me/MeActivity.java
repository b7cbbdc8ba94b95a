/*
 * Drives the user profile screen. A zooming list header shows the avatar, name and age, and a
 * one-row menu sends its taps to a shared MeClickListener. The first onResume starts a refresh
 * whose listener calls loadUserInfo, and a UserInfoCallback holding this activity handles the
 * reply. A new avatar arrives through onActivityResult, either from a picker (request 1) or from
 * the camera (request 101). Local images are previewed with Glide and then uploaded after first
 * asking for an upload token. A remote URL is saved straight to the user record.
 */
package com.bellerel.mk.second.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.DensityUtil;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.transfer.QiniuUploader;
import com.bellerel.mk.general.view.MyGridView;
import com.bellerel.mk.general.view.ViewPopup;
import com.bellerel.mk.second.homepage.api.HomepageApi;
import com.bellerel.mk.second.me.adapter.AppMarketAdapter;
import com.bellerel.mk.second.me.api.UserApi;
import com.bellerel.mk.second.me.view.PullToZoomListView;
import com.bellerel.mk.second.servermode.author.user.AppUser;

import java.io.File;
import java.util.ArrayList;

public class MeActivity extends BaseActivity implements PullToZoomListView.FreshListener, PullToZoomListView.ZoomScaleListener {

    private PullToZoomListView zoomListView;
    private RelativeLayout userLayout;
    ViewPopup loadingDialog;

    /**
     * Makes the automatic refresh happen only on the first onResume, not every time the activity
     * returns to the front.
     */
    private boolean loaded = false;
    private SafeClickListener clickListener = new MeClickListener(this);
    private ImageView headImage;
    private TextView nameText, ageText;
    com.flyco.dialog.widget.BottomDialog photoDialog;
    /**
     * Set by takePhoto to the file the camera should write, then read when request code 101
     * returns.
     */
    private File photoFile;
    private String photoPath;
    private final int mode = 1;
    /**
     * Shared with the callbacks. It is null until something sets it, and onActivityResult checks
     * it before saving a new photo URL.
     */
    AppUser user;
    String photoUrl;
    com.flyco.dialog.widget.BottomDialog appMarketDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_me);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            // This activity was registered as the refresh listener in initView, and its onRefresh
            // loads the user info.
            zoomListView.startRefresh();
        }
    }

    private void initView() {
        zoomListView = (PullToZoomListView) findViewById(R.id.pullToZoomListView);
        zoomListView.setFreshListener(this);
        zoomListView.setZoomScaleListener(this);

        // Inflated with no parent because it is handed to the zoom list to use as its header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_head_user, null);
        userLayout = (RelativeLayout) headerView.findViewById(R.id.layout_user);
        headImage = (ImageView) headerView.findViewById(R.id.civ_head);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        ageText = (TextView) headerView.findViewById(R.id.tv_age);
        zoomListView.setAddView(headerView);

        zoomListView.getShadowImage().setImageResource(R.mipmap.me_head_bg);
        zoomListView.setAdapter(new UserMenuAdapter(this));

        findViewById(R.id.btn_setting).setOnClickListener(clickListener);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        headImage.setOnClickListener(clickListener);
    }

    public void loadUserInfo() {
        // The refresh indicator is stopped before the request is sent, so it does not wait for the
        // server's answer.
        zoomListView.stopRefresh();
        UserInfoCallback userCallback = new UserInfoCallback(this, new GsonParser());
        UserApi.getInstance().fetchUserInfo(userCallback);
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
    }

    final void showUserInfo() {
        // Reads the user field, which must already be set; calling this earlier would throw a
        // NullPointerException.
        ImageLoader.getInstance().loadImage(user.getPhoto(), headImage);
        nameText.setText(user.getName());
        // A null age shows as "0岁"; otherwise the number is followed by 岁, for example 25 gives
        // "25岁".
        ageText.setText(String.valueOf(user.getAge() == null ? 0 : user.getAge()) + "岁");
    }

    /**
     * The menu is a single row, since getCount returns 1. bindView attaches the activity's one
     * shared listener to every entry in that row.
     */
    private class UserMenuAdapter extends ViewHolderAdapter {

        private final Context context;

        public UserMenuAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_user;
        }

        @Override
        public View bindView(int position, View view, ViewGroup parent, ViewHolderAdapter.ViewHolder holder) {
            holder.findView(view, R.id.view_invitation).setOnClickListener(clickListener);
            holder.findView(view, R.id.view_qr_code).setOnClickListener(clickListener);
            holder.findView(view, R.id.view_share_pic).setOnClickListener(clickListener);
            holder.findView(view, R.id.view_evaluation).setOnClickListener(clickListener);
            holder.findView(view, R.id.view_my_design).setOnClickListener(clickListener);
            holder.findView(view, R.id.view_get_out_file).setOnClickListener(clickListener);
            holder.findView(view, R.id.view_website).setOnClickListener(clickListener);
            return view;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            // There is no backing data, so getItem returns null and getItemId returns 0.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        ArrayList<String> pictures = data.getStringArrayListExtra("select_result");
                        if (pictures != null && pictures.size() > 0) {
                            if (pictures.get(0).startsWith("http")) {
                                ImageLoader.getInstance().loadImage(pictures.get(0), headImage);
                                // If no user has been loaded yet, the new URL is only displayed
                                // and not saved.
                                if (user != null) {
                                    user.setPhoto(pictures.get(0));
                                    updateUserInfo();
                                }
                            } else {
                                Glide.with(MyApplication.getInstance())
                                        .load("file://" + pictures.get(0))
                                        .error(R.mipmap.error)
                                        .into(headImage);
                                uploadPhoto(pictures.get(0), new AvatarUploadCallback(this));
                            }
                        }
                    }
                    break;
                case 100:
                    // Request 100 reloads the user info from the server.
                    loadUserInfo();
                    break;
                case 101:
                    // photoFile is the output file chosen in takePhoto, which the camera filled
                    // in.
                    if (photoFile != null) {
                        Glide.with(MyApplication.getInstance())
                                .load("file://" + photoFile.getAbsolutePath())
                                .error(R.mipmap.error)
                                .into(headImage);
                        uploadPhoto(photoFile.getAbsolutePath(), new PhotoUploadCallback(this));
                    } else {
                        if (photoFile != null && photoFile.exists()) {
                            photoFile.delete();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onZoomScale(float scale) {
        ViewGroup.LayoutParams layoutParams = userLayout.getLayoutParams();
        // Both sides scale from an 83dp base. For example, if 83dp is 249px, scale 1.2 gives
        // 298.8, which is cut down to a 298px square.
        layoutParams.width = (int) (DensityUtil.dp2px(MyApplication.getInstance(),83) * scale);
        layoutParams.height = (int) (DensityUtil.dp2px(MyApplication.getInstance(),83) * scale);
        userLayout.setLayoutParams(layoutParams);

        // setTextSize(float) works in sp, so 16 × 1.2 gives 19.2sp for both texts.
        nameText.setTextSize(16 * scale);
        ageText.setTextSize(16 * scale);
    }

    /**
     * 应用商店
     */
    final void showAppMarketDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_app_market, null);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.myGridView);
        AppMarketAdapter adapter = new AppMarketAdapter(this);
        gridView.setAdapter(adapter);
        view.findViewById(R.id.btn_wx).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_wx_circle).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_qq).setOnClickListener(clickListener);
        view.findViewById(R.id.img_close).setOnClickListener(clickListener);

        appMarketDialog = new com.flyco.dialog.widget.BottomDialog(this, view, null, 1f);
        // Lets a tap outside the dialog close the app market sheet.
        appMarketDialog.setCanceledOnTouchOutside(true);
        appMarketDialog.show();
    }

    final void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_open_pic, null);
        // All three photo source options report to the same shared listener.
        view.findViewById(R.id.tv_take_pic).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_album).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_cloud_album).setOnClickListener(clickListener);

        photoDialog = new com.flyco.dialog.widget.BottomDialog(this, view, null, 0.95f);
        photoDialog.padding(0, 0, 0, 20);
        photoDialog.show();
    }

    final void takePhoto() {
        // 拍照
        String photoName = String.valueOf(System.currentTimeMillis());
        // The file name is the current time in milliseconds, so each capture gets a new path under
        // AppConfig.photoDir.
        photoPath = AppConfig.photoDir + photoName + ".JPEG";
        File photoDir = new File(AppConfig.photoDir);
        if (!photoDir.exists()) {
            // mkdirs also creates any missing parent folders.
            photoDir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Extra value 1 asks for high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 清晰度
        photoFile = new File(photoPath);
        // With EXTRA_OUTPUT set, the camera writes the full image to this file instead of
        // returning a thumbnail, and the result comes back with request code 101.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 101);
    }

    private void uploadPhoto(String path, QiniuUploader.UploadCallback action) {
        // The path and the follow-up upload callback are both handed to OssTokenCallback, which
        // receives the answer to the token request.
        OssTokenCallback callback = new OssTokenCallback(this, new GsonParser(), path, action);
        HomepageApi.getInstance().getQiniuToken(callback);
    }

    /**
     * 更新用户信息
     */
    final void updateUserInfo() {
        // Sends the whole user object, so a changed photo and every other field go in one request.
        UserApi.getInstance().modifyUser(user, new SaveInfoCallback(this, new GsonParser()));
    }

}
