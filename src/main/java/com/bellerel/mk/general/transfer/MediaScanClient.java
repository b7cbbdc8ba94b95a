package com.bellerel.mk.general.transfer;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final DownloadManager manager;
    final File file;

    MediaScanClient(DownloadManager manager, File file){
        this.manager = manager;
        this.file = file;
    }

    /**
     * Always scans as image/jpeg, whatever the file holds. The connection is closed once the scan
     * completes.
     */
    @Override
    public void onMediaScannerConnected() {
        manager.scanner.scanFile(file.getAbsolutePath(), "image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        manager.scanner.disconnect();
    }
}
