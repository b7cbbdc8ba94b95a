package com.bellerel.mk.general.transfer;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final DownloadManager manager;
    final File file;
    MediaScannerConnection connection;

    MediaScanClient(DownloadManager manager, File file){
        this.manager = manager;
        this.file = file;
    }

    /**
     * Always scans as image/jpeg, whatever the file holds. Each client scans and closes its own
     * connection once the scan completes.
     */
    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), "image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
