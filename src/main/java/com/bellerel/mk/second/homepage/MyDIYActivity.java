/*
 * A landscape screen that builds a jigsaw-style photo layout with two photo slots. Listener
 * classes receive this activity and work through its package-private fields: one click listener, a
 * selection-state listener, a popup listener and a pre-draw listener on the model area.
 * updateModelLayout sizes and centres the jigsaw area only once both layoutWidth and layoutHeight
 * are non-zero. A camera result replaces the path of the selected slot. Back first clears the
 * jigsaw's selection state.
 */
package com.bellerel.mk.second.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.homepage.view.diyjigsaw.animation.PathResolver;
import com.bellerel.mk.second.homepage.view.diyjigsaw.model.JigsawType;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawLinearLayout;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawModelLayout;

import java.util.ArrayList;

public class MyDIYActivity extends Activity {

    TextView titleText;
    RelativeLayout modelArea;
    JigsawModelLayout jigsawLayout;
    int selectedIndex;
    private int selectedModel = 1;
    private JigsawType jigsawType = JigsawType.TWO_PHOTO;
    int layoutWidth;
    int layoutHeight;
    private ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Request code for picking a photo; in onActivityResult it causes the returned path to be
     * stored at selectedIndex.
     */
    private final int REQUEST_CAMERA = 1000;
    private SafeClickListener clickListener = new MyDIYClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_my_diy);
        // One placeholder per slot of TWO_PHOTO. onActivityResult replaces entries by index, so
        // both slots must exist before any result arrives.
        photoPaths.add("");
        photoPaths.add("");
        initViews();
    }

    final void updateModelLayout() {
        // Skips layout until both sizes are known, so the jigsaw area is never given a zero width
        // or height.
        if (layoutWidth == 0 || layoutHeight == 0)
            return;
        // The jigsaw area sits in a FrameLayout (the layout it shares with DiyModelFragment),
        // centred there.
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(layoutWidth,
                layoutHeight, android.view.Gravity.CENTER);
        jigsawLayout.setLayoutParams(layoutParams);
        // The same size is passed to layoutItems, so the items are arranged inside the bounds just
        // set.
        jigsawLayout.layoutItems(layoutWidth, layoutHeight);
    }

    private void initViews() {
        // 标题栏
        View titleLayout = findViewById(R.id.title_layout);
        TextView titleView = (TextView) titleLayout.findViewById(R.id.tv_title);
        titleView.setText("相册制作");
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        JigsawLinearLayout jigsawRootLayout = (JigsawLinearLayout) findViewById(R.id.root_layout);
        jigsawRootLayout.setOnSelectedStateChangedListener(new MyDIYJigsawListener(this));

        jigsawLayout = (JigsawModelLayout) findViewById(R.id.single_model_area);
        jigsawLayout.setOnTextClickListener(clickListener);
        jigsawLayout.setOnPopupSelectListener(new MyDIYItemClickListener(this));

        // 模板区域边界变化处理
        modelArea = (RelativeLayout) findViewById(R.id.model_area_parent);
        modelArea.getViewTreeObserver().addOnPreDrawListener(new MyDIYPreDrawListener(this));
    }

    // 编辑文字
    private final int REQUEST_EDIT_TEXT = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    String path = PathResolver.getPath(this, data.getData());
                    // Add then remove replaces the element in place. For example, with paths ["",
                    // ""] and selectedIndex 1, the add gives ["", p, ""] and removing index 2
                    // leaves ["", p].
                    photoPaths.add(selectedIndex, path);
                    photoPaths.remove(selectedIndex + 1);
                    break;
                case REQUEST_EDIT_TEXT:
                    // 更新文字
                    if (null != data)
                        titleText.setText(data.getStringExtra("data"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the jigsaw shows a selection, the first back press only clears it; a later press
        // closes the screen.
        if (jigsawLayout.getShowSelectedState()) {
            jigsawLayout.setShowSelectedState(false);
        } else
            super.onBackPressed();
    }
}
