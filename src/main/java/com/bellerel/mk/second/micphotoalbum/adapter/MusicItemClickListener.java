/*
 * Toggles playback for one row. Tapping the playing row stops it. Tapping any other row stops the
 * player, starts that track through playMusic and marks it as the only playing row. The list is
 * redrawn in both cases.
 */
package com.bellerel.mk.second.micphotoalbum.adapter;

import android.view.View;

import com.bellerel.mk.second.servermode.music.AppMusic;

class MusicItemClickListener implements View.OnClickListener {
    final MusicListAdapter adapter;
    final int position;

    MusicItemClickListener(MusicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.musics.get(position).isPlaying()) {
            adapter.musics.get(position).setIsPlaying(false);
            adapter.player.stop();
        } else {
            adapter.player.stop();
            adapter.playMusic(position);
            // Clearing every flag before setting this row's keeps at most one row marked playing.
            for (AppMusic m : adapter.musics) {
                m.setIsPlaying(false);
            }
            adapter.musics.get(position).setIsPlaying(true);
        }
        adapter.notifyDataSetChanged();
    }
}
