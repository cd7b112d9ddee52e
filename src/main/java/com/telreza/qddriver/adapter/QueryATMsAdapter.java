/*
 * Feeds a list view with one row per MfList record, showing the record's message, add time and
 * amount. The first getView call for a row view inflates it and caches its three text views in a
 * ViewHolder stored as the view's tag. Later calls for a recycled view read that holder back and
 * only rewrite the texts.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.MfList;

import java.util.List;

public class QueryATMsAdapter extends BaseAdapter{
    private Context context;
    private List<MfList> mfLists;

    public QueryATMsAdapter(Context context, List<MfList> mfLists){
        this.context = context;
        this.mfLists = mfLists;
    }

    @Override
    public int getCount() {
        // The row count comes from the same list object given to the constructor, so the caller
        // must not pass null.
        return mfLists.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_query_atms, null);
            viewHolder.tv_add_message = (TextView)convertView.findViewById(R.id.tv_add_message);
            viewHolder.tv_add_times = (TextView)convertView.findViewById(R.id.tv_add_times);
            viewHolder.tv_atms_money = (TextView)convertView.findViewById(R.id.tv_atms_money);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips the updates, so a recycled row keeps whatever the previous record
        // wrote into it.
        MfList mfList = mfLists.get(position);
        if (mfList != null){
            // Concatenating with an empty string turns a null message or time into the text null
            // instead of throwing.
            viewHolder.tv_add_message.setText(""+mfList.getMessage());
            viewHolder.tv_add_times.setText("" + mfList.getAddTime());
            // The stored amount is divided by 100 before the 元 suffix is appended.
            viewHolder.tv_atms_money.setText(mfList.getAmount()/100+"元");
        }
        return convertView;
    }

    private class ViewHolder{
        private TextView tv_add_message, tv_add_times, tv_atms_money;
    }
}
