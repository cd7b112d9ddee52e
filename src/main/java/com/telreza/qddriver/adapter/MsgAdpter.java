/*
 * Shows chat messages, one row per Msg, with content, time, a delivery mark and an avatar on one
 * side. getView reuses a recycled row only if it has a ViewHolder tag, then styles the row by the
 * message's mark. Rows with mark 1 show the own avatar, a light background and a visible status
 * mark. The avatar comes from the URL saved under "head_url" in SPUtils. Other rows show the other
 * avatar and hide the mark. Each branch sets both icons' visibility, so a recycled row never keeps
 * the previous message's layout.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.Msg;
import com.telreza.qddriver.utils.ImageUitls;
import com.telreza.qddriver.utils.SPUtils;

import java.util.ArrayList;

public class MsgAdpter extends BaseAdapter {
    private ArrayList<Msg> data;
    private Context context;

    public MsgAdpter(Context context, ArrayList<Msg> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        // A view without a tag has no cached holder, so it is inflated again rather than cast.
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.activity_chat_items, viewGroup, false);
            viewHolder.ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            viewHolder.tv_chatMark = (TextView) view.findViewById(R.id.tv_chatMark);
            viewHolder.tv_ChatTime = (TextView) view.findViewById(R.id.tv_ChatTime);
            viewHolder.tv_Content = (TextView) view.findViewById(R.id.tv_chatContent);
            viewHolder.iv_myicon = (ImageView) view.findViewById(R.id.iv_myIcon);
            viewHolder.iv_otherIcon = (ImageView) view.findViewById(R.id.iv_otherIcon);
            view.setTag(viewHolder);
        }
        // The row is filled only when the message list has entries.
        if (!data.isEmpty()) {
            viewHolder.tv_Content.setText(data.get(i).getContent());
            viewHolder.tv_ChatTime.setText(data.get(i).getCreateTime());
            // Status 1 shows "delivered"; any other status shows "read".
            if (data.get(i).getStatus() == 1) {
                viewHolder.tv_chatMark.setText("送达");
            } else {
                viewHolder.tv_chatMark.setText("已读");
            }
            // Mark 1 marks a message from this user: show own icon, hide the other.
            if (data.get(i).getMark() == 1) {
                viewHolder.iv_otherIcon.setVisibility(View.INVISIBLE);
                viewHolder.iv_myicon.setVisibility(View.VISIBLE);
                viewHolder.ll_content.setBackgroundColor(Color.parseColor("#EAF3FD"));
                // Reads the saved avatar URL; an empty string is the default when none is stored.
                String headImg = (String) SPUtils.get(context, "head_url", "");
                ImageUitls.loadImage(headImg, viewHolder.iv_myicon, R.mipmap.logo, true);
                viewHolder.tv_chatMark.setVisibility(View.VISIBLE);
                viewHolder.tv_Content.setText(data.get(i).getContent());
            } else {
                viewHolder.iv_myicon.setVisibility(View.INVISIBLE);
                viewHolder.iv_otherIcon.setVisibility(View.VISIBLE);
                // The other side's rows use a drawable background instead of the colour set above.
                viewHolder.ll_content.setBackgroundResource(R.mipmap.logo);
                viewHolder.tv_chatMark.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    class ViewHolder {
        TextView tv_chatMark, tv_ChatTime, tv_Content;
        ImageView iv_myicon, iv_otherIcon;
        LinearLayout ll_content;
    }
}
