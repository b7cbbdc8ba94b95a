/*
 * Handles taps from assistant rows by view id and builds an Intent from the adapter's activity and
 * order. The design area opens MyTemplateActivity for a result, passing the order's id, items and
 * shop name. The photo button opens MyPhotoAlbumActivity with the order's preview.
 */
package com.bellerel.mk.second.assistant.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.homepage.MyPhotoAlbumActivity;
import com.bellerel.mk.second.homepage.MyTemplateActivity;

import java.io.Serializable;

class AssistantClickListener extends SafeClickListener {
    final AssistantAdapter adapter;

    AssistantClickListener(AssistantAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Nothing happens when the adapter has no order. The cast requires the order's item
            // list to be Serializable at runtime.
            case R.id.layout_content: {
                if (this.adapter.order != null) {
                    intent.setClass(this.adapter.activity, MyTemplateActivity.class);
                    intent.putExtra("key_order_id", this.adapter.order.getId());
                    intent.putExtra("key_data", (Serializable) this.adapter.order.getItems());
                    intent.putExtra("key_shop", this.adapter.order.getShop().getName());
                    // With request code 1, the result is delivered back to the adapter's activity.
                    this.adapter.activity.startActivityForResult(intent, 1);
                }
                break;
            }
            case R.id.tv_chose_photo:
                intent.setClass(this.adapter.activity, MyPhotoAlbumActivity.class);
                intent.putExtra("key_data", this.adapter.order.getPreview());
                this.adapter.activity.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
