/*
 * Hosts the tabbed main screen: a bottom tab bar of three icon pairs over a pager that holds only
 * the home page fragment. onCreate first wires the views, tabs and listeners in initViews. It then
 * fills the fragment list and installs the pager adapter in initFragments, which depends on the
 * pager and tab bar already being found. The middle tab is selected again on every resume, while
 * the outer tabs are handled by MainTabListener, which opens other activities.
 */
package com.bellerel.mk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.IndexViewPager;
import com.bellerel.mk.general.view.LoadingDialog;
import com.bellerel.mk.general.view.model.AlphaPageTransformer;
import com.bellerel.mk.general.view.model.EntityTab;
import com.bellerel.mk.second.homepage.HomepageFragment;
import com.bellerel.mk.second.servermode.order.AppOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    private CommonTabLayout tabLayout;
    public IndexViewPager homeViewPager;

    private LoadingDialog loadingDialog;

    /**
     * Tab labels come from resources; tab i uses tabNames[i] with the icons at index i, so the
     * array must not be longer than the three icon entries.
     */
    private String[] tabNames;
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * 未被选中状态的图标
     */
    private int unselectedIcons[] = {
            R.mipmap.label_btn_assistant_normal,
            R.mipmap.label_btn_home_normal,
            R.mipmap.label_btn_my_normal
    };

    /**
     * 选择状态的图标
     */
    private int selectedIcons[] = {
            R.mipmap.label_btn_assistant_selected,
            R.mipmap.label_btn_home_selected,
            R.mipmap.label_btn_my_selected
    };

    HomepageFragment homeFragment;
    public int pageIndex = 0;
    private boolean needInitFragment = true;
    AppOrder order;

    private TextView reloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 1 is the middle, home-icon tab, so the bar shows home selected each time this
        // screen comes back to the front.
        tabLayout.setCurrentTab(1);
    }

    /**
     * 填充fragment
     */
    private void initFragments() {
        fragments.clear();
        homeFragment = new HomepageFragment();
        // The list holds only this fragment, so the adapter reports a single page.
        fragments.add(homeFragment);
        // Adapter setup is wrapped so that an exception is printed and the tab selection below
        // still runs.
        try {
            if (homeViewPager != null && getSupportFragmentManager() != null) {
                homeViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.setCurrentTab(1);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        swipeBackPage.setSwipeBackEnable(false);
        // 初始化tab和vp
        tabNames = getResources().getStringArray(R.array.home_tab_name);
        homeViewPager = (IndexViewPager) findViewById(R.id.home_vp);
        homeViewPager.setPageTransformer(true, new AlphaPageTransformer());
        // Keeps every other page alive, e.g. three tab names give a limit of 2.
        homeViewPager.setOffscreenPageLimit(tabNames.length - 1);
        homeViewPager.setScanScroll(false);
        homeViewPager.setCurrentItem(0, false);
        tabLayout = (CommonTabLayout) findViewById(R.id.home_commonTab);
        tabLayout.setTextSelectColor(getResources().getColor(R.color.black));
        for (int i = 0; i < tabNames.length; i++) {
            tabEntities.add(new EntityTab(tabNames[i], selectedIcons[i], unselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new MainTabListener(this));

        homeViewPager.setOnPageChangeListener(new MainPageListener(this));

        reloadButton = (TextView) findViewById(R.id.tv_reload);
        reloadButton.setOnClickListener(reloadListener);
    }

    /**
     * 返回结果要求重新初始化fragment时记录下来
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Only a result with request code 1, RESULT_OK and a true initFragment extra
                    // marks the fragments for rebuild; other results change nothing.
                    if (null != data && data.getBooleanExtra("initFragment", false)) {
                        needInitFragment = true;
                    }
                    break;
            }
        }
    }

    /**
     * fragment适配器
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for positions past the end of the fragment list, e.g. position 1 when
            // only the home fragment is present.
            return (fragments.size() - 1 < position) ? null : fragments.get(position);
        }
    }

    /**
     * Field initializers run at construction, so this already exists when initViews attaches it
     * during onCreate.
     */
    private SafeClickListener reloadListener = new MainReloadListener(this);

}
