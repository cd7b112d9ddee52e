/*
 * Fills list rows with an order's start time, start address and destination, read by position from
 * the list given to the constructor. getView inflates the row layout once per new view and caches
 * its three text views in a ViewHolder stored as the view's tag. Recycled views reuse that holder,
 * so only the text is reset on each bind.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.OrderList;

import java.util.List;

public class AllOrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderList> orderLists;

    public AllOrderAdapter(Context context, List<OrderList> orderLists) {
        this.context = context;
        this.orderLists = orderLists;
    }

    @Override
    public int getCount() {
        // The row count follows the list's size at each call, so the list must not be null.
        return orderLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so row data can only be read from the list passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // text views are looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_all_order, null);
            viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            viewHolder.tv_start_address = (TextView) convertView.findViewById(R.id.tv_start_address);
            viewHolder.tv_end_address = (TextView) convertView.findViewById(R.id.tv_end_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderList order = orderLists.get(position);
        // Each field is set only when non-null; a null field leaves that text view as it was.
        if (order != null) {
            if (order.getStartTime() != null) {
                // Concatenation with a string turns the start time into its text form before
                // display.
                viewHolder.tv_start_time.setText("" + order.getStartTime());
            }
            if (order.getStartAddress() != null) {
                viewHolder.tv_start_address.setText(order.getStartAddress());
            }
            if (order.getDestination() != null) {
                viewHolder.tv_end_address.setText(order.getDestination());
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_start_time;
        private TextView tv_start_address;
        private TextView tv_end_address;
    }
}
