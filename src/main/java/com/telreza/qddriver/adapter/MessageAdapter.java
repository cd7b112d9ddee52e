/*
 * Adapter for the message list. Each MessageTab fills a title, content and time, plus a status
 * label: 已读 in grey when msg_status equals STATUS_READ, and 未读 in orange otherwise. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.MessageTab;

import java.util.List;

/**
 * 我的消息：标题、内容、时间、已读状态（msg_status 1 为已读，其它为未读）
 */
public class MessageAdapter extends BaseAdapter {

    /**
     * 消息状态：已读
     */
    public static final int STATUS_READ = 1;

    private Context context;
    /**
     * The caller's list is held by reference, so changes show after notifyDataSetChanged.
     */
    private List<MessageTab> data;

    public MessageAdapter(Context context, List<MessageTab> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against parent without attaching, so the item root keeps its layout
            // parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_message_title);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_message_status);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_message_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_message_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageTab messageTab = data.get(position);
        viewHolder.tv_title.setText(messageTab.getMsg_title() == null ? "" : messageTab.getMsg_title());
        viewHolder.tv_content.setText(messageTab.getMsg_content() == null ? "" : messageTab.getMsg_content());
        viewHolder.tv_time.setText(messageTab.getAdd_time() == null ? "" : messageTab.getAdd_time());
        // Both branches set text and colour, because a recycled row would otherwise keep the
        // previous row's status colour.
        Integer status = messageTab.getMsg_status();
        // A null status, or any value other than 1, counts as unread.
        if (status != null && status == STATUS_READ) {
            viewHolder.tv_status.setText("已读");
            viewHolder.tv_status.setTextColor(Color.parseColor("#999999"));
        } else {
            viewHolder.tv_status.setText("未读");
            viewHolder.tv_status.setTextColor(Color.parseColor("#FF6600"));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_title, tv_status, tv_content, tv_time;
    }
}
