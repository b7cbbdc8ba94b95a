/*
 * Handles a click on a whole OutFileAdapter row: an entry of type 3 starts WebActivity with the
 * entry's path under the "web_url" extra, and any other type does nothing.
 */
package com.bellerel.mk.second.me.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.second.homepage.WebActivity;
import com.bellerel.mk.second.servermode.file.FilePath;

class FileClickListener implements View.OnClickListener {
    final OutFileAdapter adapter;
    final FilePath filePath;

    FileClickListener(OutFileAdapter outFileAdapter, FilePath filePath) {
        this.adapter = outFileAdapter;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        if (this.filePath.getType() == 3) {
            Intent intent = new Intent();
            intent.setClass(this.adapter.context, WebActivity.class);
            // Unlike VideoPlayListener, no "web_title" extra is added here.
            intent.putExtra("web_url", this.filePath.getPath());
            this.adapter.context.startActivity(intent);
        }
    }
}
