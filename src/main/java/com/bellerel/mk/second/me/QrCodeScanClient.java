/*
 * Client for a MediaScannerConnection held by the QR code screen. Once connected it asks the
 * scanner to index the saved qrCode.jpg, and when that scan completes it disconnects.
 */
package com.bellerel.mk.second.me;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.bellerel.mk.general.base.AppConfig;

class QrCodeScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final MyQrCodeActivity activity;
    QrCodeScanClient(MyQrCodeActivity activity) {
        this.activity = activity;
    }

    // Registers the saved QR code image with the media library
    @Override
    public void onMediaScannerConnected() {
        activity.scanner.scanFile(AppConfig.photoDir + "qrCode.jpg","image/jpeg");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The connection is closed only here, after the single requested file has been scanned, so
        // it is not left open.
        activity.scanner.disconnect();
    }
}
