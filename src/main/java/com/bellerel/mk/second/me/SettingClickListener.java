/*
 * Single click handler for the settings screen and its dialogs, dispatching on the clicked view's
 * id. Several branches work through shared state on SettingActivity. The index chosen by the cover
 * or avatar row becomes the request code for the picker launched later. Sex and birthday choices
 * are written straight onto activity.user, and the confirm button sends that user object to the
 * server with ModifyInfoCallback handling the reply.
 */
package com.bellerel.mk.second.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.second.homepage.MultiImageSelectorActivity;
import com.bellerel.mk.second.homepage.UpDownLoadListActivity;
import com.bellerel.mk.second.login.ChangePwdActivity;
import com.bellerel.mk.second.me.api.UserApi;
import com.bellerel.mk.second.me.view.TimeSelectorDialog;
import com.bellerel.mk.second.micphotoalbum.MicPhotoAlbumListActivity;

class SettingClickListener extends SafeClickListener {
    final SettingActivity activity;
    SettingClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onSafeClick(View v) {
        // One Intent is built per click and filled in only by the branches that start another
        // screen; the other branches ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                // Back asks about saving through a dialog instead of finishing right away.
                activity.showSaveDialog();
                break;
            case R.id.view_cover:
                // Index 0 marks the cover image and 1 the avatar. Both open the same picture
                // dialog, and the album branches later pass this index as the request code so the
                // result can be told apart.
                activity.index = 0;
                activity.showPicDialog();
                break;
            case R.id.view_avatar:
                activity.index = 1;
                activity.showPicDialog();
                break;
            case R.id.view_nickname:
                if (activity.user != null) {
                    intent.setClass(activity, ModifyNickNameActivity.class);
                    intent.putExtra("key_data", activity.user.getName());
                    // Request code 2 identifies the nickname result; the current name is passed
                    // under "key_data".
                    activity.startActivityForResult(intent, 2);
                }
                break;
            case R.id.view_birthday:
                if (activity.user != null) {
                    TimeSelectorDialog dialog = new TimeSelectorDialog(activity,new BirthdayPickedListener(this));
                    // With no birthday stored, the dialog opens on 1990-1-1. Otherwise the stored
                    // year-month-day string is split, and a value that does not give exactly three
                    // parts leaves the dialog's own default.
                    if (StringUtils.isEmpty(activity.user.getBirthday()))
                        dialog.setSelectedDate("1990", "1", "1");
                    else {
                        String[] parts = activity.user.getBirthday().split("-");
                        if (parts.length == 3)
                            dialog.setSelectedDate(parts[0], parts[1], parts[2]);
                    }
                    dialog.show();
                }
                break;
            case R.id.view_sex:
                activity.showSexDialog();
                break;
            case R.id.view_version:
                // updateAvailable is set only by the version callback, so the row does nothing until
                // a newer version is reported.
                if (activity.updateAvailable)
                    MyApplication.getInstance().showUpdateDialog(activity.updateRequired);
                break;
            case R.id.view_change_pwd:
                // The change-password screen is opened with type 2 and not for a result.
                intent.putExtra("type", 2);
                intent.setClass(activity, ChangePwdActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.view_down_load_list:
                intent.setClass(activity, UpDownLoadListActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_login_out:
                activity.requestLogout();
                break;
            case R.id.tv_take_pic:
                // The camera is opened before the picture dialog is dismissed; the dialog
                // reference is null-checked because it may not have been created.
                activity.openCamera();
                if (activity.dialog != null)
                    activity.dialog.dismiss();
                break;

            case R.id.tv_close:
                // Closing skips saving but, like a successful save, reports RESULT_OK and
                // finishes.
                if (activity.selectDialog!= null && activity.selectDialog.isShowing())
                    activity.selectDialog.dismiss();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case R.id.tv_album:
                intent.setClass(activity, MultiImageSelectorActivity.class);
                // The local picker is opened without its camera entry and with select_count_mode
                // 0.
                intent.putExtra("show_camera", false);
                intent.putExtra("select_count_mode", 0);
                activity.startActivityForResult(intent, activity.index);
                if (activity.dialog != null)
                    activity.dialog.dismiss();
                break;
            case R.id.tv_cloud_album:
                intent.setClass(activity, MicPhotoAlbumListActivity.class);
                // The cloud album is opened in selection mode. As with the local picker, the
                // result comes back under the cover or avatar index.
                intent.putExtra("select_mode", true);
                activity.startActivityForResult(intent, activity.index);
                if (activity.dialog != null)
                    activity.dialog.dismiss();
                break;
            case R.id.tv_men:
                // The label is updated even when no user is loaded, but the sex is stored only on
                // an existing user.
                activity.sexView.setText("男");
                if (activity.dialog != null)
                    activity.dialog.dismiss();
                if (activity.user != null)
                    activity.user.setSex("男");
                break;
            case R.id.tv_women:
                activity.sexView.setText("女");
                if (activity.dialog != null)
                    activity.dialog.dismiss();
                if (activity.user != null)
                    activity.user.setSex("女");
                break;
            // Without a loaded user, nothing is sent. Otherwise the whole user object, with every
            // change made on this screen, goes to modifyUser in a single request.
            case R.id.tv_sure:
                if (activity.user == null)
                    ToastUtil.showToast("个人信息为空，请返回重试");
                else
                    UserApi.getInstance().modifyUser(activity.user,new ModifyInfoCallback(this,new GsonParser()));
                break;
        }
    }
}
