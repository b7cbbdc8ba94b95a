/*
 * Shows a transfer list screen whose pager is kept in step with two radio buttons in both
 * directions. Checking a radio moves the pager, and a swipe that has settled checks the matching
 * radio. The intent's "key_type" picks the start page: 1 for the first and 2 for the second, with
 * 1 as the default. initViews must run before initData, because initData moves the pager that
 * initViews sets up.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.base.BaseFragment;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.IndexViewPager;
import com.bellerel.mk.general.view.model.AlphaPageTransformer;
import com.bellerel.mk.second.homepage.model.UploadFileInfo;

import java.util.ArrayList;
import java.util.List;

public class UpDownLoadListActivity extends BaseActivity{
    /**
     * This list is filled in initViews with a single UploadListFragment.
     */
    List<BaseFragment> pages = new ArrayList<>();
    private ArrayList<UploadFileInfo> uploadFiles;
    private int type;
    RadioButton listRadio;
    RadioButton taskRadio;
    IndexViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_load_list);
        uploadFiles = (ArrayList<UploadFileInfo>) getIntent().getSerializableExtra("key_upload_data");
        // The type defaults to 1 when the extra is missing, which opens page 0.
        type = getIntent().getIntExtra("key_type", 1);
        initViews();
        initData();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("下载列表");
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        listRadio = (RadioButton) findViewById(R.id.radioButton1);
        taskRadio = (RadioButton) findViewById(R.id.radioButton2);
        pages.add(new UploadListFragment());
        viewPager = (IndexViewPager) findViewById(R.id.viewPager);
        // true draws the pages in reverse order while AlphaPageTransformer animates them.
        viewPager.setPageTransformer(true, new AlphaPageTransformer());
        viewPager.setAdapter(new UpDownLoadListPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Radios are synced only after a swipe settles, so they don't flip mid-scroll. Page 0
                // checks the first radio; any other page checks the second.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (viewPager.getCurrentItem() == 0) {
                        listRadio.setChecked(true);
                        taskRadio.setChecked(false);
                    } else {
                        listRadio.setChecked(false);
                        taskRadio.setChecked(true);
                    }
                }
            }
        });
        // Reads the group's checked id rather than the checkedId argument.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // After a swipe, the scroll listener checks a radio and this fires again.
                // setCurrentItem to the page already shown changes nothing, so the two listeners
                // do not call each other in a loop.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radioButton1:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radioButton2:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        findViewById(R.id.img_back).setOnClickListener(clickListener);
    }

    private void initData() {
        // Type 1 selects page 0 and type 2 selects page 1. Any other value leaves the pager on its
        // initial page 0.
        if (type == 1) {
            viewPager.setCurrentItem(0);
        } else if (type == 2) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * This field is declared below initViews, but it is assigned when the instance is constructed,
     * before onCreate runs, so it is non-null when the back image gets it.
     */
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
}
