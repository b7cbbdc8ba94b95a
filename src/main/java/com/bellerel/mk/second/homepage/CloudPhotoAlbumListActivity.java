/*
 * Builds a list of photo albums from the order items passed in the launching Intent, along with
 * the creation time and the select-mode flag. Each order item that has a template becomes one
 * album, made from that template's pictures. refreshView shows either the list or a tips view,
 * depending on whether any album was built. Tapping an album opens CloudPhotoAlbumActivity with
 * that album's pictures, expecting a result. An OK result is handed straight back to this screen's
 * caller. The pull-to-refresh callbacks rerun loadAlbums.
 */
package com.bellerel.mk.second.homepage;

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
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.homepage.adapter.AlbumAdapter;
import com.bellerel.mk.second.servermode.album.AppAlbum;
import com.bellerel.mk.second.servermode.order.AlbumModelItem;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;
import com.bellerel.mk.second.servermode.order.OrderAlbumTmpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 云相册列表
 * 
 */
public class CloudPhotoAlbumListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Starts with pull-to-refresh turned off (Mode.DISABLED in initViews), so the refresh
	 * callbacks only run if that mode is changed.
	 */
	PullToRefreshListView pullListView;

	public ListView listView;

	private AlbumAdapter albumAdapter;

	private int totalPages;

	private List<AppOrderItem> orderItems; // 订单信息

	private String createdTime; // 创建时间

	private final int offset = 0;

	private View tipsView;

	private boolean selectMode = false;// 选择图片模式

	private int currentPage = 0; // 页码

	private List<AppAlbum> albums; // 相册

	public CloudPhotoAlbumListActivity() {
		super();
		albums = new ArrayList<AppAlbum>();
		clickListener = new CloudPhotoAlbumListClickListener(this);
	}

	/**
	 * Has no initializer, so the listener assigned in the constructor is kept and is non-null by
	 * the time initViews attaches it.
	 */
	private SafeClickListener clickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudphotoalbum_list);
		selectMode = getIntent().getBooleanExtra("select_mode", false);
		// Unchecked cast; when the extra is absent this is null, and loadAlbums then leaves albums
		// empty so only the tips view shows.
		orderItems = (List<AppOrderItem>) getIntent().getSerializableExtra(
				"key_data");
		createdTime = getIntent().getStringExtra("key_create");
		initViews();

		loadAlbums();
	}

	private void initViews() {
		// 标题栏
		View titleLayout = findViewById(R.id.title_layout);
		TextView titleView = (TextView) titleLayout.findViewById(R.id.tv_title);
		titleView.setText("云相册");
		TextView rightText = (TextView) titleLayout.findViewById(R.id.tv_right);
		rightText.setText("存储空间");
		rightText.setVisibility(View.VISIBLE);
		findViewById(R.id.img_back).setOnClickListener(clickListener);
		rightText.setOnClickListener(clickListener);
		// 设置listview属性
		pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullListView.setOnRefreshListener(this);
		LayoutInflater.from(this).inflate(
				R.layout.footview_cloudphotoalbum, null);

		listView = pullListView.getRefreshableView();
		// The list stays hidden until refreshView finds at least one album.
		listView.setVisibility(View.GONE);
		listView.setDividerHeight(0);
		listView.setSelector(R.color.white);
		albumAdapter = new AlbumAdapter(this, albums);
		listView.setAdapter(albumAdapter);
		listView.setOnItemClickListener(this);
		tipsView = findViewById(R.id.view_tips);
		// At this point albums is still the empty list from the constructor, so this call shows
		// the tips view until loadAlbums fills it.
		refreshView();

	}

	private void loadAlbums() {
		// Posted on every call, in both branches, so each pull-to-refresh schedules another task
		// to run on the UI thread one second later.
		pullListView.postDelayed(new CloudPhotoAlbumListRefreshTask(this),
				1000);
		if (this.orderItems == null) {
				refreshView();
		} else {
			// Cleared first so that reloading from the same orderItems replaces the albums instead
			// of appending duplicates.
			albums.clear();
			for (AppOrderItem o : this.orderItems) {
				if (o != null && o.getTmpl() != null) {
					OrderAlbumTmpl tmpl = o.getTmpl();
					List<OrderAlbumModel> models = tmpl.getModels();
					ArrayList<AppSelectPicture> pics = new ArrayList<AppSelectPicture>();
					for (OrderAlbumModel m : models) {
						if (m.getItems() != null) {
							for (AlbumModelItem item : m.getItems()) {
								// Only items of type "picture" whose diy flag is set are
								// collected; the literal-first equals keeps a null type from
								// throwing.
								if ("picture".equals(item.getType())
										&& item.getDiy()) {
									AppSelectPicture pic = new AppSelectPicture();
									pic.setUrl(item.getPicture().getMaster());
									pic.setHeight(item.getPicture().getHeight());
									pic.setWidth(item.getPicture().getWidth());
									pics.add(pic);
								}
							}
						}
					}
					// An album is added even when no picture qualified; it then has count 0 and an
					// empty picture list.
					AppAlbum album = new AppAlbum();
					album.setCount(pics.size());
					album.setPics(pics);
					album.setName(tmpl.getName());
					album.setCreated(this.createdTime);
					this.albums.add(album);
				}
			}
			refreshView();

		}
	}

	private void refreshView() {
		// Swaps which of the list and the tips view is visible; the adapter is notified only in
		// the non-empty case, because the list is hidden otherwise.
		if (albums.size() == 0) {
			tipsView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
			tipsView.setVisibility(View.GONE);
			albumAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage = 0;
		loadAlbums();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// currentPage starts at 0 and is only ever reset to 0, and totalPages is never assigned in
		// this class, so this test is false and pulling up reloads the albums.
		if (currentPage > totalPages) {
			pullListView.postDelayed(
					new CloudPhotoAlbumListLastPageTask(this), 300);
		} else {
			loadAlbums();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(CloudPhotoAlbumListActivity.this,
				CloudPhotoAlbumActivity.class);
		i.putExtra("select_mode", selectMode);
		// The minus one assumes one header row above the albums: tapping the first album gives
		// position 1, which reads albums.get(0).
		i.putExtra("key_create", this.albums.get(position - 1).getCreated());
		i.putExtra("key_data", this.albums.get(position - 1).getPics());
		startActivityForResult(i, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is issued here. An OK result passes the child's data unchanged to
		// this activity's caller and closes this screen, so a selection returns in a single step.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 0:
				this.setResult(RESULT_OK, data);
				this.finish();
				break;
			default:
				break;
			}

	}

}
