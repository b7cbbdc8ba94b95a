/*
 * Runnable that CompletionHandler posts to the main thread at the start of every completion; its
 * run body is empty.
 */
package com.bellerel.mk.general.transfer;

class UploadDoneRunnable implements Runnable {

    final CompletionHandler handler;

    UploadDoneRunnable(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public void run() {
    }
}
