/*
 * Opens a type 3 entry in WebActivity when its play button is clicked. It passes the entry's path
 * as "web_url" and the fixed MV title as "web_title"; other types are ignored.
 */
package com.bellerel.mk.second.me.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.second.homepage.WebActivity;
import com.bellerel.mk.second.servermode.file.FilePath;

class VideoPlayListener implements View.OnClickListener {
    final OutFileVideoAdapter adapter;
    final FilePath filePath;

    VideoPlayListener(OutFileVideoAdapter outFileVideoAdapter, FilePath filePath) {
        this.adapter = outFileVideoAdapter;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        // OutFileVideoAdapter keeps only type 3 entries, so this check passes for every row it
        // binds.
        if (this.filePath.getType() == 3) {
            Intent intent = new Intent();
            intent.setClass(this.adapter.context, WebActivity.class);
            intent.putExtra("web_url", this.filePath.getPath());
            intent.putExtra("web_title", "电子相册MV");
            this.adapter.context.startActivity(intent);
        }
    }
}
