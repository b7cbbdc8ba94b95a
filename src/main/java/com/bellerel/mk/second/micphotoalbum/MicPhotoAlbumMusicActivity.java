/*
 * Lets the user pick background music for an album from a paged pull-to-refresh list loaded
 * through MicPhotoAlbumApi, with replies handled by MusicResponseCallback. musicList and the
 * MusicPlayer are shared with the adapter. Tapping a track stops the player and returns that
 * AppMusic as the "data" result. Leaving by back press or by swipe-back stops the player and sets
 * the adapter's stopped flag, while pausing sets the flag alone.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.common.MusicPlayer;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.micphotoalbum.adapter.MusicListAdapter;
import com.bellerel.mk.second.micphotoalbum.api.MicPhotoAlbumApi;
import com.bellerel.mk.second.servermode.music.AppMusic;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MicPhotoAlbumMusicActivity extends BaseActivity implements AdapterView.OnItemClickListener,
	PullToRefreshBase.OnRefreshListener2<ListView>,com.jude.swipbackhelper.SwipeListener{

	PullToRefreshListView refreshListView;
    public ListView listView;//listview对象
    int page = 0; //页号
    /**
     * A pull-up sends a request only while page does not exceed this value.
     */
    int pageLimit;
    MusicListAdapter adapter;
    List<AppMusic> musicList = new ArrayList<>();
    private AppMusic selectedMusic;
    MusicPlayer player = new MusicPlayer();
    private SafeClickListener clickListener = new MusicClickListener(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mic_photo_album_music);
		// Read from the "key_data" extra; it stays null when the extra is missing.
		selectedMusic = (AppMusic)getIntent().getSerializableExtra("key_data");
		initViews();
		loadMusic();
	}
	
	private void initViews() {
		swipeBackPage.addListener(this);
		View titleView = findViewById(R.id.title_layout);
		TextView tvCenter = (TextView) titleView.findViewById(R.id.tv_title);
		tvCenter.setText("设置音乐");
		findViewById(R.id.img_back).setOnClickListener(clickListener);

		refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(this);
		
		View footView = LayoutInflater.from(this).inflate(R.layout.footview_mic_photo_album_music, null);
		listView = refreshListView.getRefreshableView();
		listView.setVisibility(View.GONE);
		listView.setDividerHeight(0);
		listView.setSelector(R.color.white);
		// The footer sits after the tracks, at position 1 + musicList.size().
		listView.addFooterView(footView);
		adapter = new MusicListAdapter(this, musicList, player);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	private void loadMusic(){
		MicPhotoAlbumApi.getInstance().queryMusic(page, new MusicResponseCallback(this, new GsonParser()));
	}
	
	@Override
	public void onBackPressed() {
		if(player != null){
			player.stop();
		}
		if(adapter!= null){
			adapter.stopped = true;
		}
		super.onBackPressed();
	}
	
	@Override
	public void onPause() {
		// Only the adapter flag is set on pause; the player itself is not stopped here.
		super.onPause();
		if(adapter!= null){
			adapter.stopped = true;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tracks sit one position after their index. With 5 tracks, positions 1 to 5 pick tracks 0
		// to 4, and position 6, the footer, is ignored.
		if(position == (1+musicList.size())) return;
		if(player != null){
			// Stopped before the result is returned, so nothing keeps playing once the screen
			// closes.
			player.stop();
		}
		Intent intent = new Intent();
    	intent.putExtra("data", musicList.get(position - 1));
    	setResult(RESULT_OK, intent);
    	finish();
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 0;
		loadMusic();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Because the test is > rather than >=, a pull-up when page equals pageLimit still sends a
		// request.
		if(page > pageLimit){
			refreshListView.postDelayed(new MusicLastPageTask(this), 300);
		}else{
			loadMusic();
		}		
	}

	/**
	 * Swipe progress and edge touches need no handling; only closing by swipe does.
	 */
	@Override
	public void onScroll(float percent, int px) {
	}

	@Override
	public void onEdgeTouch() {
	}

	@Override
	public void onScrollToClose() {
		// Closing by swipe repeats the back-press cleanup: the player stops and the adapter is
		// flagged.
		if(player != null){
			player.stop();
		}
		if(adapter!= null){
			adapter.stopped = true;
		}
	}

}
