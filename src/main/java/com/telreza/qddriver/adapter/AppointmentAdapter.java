/*
 * Shows booked rides in a list, one row per OrderTab, with type, status, ride date and both
 * addresses. getView reuses a recycled row only if it carries a ViewHolder tag; otherwise it
 * inflates the layout and caches the five text views.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.OrderTab;

import java.util.List;

public class AppointmentAdapter extends BaseAdapter {
    private Context mContext;
    List<OrderTab> data;

    public AppointmentAdapter(Context context, List<OrderTab> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the entry at position i, and getItemId below uses the position itself as the id.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A view without a tag has no cached holder, so it is treated like a new row.
        if (view == null || view.getTag() == null) {
            viewHolder = new ViewHolder();
            // Passing the parent with attach set to false lets the layout keep its parameters
            // without being added to the list twice.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_appointment_activity, viewGroup, false);
            viewHolder.appType = (TextView) view.findViewById(R.id.appointment_type);
            viewHolder.appStatus = (TextView) view.findViewById(R.id.appointment_status);
            viewHolder.appTime = (TextView) view.findViewById(R.id.appointment_time);
            viewHolder.appStart = (TextView) view.findViewById(R.id.appointment_start);
            viewHolder.appEnd = (TextView) view.findViewById(R.id.appointment_end);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Types 1 to 4 map to taxi, express, ride-share and designated-driver labels; any other
        // value leaves the type text unchanged.
        switch (data.get(i).getOrder_type()) {
            case 1:
                viewHolder.appType.setText("出租车");
                break;
            case 2:
                viewHolder.appType.setText("快车");
                break;
            case 3:
                viewHolder.appType.setText("顺风车");
                break;
            case 4:
                viewHolder.appType.setText("代驾");
                break;
        }
        // Every row shows the same fixed "booked" status.
        viewHolder.appStatus.setText("已预约");
        viewHolder.appTime.setText(data.get(i).getRide_date());
        viewHolder.appStart.setText(data.get(i).getStart_addr());
        viewHolder.appEnd.setText(data.get(i).getEnd_addr());
        return view;
    }

    class ViewHolder {
        TextView appType;
        TextView appStatus;
        TextView appTime;
        TextView appStart;
        TextView appEnd;
    }
}
