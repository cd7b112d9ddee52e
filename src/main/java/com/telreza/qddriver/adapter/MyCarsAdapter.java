/*
 * Lists the driver's cars with avatar and a default checkbox, and uses the row at the last index
 * to show an add-car button. Tapping the checkbox of a car that is not yet default posts an update
 * to the server with the saved driver token. If the reply's code is 1, the list is changed so that
 * only that car is marked default. The list is redrawn on every reply so the checkboxes match the
 * data again. setDefaultCar sends the same request for any car and flag but leaves the list
 * unchanged.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.CarDetail;
import com.telreza.qddriver.bean.CarDetailOneRoot;
import com.telreza.qddriver.bean.UserDetail;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.register.ActivityRegisterCarInfo;
import com.telreza.qddriver.utils.ImageUitls;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyCarsAdapter extends BaseAdapter {

    /**
     * Passed to the car registration screen when the add-car button is tapped.
     */
    private UserDetail userDetail;
    private Context context;
    private ArrayList<CarDetail> carDetaillist;

    public MyCarsAdapter(Context context, ArrayList<CarDetail> carDetaillist, UserDetail userDetail) {
        this.context = context;
        this.carDetaillist = carDetaillist;
        this.userDetail = userDetail;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (carDetaillist == null ? 0 : carDetaillist.size());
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        // Only a null view is inflated; a non-null view is expected to carry a ViewHolder tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mycars_listview_items, null);
            viewHolder.iv_car_avatar = (ImageView) view.findViewById(R.id.iv_car_avatar);
            viewHolder.default_car_value = (CheckBox) view.findViewById(R.id.default_car_value);
            viewHolder.default_car_lable = (TextView) view.findViewById(R.id.default_car_lable);
            viewHolder.btn_newCar = (Button) view.findViewById(R.id.btn_newCar);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The last index shows only the add button, so that entry's car details are hidden; with
        // one car, the single row is the button row.
        if (i == carDetaillist.size() - 1) {
            viewHolder.btn_newCar.setVisibility(View.VISIBLE);
            viewHolder.btn_newCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityRegisterCarInfo.class);
                    intent.putExtra("userDetail", userDetail);
                    context.startActivity(intent);
                }
            });
            // Hides the car fields, because a recycled view may come from a car row.
            viewHolder.iv_car_avatar.setVisibility(View.GONE);
            viewHolder.default_car_value.setVisibility(View.GONE);
            viewHolder.default_car_lable.setVisibility(View.GONE);

        } else {
            // Car rows hide the button, because a recycled view may come from the button row.
            viewHolder.btn_newCar.setVisibility(View.GONE);
            viewHolder.iv_car_avatar.setVisibility(View.VISIBLE);
            viewHolder.default_car_lable.setVisibility(View.VISIBLE);
            viewHolder.default_car_value.setVisibility(View.VISIBLE);
            // The avatar is drawn as a circular bitmap at 200 by 200.
            ImageUitls.getCircleMBitmap(carDetaillist.get(i).getCarAvatar(), viewHolder.iv_car_avatar, 200f, 200f);
            //如果是默认需要赋值
            if (carDetaillist.get(i).getIsdefault() == 1) {
                viewHolder.default_car_value.setChecked(true);
            } else {
                viewHolder.default_car_value.setChecked(false);
            }
            // A final copy of the index is used by the click listener and the callback below.
            final int position = i;
            // The CheckBox toggles itself before this runs. Its final state therefore comes from
            // notifyDataSetChanged rebinding it from the isdefault flags.
            viewHolder.default_car_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //确保有一辆车默认
                    if (carDetaillist.get(position).getIsdefault() != 1) {
                        // Identifies the car by derailId and carCard, sends isdefault "1" in the
                        // body, and authenticates with the token stored as "driver_token".
                        RequestParams rp = new RequestParams(Cons.GET_ALTER_CAR_DATA_INFO);
                        rp.addParameter("carDetail.derailId", carDetaillist.get(position).getDerailId());
                        rp.addParameter("carDetail.carCard", carDetaillist.get(position).getCarCard());
                        rp.addBodyParameter("carDetail.isdefault", "1");
                        rp.addBodyParameter("token", (String) SPUtils.get(context.getApplicationContext(), "driver_token", ""));
                        x.http().post(rp, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Gson gson = new Gson();
                                CarDetailOneRoot carDetailOneRoot = gson.fromJson(result, CarDetailOneRoot.class);
                                CarDetail carDetail = carDetailOneRoot.getCarDetail();
                                // Code 1 means success: every car is set to flag 2, then the
                                // tapped car takes the returned flag, so at most one car stays at
                                // 1.
                                if (carDetailOneRoot.getCode() == 1) {
                                    //先将所有车辆 设置为非默认
                                    for (int i = 0; i < carDetaillist.size(); i++) {
                                        carDetaillist.get(i).setIsdefault(2);
                                    }
                                    //将当前的设置为默认
                                    carDetaillist.get(position).setIsdefault(carDetail.getIsdefault());
                                }
                                // Redraws even when the code is not 1, which puts the checkbox
                                // back to the unchanged data.
                                notifyDataSetChanged();
                                T.showShort(context, carDetailOneRoot.getMsg());
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // Network or server errors are shown as a toast and logged; the
                                // list and checkbox keep their tapped state until the next redraw.
                                T.showShort(context, ex.getMessage());
                                L.e(ex.getMessage());
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    } else {
                        //必须保证有一辆车默认
                        T.show(context, "必须保证有一辆车默认", Toast.LENGTH_LONG);
                        //如果点击了取消设置为默认操作
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return view;
    }

    //设置默认车辆
    public void setDefaultCar(CarDetail carDetail, String isdefault) {
        // Posts the same update as the checkbox handler with a caller-chosen flag, then redraws
        // and toasts the server message without changing any list entry.
        RequestParams rp = new RequestParams(Cons.GET_ALTER_CAR_DATA_INFO);
        rp.addParameter("carDetail.derailId", carDetail.getDerailId());
        rp.addParameter("carDetail.carCard", carDetail.getCarCard());
        rp.addBodyParameter("carDetail.isdefault", isdefault);
        rp.addBodyParameter("token", (String) SPUtils.get(context.getApplicationContext(), "driver_token", ""));
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CarDetailOneRoot carDetailOneRoot = gson.fromJson(result, CarDetailOneRoot.class);
                carDetailOneRoot.getCarDetail();
                if (carDetailOneRoot.getCode() == 1) {
                }
                notifyDataSetChanged();
                T.showShort(context, carDetailOneRoot.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only shown and logged; no redraw happens on this path.
                T.showShort(context, ex.getMessage());
                L.e(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public class ViewHolder {
        public ImageView iv_car_avatar;
        public Button btn_newCar;
        public TextView default_car_lable;
        public CheckBox default_car_value;

    }
}
