/*
 * Lists the user's albums in a pull-to-refresh list that loads page by page through
 * MicPhotoAlbumApi, with replies handled by MicrofaciesResponseCallback. In normal mode a tip
 * header and a footer are added. Tapping an album opens its slideshow and tapping the footer opens
 * the create screen, both under request 1, after which the list reloads from the first page. In
 * select mode (the "select_mode" extra) neither is added, and tapping an album opens its pictures
 * in CloudPhotoAlbumActivity under request 0. That screen's OK result is passed straight back to
 * this screen's caller.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.app.Activity;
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
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.LoadingDialog;
import com.bellerel.mk.second.homepage.CloudPhotoAlbumActivity;
import com.bellerel.mk.second.micphotoalbum.adapter.PhotoAlbumAdapter;
import com.bellerel.mk.second.micphotoalbum.api.MicPhotoAlbumApi;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MicPhotoAlbumListActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>{

	boolean selectMode = false;
	private View tipsView;
	private PhotoAlbumAdapter adapter;
	PullToRefreshListView pullRefreshListView;
	public ListView listView;//listview对象
	private final int initialPage = 0; //开始的页号
	private final int pageLimit = 1;
	/**
	 * Reset to initialPage on pull-down and after an edit returns OK.
	 */
	int page = initialPage;
	/**
	 * Once page reaches this, loading more sends no request.
	 */
	int totalPage;
	/**
	 * The adapter is built over this same list object, so changes appear after
	 * notifyDataSetChanged.
	 */
	List<AppMicrofacies> albums = new ArrayList<>();
	LoadingDialog loadingDialog;
	private SafeClickListener clickListener = new AlbumListClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mic_photo_album_list);
		selectMode = getIntent().getBooleanExtra("select_mode", false);
		initViews();
		loadAlbums();
	}
	
	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		
		View titleView = findViewById(R.id.title_layout);
		TextView tvCenter = (TextView) titleView.findViewById(R.id.tv_title);
		tvCenter.setText("微相本");
		TextView tvRight = (TextView) titleView.findViewById(R.id.tv_right);
		tvRight.setText("存储空间");
		tvRight.setVisibility(View.GONE);
		findViewById(R.id.img_back).setOnClickListener(clickListener);
		tvRight.setOnClickListener(clickListener);

		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		// BOTH enables pull-down refresh and pull-up load-more.
		pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullRefreshListView.setOnRefreshListener(this);
		
		View footView = LayoutInflater.from(this).inflate(R.layout.footview_cloudphotoalbum, null);
		View headView = LayoutInflater.from(this).inflate(R.layout.headview_micphotoalbum, null);
		tipsView = headView.findViewById(R.id.view_tips);
		listView = pullRefreshListView.getRefreshableView();
		// Hidden until the first load finishes, then shown by onLoadFinished.
		listView.setVisibility(View.GONE);
		listView.setDividerHeight(0);
		listView.setSelector(R.color.transparent);
		// Adding the header here shifts album rows by one more position, which is why onItemClick
		// offsets by 2 in normal mode and by 1 in select mode.
		if(!selectMode){
			listView.addHeaderView(headView);
			listView.addFooterView(footView);
		}
		adapter = new PhotoAlbumAdapter(this, albums);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	private void loadAlbums(){
		MicPhotoAlbumApi.getInstance().queryMicrofacies(page, new MicrofaciesResponseCallback(this, new GsonParser()));
	}
	
	/**
	 * Runs when a page load ends: stops the refresh animation, shows the tip only when there are
	 * no albums, then reveals and redraws the list.
	 */
	final void onLoadFinished(){
		pullRefreshListView.onRefreshComplete();
		if(albums.size()==0){
			tipsView.setVisibility(View.VISIBLE);
		}else{
			tipsView.setVisibility(View.GONE);
		}
		listView.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = initialPage;
		loadAlbums();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Once the last page is loaded no request is sent; a task is posted to run after 300 ms instead.
		if(page >= totalPage){
			pullRefreshListView.postDelayed(new AlbumListLastPageTask(this), 300);
		}else{
			loadAlbums();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!selectMode){
			// Album rows start at position 2, so the header row just before them is ignored.
			if(position == 1) return;
			// Any position past the last album is the footer. With 3 albums, positions 2 to 4 map
			// to albums 0 to 2, and position 5 gives index 3 > 2, which opens the create screen.
			if((position-1-1) > albums.size()-1){
				Intent intent = new Intent();
				intent.setClass(this, CreateMicPhotoAlbumActivity.class);
				startActivityForResult(intent, 1);
			}else{
				Intent intent = new Intent(this, MicPhotoAlbumActivity.class);
				intent.putExtra("key_data", albums.get(position-1-1));
				startActivityForResult(intent, 1);
			}
		}else{
			Intent intent = new Intent(this, CloudPhotoAlbumActivity.class);
			intent.putExtra("select_mode", selectMode);
			// No header was added in select mode, so the offset here is 1 instead of 2.
			intent.putExtra("key_data", albums.get(position-1).getPictureList());
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored for both request codes.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 0://选择照片
					// The picked pictures in data are forwarded unchanged, and this screen closes
					// too.
					setResult(RESULT_OK, data);
					finish();
					break;
				case 1://编辑
					page = initialPage;
					loadAlbums();
					break;
	
				default:
					break;
			}
		}
	}
}
