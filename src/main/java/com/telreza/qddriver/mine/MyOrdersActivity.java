/*
 * Shows the orders screen as two tabs, paid and unpaid, each backed by its own OrderPayFragment
 * instance inside a NoSlideViewPager. The fragment list and the titles array are shared with the
 * inner adapter, which serves pages and tab labels by position. The TabLayout is linked to the
 * pager only after the adapter is set.
 */
package com.telreza.qddriver.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageButton img_button;
    private TextView tv_title;
    private TabLayout tabLayout;
    private NoSlideViewPager pager;
    List<Fragment> fragment;
    ViewPagerAdapter fradapter;
    /**
     * getPageTitle indexes this by page position, so it needs at least as many entries as the
     * fragment list.
     */
    private String[] titles = {"已支付", "未支付"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        context = this;
        initView();
        initData();
    }

    @Override
    public void initData() {
        tv_title.setText("我的订单");
        img_button.setOnClickListener(this);

    }

    @Override
    public void initView() {
        img_button = (ImageButton) findViewById(R.id.img_button);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fragment = new ArrayList<>();
        //将fragment加入到集合中
        fragment.add(new OrderPayFragment());
        // A second, separate instance fills the other tab: index 0 pairs with "已支付" and index 1
        // with "未支付".
        fragment.add(new OrderPayFragment());
        tabLayout = (TabLayout) findViewById(R.id.tab_order);
        pager = (NoSlideViewPager) findViewById(R.id.pager_order);
        // The pager gets its adapter before setupWithViewPager runs below, because the tabs are
        // built from the adapter's count and page titles; this listener keeps the selected tab
        // following page changes.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        //创建适配器
        fradapter = new ViewPagerAdapter(getSupportFragmentManager());
        //设置适配器
        pager.setAdapter(fradapter);
        //将tabLayout与viewpager连起来
        tabLayout.setupWithViewPager(pager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_button:
                finish();
                break;
        }
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built fragment from the shared list instead of creating a new one.
            return fragment.get(position);
        }

        @Override
        public int getCount() {
            return fragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // toUpperCase leaves the Chinese titles unchanged; a position past titles.length would
            // throw.
            return titles[position].toUpperCase();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return super.isViewFromObject(view, object);
        }
    }
}
