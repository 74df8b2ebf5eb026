/*
 * Feeds the home-screen cover flow one page per device. Depending on each bean's layout type, a
 * page shows the device's name and icon, an empty slot, or a no-device panel. refreshData swaps in
 * a new list reference and redraws, and getCount and getItemViewType treat a null or empty list as
 * empty. setPagerAdapterValue calls small helpers that fill the icon, battery, lock state and
 * online status. In these helpers the battery, lock-state and online views always end up GONE
 * while their values are still written.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.widget.ACoverFlowAdapter;
import com.quaremex.smartlock.widget.BatteryView;

import java.util.List;

/**
 * 首页轮播的适配器
 */
public class CoverFlowAdapter extends ACoverFlowAdapter<ACoverFlowAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until the first refreshData call; getCount and getItemViewType check for that case.
     */
    private List<ResDeviceBean> mResDeviceBeans;


    public CoverFlowAdapter(Context context) {
        this.mContext = context;
    }

    public void refreshData(List<ResDeviceBean> mResDeviceBeans) {
        // Keeps the caller's reference, so later edits to that list appear on the next redraw.
        this.mResDeviceBeans = mResDeviceBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Yields 0 for both a null and an empty list; three beans give 3.
        return mResDeviceBeans != null && mResDeviceBeans.size() > 0 ? mResDeviceBeans.size() : 0;
    }

    @Override
    public ACoverFlowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a non-null root, View.inflate attaches the item layout to the new LinearLayout and
        // returns that LinearLayout, so each holder wraps the item in an extra parent.
        View view = View.inflate(parent.getContext(), R.layout.item_home_device_lock1, new LinearLayout(parent.getContext()));
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setPagerAdapterValue(holder, position);
    }


    @Override
    public int getItemViewType(int position) {
        // With data, each position is its own view type, so position 2 returns 2; without data,
        // every position is type 0.
        return mResDeviceBeans != null && mResDeviceBeans.size() > 0 ? position : 0;
    }

    private void setPagerAdapterValue(ACoverFlowAdapter.ViewHolder holder, int position) {
        // onCreateViewHolder always creates ViewHolder1, so this check holds for holders made by
        // this adapter.
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            ResDeviceBean resDeviceBean = mResDeviceBeans.get(position);

            // Layout type 0 hides both panels, 1 shows the device panel, and any other value shows
            // the no-device panel.
            if (resDeviceBean.getLayoutType() == 0) {
                holder1.rlMain.setVisibility(View.GONE);
                holder1.llNodataDevice.setVisibility(View.GONE);
            } else if (resDeviceBean.getLayoutType() == 1) {
                holder1.rlMain.setVisibility(View.VISIBLE);
                holder1.llNodataDevice.setVisibility(View.GONE);

                // A type of -1 shows the device panel but leaves its views as an earlier bind set
                // them.
                if (resDeviceBean.getType() != -1) {
                    String devcieName = resDeviceBean.getName();
                    holder1.tvDeviceName.setText(devcieName);
                    setDevcieLogo(holder1.ivDeviceLogo, resDeviceBean);
                    setBattery(holder1.horizontalBattery, holder1.tvBatteryPrice, holder1.llBattery, resDeviceBean);
                    setLockState(holder1.ivLockState, resDeviceBean);
                    setOnline(holder1.ivOnline, holder1.tvOnline, resDeviceBean);
                }
            } else {
                holder1.rlMain.setVisibility(View.GONE);
                holder1.llNodataDevice.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setDevcieLogo(ImageView ivDeviceLogo, ResDeviceBean resDeviceBean) {
        // Type 1 gets the gateway icon and type 2 the lock icon; any other value leaves the image
        // unchanged.
        switch (resDeviceBean.getType()) {
            case 1:
                ivDeviceLogo.setImageResource(R.drawable.ic_gateway);
                break;
            case 2:
                ivDeviceLogo.setImageResource(R.drawable.ic_lock);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setBattery(BatteryView horizontalBattery, TextView tvBatteryPrice, LinearLayout llBattery, ResDeviceBean resDeviceBean) {

        // For gateways (type 1), all three battery views are only hidden.
        if (resDeviceBean.getType() == 1) {
            horizontalBattery.setVisibility(View.GONE);
            tvBatteryPrice.setVisibility(View.GONE);
            llBattery.setVisibility(View.GONE);
        } else {
            llBattery.setVisibility(View.GONE);
            horizontalBattery.setVisibility(View.GONE);
            // The power level and its text are written even though every battery view in this
            // branch is set to GONE.
            horizontalBattery.setPower(resDeviceBean.getElectricity());

            tvBatteryPrice.setVisibility(View.GONE);
            tvBatteryPrice.setText(String.valueOf(resDeviceBean.getElectricity()));
        }
    }

    private void setLockState(ImageView ivLockState, ResDeviceBean resDeviceBean) {
        if (resDeviceBean.getType() == 1) {
            ivLockState.setVisibility(View.GONE);
        } else {
            // The view stays hidden; locked 0 selects the unlocked icon, 1 the locked icon, and
            // any other value keeps the previous image.
            ivLockState.setVisibility(View.GONE);
            switch (resDeviceBean.getLocked()) {
                case 0:
                    ivLockState.setImageResource(R.drawable.ic_state_unlock);
                    break;
                case 1:
                    ivLockState.setImageResource(R.drawable.ic_state_lock);
                    break;
            }
        }
    }

    private void setOnline(ImageView ivOnline, TextView txvOnline, ResDeviceBean resDeviceBean) {
        // Online 0 writes the offline icon and text and 1 the online ones, both with the views
        // hidden; any other value changes nothing.
        switch (resDeviceBean.getOnline()) {
            case 0:
                ivOnline.setVisibility(View.GONE);
                txvOnline.setVisibility(View.GONE);
                ivOnline.setImageResource(R.drawable.ic_offline);
                txvOnline.setText("离线");
                break;
            case 1:
                ivOnline.setVisibility(View.GONE);
                txvOnline.setVisibility(View.GONE);
                ivOnline.setImageResource(R.drawable.ic_online);
                txvOnline.setText("在线");
                break;
        }
    }


    class ViewHolder1 extends ACoverFlowAdapter.ViewHolder {
        BatteryView horizontalBattery;
        TextView tvDeviceName;
        TextView tvBatteryPrice;
        TextView tvOnline;
        LinearLayout llBattery;

        ImageView ivDeviceLogo;
        ImageView ivOnline;
        ImageView ivLockState;
        RelativeLayout rlMain;
        LinearLayout llNodataDevice;

        /**
         * The casts require these ids to be of the matching view classes; otherwise creation
         * throws ClassCastException.
         */
        public ViewHolder1(View v) {
            super(v);
            horizontalBattery = (BatteryView) v.findViewById(R.id.horizontal_battery);
            tvDeviceName = (TextView) v.findViewById(R.id.tv_device_name);
            tvBatteryPrice = (TextView) v.findViewById(R.id.txv_battery_price);
            tvOnline = (TextView) v.findViewById(R.id.tv_online);
            ivDeviceLogo = (ImageView) v.findViewById(R.id.iv_device_logo);
            ivOnline = (ImageView) v.findViewById(R.id.iv_online);
            ivLockState = (ImageView) v.findViewById(R.id.iv_lock_state);

            rlMain = (RelativeLayout) v.findViewById(R.id.rl_main);
            llBattery = v.findViewById(R.id.ll_battery);
            llNodataDevice = v.findViewById(R.id.ll_nodata_device);

        }
    }
}
