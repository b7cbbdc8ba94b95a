/*
 * Presents three product pages in a swipeable pager: a template list, an MV file list and a third
 * list from GetOutFileFragment. A tab strip and an underline indicator are both bound to that
 * pager. initViews must run before initData, because initData fills the fragments list that
 * initViews creates and uses the pager and indicators found there. currentTab records the page
 * that was last selected.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bellerel.mk.general.view.IndexViewPager;
import android.view.View;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.second.homepage.view.viewpager_indicator.TabPageIndicator;
import com.bellerel.mk.second.homepage.view.viewpager_indicator.UnderlinePageIndicatorEx;
import com.bellerel.mk.second.me.FileListFragment;
import com.bellerel.mk.second.me.GetOutFileFragment;

import java.util.ArrayList;
import java.util.List;

public class StudioProductsActivity extends BaseActivity {
    String[] titles = {"版面设计", "相册MV", "下载地址"};
    List<Fragment> fragments;
    private IndexViewPager viewPager;
    private android.support.v4.app.FragmentStatePagerAdapter pagerAdapter;
    private TabPageIndicator tabIndicator;
    private UnderlinePageIndicatorEx underlineIndicator;
    /**
     * Set in onPageSelected and used in initData as the page to show; 0 opens the first tab.
     */
    int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_products);
        initViews();
        initData();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("影楼产品");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewPager = (IndexViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabIndicator = (TabPageIndicator) findViewById(R.id.id_stickynavlayout_indicator);
        // The list is created empty here and filled in initData.
        fragments = new ArrayList<Fragment>();
        underlineIndicator = (UnderlinePageIndicatorEx) findViewById(R.id.underline_indicator);
    }

    private void initData() {
        // Clearing first means a second call to initData does not append another set of three
        // fragments.
        fragments.clear();
        MyTemplateFragment templateFragment = new MyTemplateFragment();
        FileListFragment mvFragment = new FileListFragment();
        GetOutFileFragment outFileFragment = new GetOutFileFragment();
        fragments.add(templateFragment);
        fragments.add(mvFragment);
        fragments.add(outFileFragment);
        // The adapter is built only after the list holds all three fragments.
        pagerAdapter = new StudioProductsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three fragments the limit is 2, so every page stays loaded and swiping does not
        // recreate a fragment.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabIndicator.setViewPager(viewPager);
        //下划线
        underlineIndicator.setViewPager(viewPager);
        // With fades off, the underline stays shown instead of fading while the pager is idle.
        underlineIndicator.setFades(false);
        // The underline indicator becomes the tab strip's page listener, so page changes seen by
        // the tab strip are passed on to it.
        tabIndicator.setOnPageChangeListener(underlineIndicator);
        // currentTab is still 0 here unless a page change has already been reported, so a fresh
        // start opens the first page.
        viewPager.setCurrentItem(currentTab);

    }


}
