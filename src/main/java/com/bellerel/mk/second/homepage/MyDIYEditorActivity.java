/*
 * A landscape text-editing screen with an input field and a character-count label. The views and
 * the 32-character maxLength are package-private so that the text watcher and click listener
 * classes, built with this activity, can reach them. The confirm text in the title bar and the
 * back button share one click listener.
 */
package com.bellerel.mk.second.homepage;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

public class MyDIYEditorActivity extends Activity {
    final int maxLength = 32;

    EditText contentEdit;
    TextView countText;
    /**
     * A field initializer runs before onCreate, so this listener already exists when initViews
     * attaches it.
     */
    private SafeClickListener clickListener = new MyDIYEditorClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_my_diy_editor);
        initViews();
        initListeners();
    }

    private void initViews() {
        // 标题栏
        View titleLayout = findViewById(R.id.title_layout);
        TextView titleText = (TextView) titleLayout.findViewById(R.id.tv_title);
        titleText.setText("编辑文案");
        TextView rightText = (TextView) titleLayout.findViewById(R.id.tv_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("确定");
        rightText.setOnClickListener(clickListener);
        findViewById(R.id.img_back).setOnClickListener(clickListener);

        contentEdit = (EditText) findViewById(R.id.edit_content);
        countText = (TextView) findViewById(R.id.tv_count);

        // Every edit to the content passes through this watcher, which holds this activity and so
        // can reach contentEdit, countText and maxLength.
        contentEdit.addTextChangedListener(new MyDIYEditorTextWatcher(this));
    }

    private void initListeners() {
    }
}
