/*
 * A landscape pager with one DiyModelFragment for each model in the album template of the order
 * item passed as "key_diy_albumtmpl". The template is kept in the static currentTmpl, and the
 * activity itself in the static moveListener, so other classes can reach them. onDraggingChanged
 * turns pager swiping off while a jigsaw layout is being dragged. openPreview marks the order
 * "selected" and starts PreviewTemplateActivity1 with request code 1. That screen's result sets
 * the order's final state, and the order is then returned to this screen's caller.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.IndexViewPager;
import com.bellerel.mk.general.view.model.AlphaPageTransformer;
import com.bellerel.mk.second.homepage.adapter.PreviewPagerAdapter;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawModelLayout;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;
import com.bellerel.mk.second.servermode.order.OrderAlbumTmpl;

import java.util.ArrayList;
import java.util.List;

/*
   定制化列表
*/
public class MyDIYmodeListActivity extends FragmentActivity implements JigsawModelLayout.OnLayoutMoveListener {
    TextView pageIndicator;
    private IndexViewPager viewPager;
    PreviewPagerAdapter pagerAdapter;
    private View leftArrow;
    private View rightArrow;
    List<DiyModelFragment> pageItems = new ArrayList<DiyModelFragment>();
    Gson gson = new Gson();
    /**
     * Set in onCreate and cleared in onDestroy only when it still refers to this instance, so
     * destroying an older instance does not clear a newer one.
     */
    public static JigsawModelLayout.OnLayoutMoveListener moveListener;

    private String orderId;
    private String shopId;
    private AppOrderItem orderItem;
    /**
     * Static, so when an Intent carries no order item it keeps the template from an earlier
     * instance, and initPages builds pages from that template.
     */
    public static OrderAlbumTmpl currentTmpl;
    //标记位置
    int currentPosition = 0;
    private boolean canPost = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        orderId = getIntent().getStringExtra("key_order_id");
        shopId = getIntent().getStringExtra("key_shop");
        moveListener = this;
        orderItem = (AppOrderItem) getIntent().getSerializableExtra("key_diy_albumtmpl");
        Log.w("data", gson.toJson(orderItem));
        if (orderItem != null) {
            currentTmpl = orderItem.getTmpl();
            // An order already in the "selected" state gets canPost false, which openPreview
            // passes to the preview as "key_can_post".
            if ("selected".equals(orderItem.getState()))
                canPost = false;
        }
        setContentView(R.layout.activity_my_diy_mode_list);
        initViews();
        initPages();
    }

    private void initViews() {
        //返回按钮
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        //右方预览按钮
        TextView previewBtn = (TextView) findViewById(R.id.tv_preview);
        previewBtn.setVisibility(View.VISIBLE);
        previewBtn.setText("总览");
        previewBtn.setOnClickListener(clickListener);
        //viewpage控件
        viewPager = (IndexViewPager) findViewById(R.id.mode_vp);
        leftArrow = findViewById(R.id.iv_btnLeft);
        rightArrow = findViewById(R.id.iv_btnRight);
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        pageIndicator = (TextView) findViewById(R.id.tv_position);
    }

    private void initPages() {
        if (currentTmpl != null) {
            // Builds one fragment per model. The adapter receives the same model list, so page i
            // pairs with model i.
            for (OrderAlbumModel m : currentTmpl.getModels()) {
                DiyModelFragment fragment = new DiyModelFragment();
                pageItems.add(fragment);
            }
            refreshPager();
        }
    }

    private void refreshPager() {
        if (pagerAdapter == null) {
            // The adapter is built on the first call only; later calls just notify the existing
            // one of changes.
            pagerAdapter = new PreviewPagerAdapter(this.getSupportFragmentManager(), pageItems, currentTmpl.getModels());

            viewPager.setScanScroll(true);
            viewPager.setCurrentItem(0, true);
            viewPager.setPageTransformer(true, new AlphaPageTransformer());
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
            // The indicator starts on the first page; for example, a template with five models
            // shows "1/5".
            pageIndicator.setText("1/" + pageItems.size());
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A field initializer, so it is already set when initViews runs from onCreate, even though it
     * is declared further down.
     */
    private SafeClickListener clickListener = new ToolbarClickListener(this);

    @Override
    protected void onDestroy() {
        // The static listener must not keep this screen once it is gone.
        if (moveListener == this) {
            moveListener = null;
        }
        super.onDestroy();
    }

    boolean moving = false;

    @Override
    public void onDraggingChanged(boolean dragging) {
        Log.w("test", "onMove" + dragging);
        // Turns page scrolling off while a drag is in progress, so a drag inside the jigsaw is not
        // taken as a page swipe, and back on when the drag ends.
        if (dragging)
            viewPager.setScanScroll(false);
        else
            viewPager.setScanScroll(true);
    }

    final void openPreview() {
        // Marked as selected before the preview opens; the preview's result then sets the final
        // state in onActivityResult.
        orderItem.setState("selected");
        Intent i = new Intent();
        i.setClass(MyDIYmodeListActivity.this, PreviewTemplateActivity1.class);
        i.putExtra("key_data", orderItem);
        i.putExtra("key_id", orderId);
        i.putExtra("key_can_post", canPost);
        i.putExtra("key_shop", shopId);
        startActivityForResult(i, 1);
        Log.w("data", gson.toJson(orderItem));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.w("test", "MyDIYList onActivityresult");
        if (resultCode == RESULT_OK) {
            // Every OK result, whatever its request code, is first forwarded to the fragment at
            // currentPosition.
            pageItems.get(currentPosition).onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // A true "data" extra keeps the order "selected", while false or absent
                        // sets it to "initial". The whole order is then returned under "data" and
                        // the screen closes.
                        if (data.getBooleanExtra("data", false))
                            orderItem.setState("selected");
                        else
                            orderItem.setState("initial");
                        Intent i = new Intent();
                        i.putExtra("data", orderItem);
                        this.setResult(RESULT_OK, i);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    public boolean getCanPost() {
        return canPost;
    }
}
