/*
 * Handles the DIY list activity's toolbar: back finishes the activity, and preview calls
 * openPreview unless the activity's moving flag is already set, in which case it shows a wait
 * toast.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.ToastUtil;

class ToolbarClickListener extends SafeClickListener {

    final MyDIYmodeListActivity owner;
    ToolbarClickListener(MyDIYmodeListActivity activity) {
        owner = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                owner.finish();
                break;
            case R.id.tv_preview:
                // The flag is set only for the length of the openPreview call, so the toast shows
                // only when moving was already true before the tap.
                if (!owner.moving) {
                    owner.moving = true;
                    owner.openPreview();
                    owner.moving = false;
                } else {
                    ToastUtil.showToast("预览图片生成中,请稍等~");
                }
                break;
        }
    }
}
