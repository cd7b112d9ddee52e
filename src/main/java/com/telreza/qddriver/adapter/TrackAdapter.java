/*
 * Renders trip records as list rows showing time, total, payment state and the pick-up and
 * drop-off addresses. getView recycles row views through a ViewHolder kept in each view's tag and
 * maps the record's numeric status to one of three fixed labels.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.TrackLists;

import java.util.List;

public class TrackAdapter extends BaseAdapter {

    private List<TrackLists> trackLists;
    private Context context;

    public TrackAdapter(Context context,  List<TrackLists> data) {
        this.context = context;
        this.trackLists = data;
    }

    @Override
    public int getCount() {
        // Every position from 0 to size minus one indexes straight into the list given to the
        // constructor.
        return trackLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=new ViewHolder();
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_track_listview_items, null);
            holder.vTrack_time= (TextView) convertView.findViewById(R.id.tv_track_time);
            holder.vTrack_pay= (TextView) convertView.findViewById(R.id.tv_track_pay);
            holder.vTrack_payment= (TextView) convertView.findViewById(R.id.tv_track_payment_status);
            holder.vTrack_start= (TextView) convertView.findViewById(R.id.tv_track_start);
            holder.vTrack_end= (TextView) convertView.findViewById(R.id.tv_track_end);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        TrackLists tripRecord = trackLists.get(position);
        holder.vTrack_time.setText(tripRecord.getAddTime());
        holder.vTrack_pay.setText(String.valueOf(tripRecord.getTotal()));
        // Status 1 shows 未付款 (unpaid), 8 and 9 show 订单取消 (order cancelled), and every other value,
        // including 0 or unknown codes, falls through to 已支付 (paid), so status 3 reads as paid.
        if (tripRecord.getStatus()==1){
            holder.vTrack_payment.setText("未付款");
        }else if(tripRecord.getStatus()==8||tripRecord.getStatus()==9){
            holder.vTrack_payment.setText("订单取消");
        }else {
            holder.vTrack_payment.setText("已支付");
        }
        // Addresses go to setText directly, so a null address leaves the text view empty.
        holder.vTrack_start.setText(tripRecord.getGetOnCarAddress());
        holder.vTrack_end.setText(tripRecord.getGetOffCarAddress());

        return convertView;
    }

    /**
     * Holds the five row text views so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public TextView vTrack_time,vTrack_pay,vTrack_payment,vTrack_start,vTrack_end;

    }
}
