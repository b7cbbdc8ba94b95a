/*
 * Backs the music list. Each row shows a track name and an icon chosen from the track's playing
 * flag. Its play area gets a click listener bound to that position. A track plays straight from
 * the download directory when a non-empty file exists there. Otherwise it is downloaded first, and
 * MusicDownloadCallback may play it when it arrives. All playback uses the shared MusicPlayer.
 */
package com.bellerel.mk.second.micphotoalbum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.MusicPlayer;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.transfer.DownloadManager;
import com.bellerel.mk.general.transfer.DownloadTask;
import com.bellerel.mk.general.updateapk.UpdateFileUtils;
import com.bellerel.mk.second.servermode.music.AppMusic;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MusicListAdapter extends ViewHolderAdapter {

    private Activity activity;
    List<AppMusic> musics;
    MusicPlayer player;
    /**
     * Set by the screen's back handling and read by MusicDownloadCallback to skip playback after
     * the screen closes.
     */
    public boolean stopped = false;

    public MusicListAdapter(Activity ctx, List<AppMusic> musics, MusicPlayer player) {
        super(ctx);
        this.activity = ctx;
        this.musics = musics;
        this.player = player;
        stopped = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mic_photo_album_music;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (musics == null ? 0 : musics.size());
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and 0 from getItemId, so row data must be read from musics
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView ivPlay = holder.findView(convertView, R.id.iv_play);
        TextView tvMusic = holder.findView(convertView, R.id.tv_music_name);
        tvMusic.setText(musics.get(position).getFileName());
        View viewPlay = holder.findView(convertView, R.id.view_play);
        // A new listener per bind captures the current position, so a recycled view always acts on
        // the row it now shows.
        viewPlay.setOnClickListener(new MusicItemClickListener(this, position));
        if (musics.get(position).isPlaying()) {
            // The playing row shows music_start_btn and every other row shows music_pause_btn,
            // refreshed on each notifyDataSetChanged.
            ivPlay.setImageResource(R.mipmap.music_start_btn);
        } else {
            ivPlay.setImageResource(R.mipmap.music_pause_btn);
        }
        return convertView;
    }

    /**
     * 播放指定位置的音乐，未下载时先下载
     * 
     * @return 本地已有音乐文件并开始播放时返回 true
     */
    final boolean playMusic(int position) {
        // A null entry skips all work and returns false.
        if (musics.get(position) != null) {
            // 取下载音乐目录
            File musicFile = new File(UpdateFileUtils.getDownloadDir() + musics.get(position).getFileName());
            // A zero-length file counts as not downloaded, so it is fetched again rather than
            // played.
            if (musicFile.exists() && musicFile.length() != 0) {// 已下载，直接播放
                musics.get(position).setLocalFile(musicFile.getAbsolutePath());
                try {
                    player.play(musics.get(position));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Returns true even when play threw IOException, because the exception is only
                // printed.
                return true;
            } else {// 没下载，先下载
                // The track's local path is set to the expected download file before the download
                // begins.
                DownloadTask task = new DownloadTask();
                task.setFileName("/bgm/" + musics.get(position).getFileName());
                // Only spaces are percent-encoded; other characters in the URL are passed through
                // as they are.
                task.setUrl(musics.get(position).getUrl().replace(" ", "%20"));
                // 保存本地路径
                musics.get(position).setLocalFile(musicFile.getAbsolutePath());
                // 下载完成后播放列表歌曲
                DownloadManager.getInstance().setListener(new MusicDownloadCallback(this, position));
                ToastUtil.showToast("音乐下载中，请稍等");
                // 开始下载
                DownloadManager.getInstance().downloadTaskQuiet(task);
            }
        }
        // Reached when the entry is null or a download was started. In the download case any
        // playback happens later in MusicDownloadCallback.
        return false;
    }
}
