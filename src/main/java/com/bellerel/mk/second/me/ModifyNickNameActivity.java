/*
 * Lets the user edit a nickname. onCreate reads the current value from the "key_data" intent extra
 * and fills the text field with it. The save and back buttons share a NickNameClickListener, which
 * is given this activity.
 */
package com.bellerel.mk.second.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;

/**
 * 更改昵称
 */
public class ModifyNickNameActivity extends BaseActivity {

    EditText nickEdit;

    String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);

        // Null if the caller passed no extra; setText(null) then leaves the field empty.
        nickName = this.getIntent().getStringExtra("key_data");
        initView();
    }

    private void initView() {
        View titleLayout = this.findViewById(R.id.title_layout);
        TextView tvTitle = (TextView) titleLayout.findViewById(R.id.tv_title);
        tvTitle.setText("修改昵称");

        nickEdit = (EditText) findViewById(R.id.edit_nickname);
        nickEdit.setText(nickName);

        findViewById(R.id.btn_save).setOnClickListener(clickListener);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
    }

    /**
     * Set during construction, so it already exists when initView attaches it to both buttons.
     */
    private SafeClickListener clickListener = new NickNameClickListener(this);
}
