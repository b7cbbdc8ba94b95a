/*
 * Shows a grid of album pictures passed in under "key_data" and returns the one the user taps. A
 * tap sets RESULT_OK with that picture under "data" and finishes, while back leaves without
 * setting a result. onCreate reads the list before initViews, because the grid adapter is built
 * from it.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.MyGridView;
import com.bellerel.mk.second.homepage.adapter.ImagePickAdapter;
import com.bellerel.mk.second.servermode.order.AlbumModelItemPicture;

import java.util.ArrayList;
import java.util.List;

public class SelectPictureActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * This list is replaced in onCreate by the intent's list. If the extra is missing, the field
     * becomes null, not the empty list created here.
     */
    List<AlbumModelItemPicture> pictures = new ArrayList<>();
    private ImagePickAdapter imageAdapter; //自定义适配器
    private MyGridView gridView;
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {


            switch (v.getId()) {
                case R.id.img_back: // 返回
                    onBackPressed();
                    break;


            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        pictures = (List<AlbumModelItemPicture>) getIntent().getSerializableExtra("key_data");
        initViews();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        View topView = findViewById(R.id.title_layout);
        TextView tv_title = (TextView) topView.findViewById(R.id.tv_title);
        tv_title.setText("替换照片");
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        gridView = (MyGridView) findViewById(R.id.myGridView);
        gridView.setFocusable(false);
        // The adapter gets this same list object, so the grid items and the pictures list stay in
        // one order.
        imageAdapter = new ImagePickAdapter(this, pictures);
        gridView.setAdapter(imageAdapter); //为grid设置适配器
        gridView.setOnItemClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("data", pictures.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
