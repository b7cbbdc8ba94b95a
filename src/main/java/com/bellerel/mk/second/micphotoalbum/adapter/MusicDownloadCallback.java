/*
 * Listens for the download that MusicListAdapter.playMusic starts for one row. On success it plays
 * the track only if the row is still marked playing and the adapter is not stopped. On failure it
 * clears the row's playing flag, redraws the list and shows a toast.
 */
package com.bellerel.mk.second.micphotoalbum.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.transfer.DownloadManager;

import java.io.File;
import java.io.IOException;

class MusicDownloadCallback implements DownloadManager.Listener {
    final MusicListAdapter adapter;
    final int position;

    MusicDownloadCallback(MusicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        try {
            // Both checks are needed because the user may tap another row or leave the screen
            // while the download runs. position is fixed at creation and looked up again here.
            if (adapter.musics.get(position).isPlaying() && !adapter.stopped) {
                adapter.player.play(adapter.musics.get(position));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        adapter.musics.get(position).setIsPlaying(false);
        adapter.notifyDataSetChanged();
        ToastUtil.showToast("音乐下载失败");
    }
}
