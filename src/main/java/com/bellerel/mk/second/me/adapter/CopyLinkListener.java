/*
 * Copies a file entry's path to the clipboard when the row's copy button is clicked, through
 * OutFileAdapter.copyToClipboard, which also shows a toast; the adapter supplies the Context.
 */
package com.bellerel.mk.second.me.adapter;

import android.view.View;

import com.bellerel.mk.second.servermode.file.FilePath;

class CopyLinkListener implements View.OnClickListener {
    final OutFileAdapter adapter;
    final FilePath filePath;

    CopyLinkListener(OutFileAdapter outFileAdapter, FilePath filePath) {
        this.adapter = outFileAdapter;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        OutFileAdapter.copyToClipboard(this.adapter.context, this.filePath.getPath());
    }
}
