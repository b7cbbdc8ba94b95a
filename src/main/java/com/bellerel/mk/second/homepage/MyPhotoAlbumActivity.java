/*
 * Shows the photos of one order preview, taken from the intent, as a pull-to-refresh list. The
 * first photo is drawn in a header image and the rest feed PhotoAlbumAdapter through the pictures
 * list. onCreate reads the extras, builds the views and then loads the pictures. Every button,
 * including those in the share popup, goes through one click listener that switches on the view
 * id. Tapping a row sends each picture's URL and on-screen bounds to an image viewer, and the
 * next-step button picks a follow-up screen from the key_type extra.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.ViewPopup;
import com.bellerel.mk.second.homepage.adapter.PhotoAlbumAdapter;
import com.bellerel.mk.second.homepage.view.previewimage.model.EntityUrl;
import com.bellerel.mk.second.servermode.base.AppPicture;
import com.bellerel.mk.second.servermode.order.AppOrderPreview;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的摄影相册
 *
 */
public class MyPhotoAlbumActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    PullToRefreshListView refreshListView;
    ImageButton likeButton;
    /**
     * A new popup is stored here each time showShareDialog runs, so the dismiss cases in
     * clickListener act on the popup shown last.
     */
    ViewPopup shareDialog;
    private ListView listView;
    private PhotoAlbumAdapter adapter;
    private ImageView headImage;
    private AppOrderPreview orderPreview;
    /**
     * PhotoAlbumAdapter is constructed with this list object. loadPictures therefore refills it in
     * place and never reassigns it. After loading it holds every preview picture except the first.
     */
    private List<AppPicture> pictures = new ArrayList<>();
    /**
     * Picks the next-step target. 1, the default when the extra is missing, opens
     * SelectedAlbumActivity with the order preview. 2 opens MyShapingActivity, and any other value
     * opens AppBuyActivity.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photoalbum);
        type = getIntent().getIntExtra("key_type", 1);
        // Must be present, because loadPictures reads its pictures without a null check.
        orderPreview = (AppOrderPreview) getIntent().getSerializableExtra("key_data");
        // initViews has to run before loadPictures, which uses refreshListView, headImage and
        // adapter.
        initViews();
        loadPictures();
    }

    private SafeClickListener clickListener = new SafeClickListener() {
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.img_right:
                    showShareDialog();
                    break;
                case R.id.tv_next_step:
                    if (type == 1) {
                        Intent intent = new Intent(MyPhotoAlbumActivity.this, SelectedAlbumActivity.class);
                        intent.putExtra("key_data", orderPreview);
                        startActivity(intent);
                    } else if (type == 2) {
                        Intent intent = new Intent(MyPhotoAlbumActivity.this, MyShapingActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyPhotoAlbumActivity.this, AppBuyActivity.class);
                        startActivity(intent);
                    }
                    break;
                // The three share targets and the close icon only dismiss the popup.
                case R.id.btn_wx:
                    shareDialog.dismiss();
                    break;
                case R.id.btn_wx_circle:
                    shareDialog.dismiss();
                    break;
                case R.id.btn_qq:
                    shareDialog.dismiss();
                    break;
                case R.id.img_close:
                    shareDialog.dismiss();
                    break;

                case R.id.imgbtn_like:
                    // The toast is shown on every tap, and no request is made here.
                    Toast.makeText(MyPhotoAlbumActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        title.setText("我的摄影相册");
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.img_right).setVisibility(View.VISIBLE);
        findViewById(R.id.img_right).setOnClickListener(clickListener);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Only pull-down is enabled, so only onPullDownToRefresh is ever triggered by the user.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_my_photoalbum, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.footview_my_photoalbum, null);

        //点赞
        likeButton = (ImageButton) footView.findViewById(R.id.imgbtn_like);
        likeButton.setOnClickListener(clickListener);

        headImage = (ImageView) headView.findViewById(R.id.iv_headview);

        View nextStepBtn = footView.findViewById(R.id.tv_next_step);
        nextStepBtn.setOnClickListener(clickListener);

        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(R.color.white);
        // Header and footer are added before setAdapter, which older ListView versions require for
        // addHeaderView.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        adapter = new PhotoAlbumAdapter(this, pictures);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows start at 2, after the list's own header and headView.
                    openImageViewer(position - 2);
            }
        });
    }

    /**
     * Rebuilds pictures from orderPreview on each call, so repeated pulls don't pile up
     * duplicates. Example: with 5 preview pictures, the first goes to the header and the list
     * shows the other 4.
     */
    private void loadPictures() {
        // The data comes from the intent and loads at once. The spinner is simply closed after one
        // second.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }
        }, 1000);
        pictures.clear();
        pictures.addAll(orderPreview.getPictures());

        // 第一张作为头图显示，其余进入列表
        if (pictures.size() != 0) {
            ImageLoader.getInstance().loadImage(pictures.remove(0).getUrl(), headImage);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPictures();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * Inflates a fresh share layout and popup on every call, wires its buttons to clickListener
     * and shows it as cancelable.
     */
    final void showShareDialog() {
        View view = View.inflate(this, R.layout.dialog_share, null);
        view.findViewById(R.id.btn_wx).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_wx_circle).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_wx).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_qq).setOnClickListener(clickListener);
        view.findViewById(R.id.img_close).setOnClickListener(clickListener);
        shareDialog = new ViewPopup(this, view);
        shareDialog.setCancelable(true);
        shareDialog.show();

    }

    /**
     * position indexes pictures. Each picture becomes an EntityUrl holding its URL and, when its
     * row view is attached, that row's screen position and size.
     */
    final void openImageViewer(int position) {
        Intent intent = new Intent(MyPhotoAlbumActivity.this, ReviewImagesActivity.class);
        ArrayList<EntityUrl> imageUrls = new ArrayList<>();

        // 列表第 0 项是头部视图，图片从第 1 项开始
        int pos = 1;
        for (AppPicture picture : pictures) {
            EntityUrl entityUrl = new EntityUrl();
            // getChildAt only covers views currently attached to the list. For rows off screen it
            // returns null, and that EntityUrl carries no bounds.
            if (listView.getChildAt(pos) != null) {
                int[] location = new int[2];
                listView.getChildAt(pos).getLocationOnScreen(location);
                entityUrl.setX(location[0]);
                entityUrl.setY(location[1]);
                entityUrl.setHeight(listView.getChildAt(pos).getHeight());
                entityUrl.setWidth(listView.getChildAt(pos).getWidth());
            }
            entityUrl.setFileId(picture.getUrl());

            imageUrls.add(entityUrl);
            pos++;
        }

        intent.putExtra("images", imageUrls);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        // Zero animations remove the default transition when the viewer opens.
        activity.overridePendingTransition(0, 0);
    }
}
