/*
 * Lists the names of the chosen pictures from an order preview passed in as a serializable extra,
 * one plain row per name.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.second.servermode.order.AppOrderPreview;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选相片: 列出订单预览中选中的相片
 */
public class SelectedAlbumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("已选相片");
        // Read from key_data. A missing extra gives null, which leaves the list empty.
        AppOrderPreview preview = (AppOrderPreview) getIntent().getSerializableExtra("key_data");
        List<String> names = new ArrayList<>();
        if (preview != null) {
            // Only pictures whose getSelected returns true are listed, in the order the preview
            // holds them.
            for (AppSelectPicture picture : preview.getPictures()) {
                if (picture.getSelected()) {
                    names.add(picture.getName());
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }
}
