/*
 * Hosts order list pages in a NoSlideViewPager with swiping turned off and the tab strip hidden,
 * so the page shown is chosen only by the "modetype" Intent extra. Two OrderPayFragment instances
 * back the pages, and their titles come from titles by position.
 */
package com.telreza.qddriver.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyOrder extends BaseActivity {
    private Intent intent;
    private TabLayout tabLayout;
    private NoSlideViewPager pager;
    private  List<Fragment>fragment;
    private ViewPagerAdapter fradapter;
    /**
     * Indexed by page position in getPageTitle, so it needs one entry for each fragment in the
     * list.
     */
    private String [] titles={"已支付","未支付"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initViews();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
    }

    private void initViews(){
        fragment =new ArrayList<>();
        fragment.add(new OrderPayFragment());
        fragment.add(new OrderPayFragment());
        tabLayout= (TabLayout) findViewById(R.id.tab_order);
        pager= (NoSlideViewPager) findViewById(R.id.pager);

        // The TabLayout is hidden but still linked to the pager in both directions, which keeps
        // its selection in step with the current page.
        tabLayout.setVisibility(View.GONE);
        pager.setScrollble(false);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        fradapter=new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(fradapter);
        tabLayout.setupWithViewPager(pager);
        intent = getIntent();
        // The page index comes from "modetype", and -1 is passed when the extra is absent.
        pager.setCurrentItem(intent.getIntExtra("modetype",-1));
    }

    /**
     * Serves pages straight from the fragment list, so the page count and order follow that list.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int num) {
            return fragment.get(num);
        }

        @Override
        public int getCount() {
            return fragment.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
