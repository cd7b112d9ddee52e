/*
 * Lists evaluations, showing each one's car number, star rating, message and date. The first view
 * for a row inflates the layout and stores a ViewHolder as its tag; later binds read the holder
 * back from the tag and only reset the values.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.EvaluateBean;

import java.util.ArrayList;

public class EvaluateAdpter extends BaseAdapter {

    private Context context;
    private ArrayList<EvaluateBean> evalist;

    public EvaluateAdpter(Context context, ArrayList<EvaluateBean> evalist) {
        this.context = context;
        this.evalist = evalist;
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, so the list must not be null.
        return evalist.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder is made on every call; when a recycled view is given, it is discarded in
        // favour of the tagged one.
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_evaluate_listview_items, null);
            viewHolder.vCarnum = (TextView) view.findViewById(R.id.tv_evaluate_carnum);
            viewHolder.vStar = (RatingBar) view.findViewById(R.id.rb_evaluate_star);
            viewHolder.vMessge = (TextView) view.findViewById(R.id.tv_evaluate_message);
            viewHolder.vDate = (TextView) view.findViewById(R.id.tv_evaluate_date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        EvaluateBean bean = evalist.get(i);
        viewHolder.vCarnum.setText(bean.getbCarnum());
        // The bean's star value goes straight to the RatingBar as its rating.
        viewHolder.vStar.setRating(bean.getbStar());
        viewHolder.vMessge.setText(bean.getbMessge());
        // All four values are set on every bind, so a recycled row shows only the current
        // evaluation.
        viewHolder.vDate.setText(bean.getbDate());
        return view;
    }

    public class ViewHolder {
        public TextView vCarnum, vMessge, vDate;
        public RatingBar vStar;
    }
}
