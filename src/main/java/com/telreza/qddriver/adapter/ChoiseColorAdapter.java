/*
 * Adapter for the vehicle colour picker. Each Type row shows an image, loaded through
 * ImageUitls.getBitmap from the logo address with R.mipmap.jiedan passed along, and the type's
 * name. Rows are recycled through a ViewHolder kept in the view tag.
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
import com.telreza.qddriver.bean.Type;
import com.telreza.qddriver.utils.ImageUitls;

import java.util.List;

/**
 * 车辆颜色选择列表
 */
public class ChoiseColorAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is held by reference, so it must still match getCount whenever the
     * ListView asks for a row.
     */
    private List<Type> colorList;

    public ChoiseColorAdapter(Context context, List<Type> colorList) {
        this.context = context;
        this.colorList = colorList;
    }

    @Override
    public int getCount() {
        return colorList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not the Type id field.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the item root's layout parameters are not resolved
            // against the ListView; the other adapters pass parent with attachToRoot false.
            convertView = LayoutInflater.from(context).inflate(R.layout.choisecolor_listview_items, null);
            viewHolder.list_imga = (ImageView) convertView.findViewById(R.id.list_imga);
            viewHolder.list_txet = (TextView) convertView.findViewById(R.id.list_txet);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each row is looked up by position on every bind, so recycled rows always show the
        // current item.
        Type type = colorList.get(position);
        ImageUitls.getBitmap(type.getLogo(), viewHolder.list_imga, R.mipmap.jiedan);
        viewHolder.list_txet.setText(type.getName());
        return convertView;
    }

    private class ViewHolder {
        private ImageView list_imga;
        private TextView list_txet;
    }
}
