/*
 * Adapter for the driver's own ratings list. Each CommentTab fills an order code, a start → end
 * address line, a star rating, the content and the time. Rows are recycled through a ViewHolder
 * kept in the view tag. Every null field shows as empty text or zero stars.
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
import com.telreza.qddriver.bean.CommentTab;

import java.util.List;

/**
 * 我的评价：订单编号、起点→终点、星级、评价内容、时间
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is held by reference, so edits followed by notifyDataSetChanged show up in
     * the rows.
     */
    private List<CommentTab> data;

    public CommentAdapter(Context context, List<CommentTab> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not track an item across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only once per inflated row; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            viewHolder.tv_order_code = (TextView) convertView.findViewById(R.id.tv_comment_order_code);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_comment_address);
            viewHolder.rb_level = (RatingBar) convertView.findViewById(R.id.rb_comment_level);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentTab commentTab = data.get(position);
        // The label prefix stays even when the code is null, leaving just "订单编号：".
        viewHolder.tv_order_code.setText("订单编号：" + (commentTab.getOrder_code() == null ? "" : commentTab.getOrder_code()));
        // Each end falls back to empty separately, so a missing end address gives "start → ".
        viewHolder.tv_address.setText((commentTab.getStart_addr() == null ? "" : commentTab.getStart_addr())
                + " → " + (commentTab.getEnd_addr() == null ? "" : commentTab.getEnd_addr()));
        // floatValue converts the boxed level for the RatingBar, so a level of 4 sets a rating of
        // 4.0; null gives 0.
        viewHolder.rb_level.setRating(commentTab.getComment_level() == null ? 0 : commentTab.getComment_level().floatValue());
        viewHolder.tv_content.setText(commentTab.getComment_content() == null ? "" : commentTab.getComment_content());
        viewHolder.tv_time.setText(commentTab.getAdd_time() == null ? "" : commentTab.getAdd_time());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_order_code, tv_address, tv_content, tv_time;
        private RatingBar rb_level;
    }
}
