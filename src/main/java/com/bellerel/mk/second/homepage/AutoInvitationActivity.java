/*
 * Screen with a fixed title whose back button routes to an AutoInvitationClickListener; the
 * content view must be set before initViews looks up the title and back views.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;

public class AutoInvitationActivity extends BaseActivity {
    ImageButton backButton;


    /**
     * Created once per activity and shared by every view it is attached to.
     */
    private SafeClickListener clickListener = new AutoInvitationClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_invitation_v2);
        initViews();
        initData();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        titleView.setText("我的请柬");
        findViewById(R.id.img_back).setOnClickListener(clickListener);
    }

    private void initData() {
    }

}
