/*
 * Main screen: a ViewPager of four fragment pages driven by a tab bar, with a double press of back
 * to exit. initView must run before initData, because initData registers the page listener on the
 * tab bar that initView finds.
 */
package com.lorvelia.decorateadviser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorvelia.decorateadviser.custom.TTabBar;
import com.lorvelia.decorateadviser.util.UiHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.c;

import java.util.ArrayList;
import java.util.List;

public class TMainActivity extends TBaseActivity {

    List<Fragment> fragments;
    private TTabBar tabBar;
    private ViewPager viewPager;
    private HomeFragment indexFragment;
    private FindFragment findFragment;
    private MoreFragment moreFragment;
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        actionBar.hide();


        initView();
        initData();

        c.c(true);
        c.b(false);

        c.a(this);


    }

    @Override
    public void initView() {

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        // A limit of 3 keeps all four pages alive: the current page plus up to three on either
        // side.
        viewPager.setOffscreenPageLimit(3);
        tabBar = findView(R.id.tab_bar);
        tabBar.setViewPager(viewPager);

    }

    @Override
    public void initData() {

        fragments = new ArrayList<>();
        indexFragment = new HomeFragment();
        fragments.add(indexFragment);
        findFragment = new FindFragment();
        fragments.add(findFragment);
        moreFragment = new MoreFragment();
        fragments.add(moreFragment);
        // Two separate MoreFragment instances fill the last two pages; moreFragment ends up
        // holding the second.
        moreFragment = new MoreFragment();
        fragments.add(moreFragment);

        tabBar.setOnPageChangeListener(new MainPageChangeListener(this));

    }

    @Override
    public void onBackPressed() {
        // Presses more than 1000 ms apart only toast and reset the timer. At 5000 then 5600 ms the
        // second press exits; at 5000 then 6200 it toasts again. mExitTime starts at 0, so the
        // first press always toasts.
        if (System.currentTimeMillis() - mExitTime > 1000) {
            UiHelper.showToast("再按一次退出");
            mExitTime = System.currentTimeMillis();

        } else {
            // Analytics is told of the kill before the process exits.
            MobclickAgent.onKillProcess(context);
            System.exit(0);
        }
    }


}
