/*
 * Shows a fixed menu of three profile entries, each an icon resource and a label, built in the
 * constructor. getView inflates each new row once and caches the icon and text views in a tagged
 * ViewHolder for reuse.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.MyInfoBean;

import java.util.ArrayList;

public class MyinfoAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<MyInfoBean> data;

	public MyinfoAdapter(Context context) {
		this.context = context;
		// The list is null on construction, so a fresh list always receives the entries.
		if(data == null){
			data = new ArrayList<MyInfoBean>();
		}
		// The entries are "my orders", "my wallet" and "my vehicles", in that order; positions 0
		// to 2 follow this order.
		data.add(new MyInfoBean(R.mipmap.img_order_icon,"我的订单"));
		data.add(new MyInfoBean(R.mipmap.wo_qianbao_1,"我的钱包"));
		data.add(new MyInfoBean(R.mipmap.img_car_icon,"我的车辆"));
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
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.items_myinfo,null);
			viewHolder.iv_avatar = (ImageView) view.findViewById(R.id.iv_items_myinfo);
			viewHolder.tv_items = (TextView) view.findViewById(R.id.tv_items_myinfo);
			view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// getLogo holds a drawable resource id, so it is set with setImageResource.
		viewHolder.iv_avatar.setImageResource(data.get(i).getLogo());
		viewHolder.tv_items.setText(data.get(i).getItemName());
		return view;
	}

	class ViewHolder{
		ImageView iv_avatar;
		TextView tv_items;
	}
}
