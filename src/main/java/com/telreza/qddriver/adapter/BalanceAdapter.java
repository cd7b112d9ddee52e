/*
 * List adapter for account detail rows. Each DriverAccountTab becomes an explanation, a time and a
 * signed amount converted from fen to yuan. getView reuses convertView through a ViewHolder stored
 * as its tag, and null fields show as empty text or 0.00.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.DriverAccountTab;

import java.util.List;
import java.util.Locale;

/**
 * 账户明细：变动说明、时间、金额。金额单位是分，显示为元；
 * account_trend 1 为收入（+），2 为支出（-）。
 */
public class BalanceAdapter extends BaseAdapter {

    /**
     * 资金变动：收入
     */
    public static final int TREND_INCOME = 1;
    /**
     * 资金变动：支出
     */
    public static final int TREND_EXPENSE = 2;

    private Context context;
    private List<DriverAccountTab> data;

    public BalanceAdapter(Context context, List<DriverAccountTab> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The caller's list is held by reference, so changing it and calling notifyDataSetChanged
        // updates the rows.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; the holder caches the
        // findViewById lookups for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_balance, parent, false);
            viewHolder.tv_explain = (TextView) convertView.findViewById(R.id.tv_balance_explain);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_balance_time);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_balance_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DriverAccountTab accountTab = data.get(position);
        viewHolder.tv_explain.setText(accountTab.getAccount_trend_explain() == null ? "" : accountTab.getAccount_trend_explain());
        viewHolder.tv_time.setText(accountTab.getAdd_time() == null ? "" : accountTab.getAdd_time());
        // A null trend, or any value other than 1 or 2, shows no sign.
        String sign = "";
        Integer trend = accountTab.getAccount_trend();
        if (trend != null && trend == TREND_INCOME) {
            sign = "+";
        } else if (trend != null && trend == TREND_EXPENSE) {
            sign = "-";
        }
        // The absolute value is taken because the sign comes from the trend, not from the stored
        // amount; a null amount becomes 0.
        double value = accountTab.getAccount_value() == null ? 0 : Math.abs(accountTab.getAccount_value());
        // The value is divided by 100 to turn fen into yuan: 12345 with trend 2 shows -123.45元.
        // Locale.CHINA keeps the decimal separator a dot.
        viewHolder.tv_money.setText(sign + String.format(Locale.CHINA, "%.2f", value / 100) + "元");
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_explain, tv_time, tv_money;
    }
}
