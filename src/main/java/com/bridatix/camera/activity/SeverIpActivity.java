/*
 * Shows two tabbed pages of server information. onCreate sets the layout and title, builds
 * matching title and fragment arrays, and hands them to the ViewPager through an inline
 * FragmentPagerAdapter. It then links the TabLayout to that pager.
 */
package com.bridatix.camera.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.modules.person.picture.AppSeverFragment;
import com.bridatix.camera.modules.person.picture.DevSeverFragment;

/**
 * $activity:服务器信息$
 * Hidden diagnostics, opened by seven taps on the logo in AboutActivity. Two tabs: the app's
 * server domains (AppSeverFragment) at index 0 and the SDK and device connection state
 * (DevSeverFragment) at index 1.
 */
public class SeverIpActivity extends BaseActivity {

    @Bind(R.id.severip_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.severip_viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_sever_ip_tabs);
        setTvTitle(getString(R.string.severip_title));
        // titles and fragments are matched by index: 0 is the app tab, 1 the device tab. getCount
        // reads only fragments.length, so a new page needs an entry in both arrays.
        final String[] titles = {getString(R.string.severip_tab_app), getString(R.string.severip_tab_dev)};
        final Fragment[] fragments = {AppSeverFragment.newInstance(), DevSeverFragment.newInstance()};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same instances are returned on every call; FragmentPagerAdapter calls
                // getItem only for a position that has no fragment attached yet.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after setAdapter, so the TabLayout can build one tab per page, using getPageTitle
        // for the text.
        tabLayout.setupWithViewPager(viewPager);
    }
}
