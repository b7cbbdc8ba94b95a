/*
 * Main-thread job that shows a long toast saying the upload reply could not be parsed, using the
 * uploader's application context.
 */
package com.bellerel.mk.general.transfer;

import android.widget.Toast;

class ParseErrorToast implements Runnable {
    final CompletionHandler handler;

    ParseErrorToast(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.uploader.context, "上传回复解析错误!", Toast.LENGTH_LONG).show();
    }
}
