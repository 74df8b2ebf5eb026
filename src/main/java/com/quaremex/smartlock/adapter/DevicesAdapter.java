/*
 * Shows the user's gateways and locks in one RecyclerView list. addDevices replaces the list's
 * contents and redraws it. onBindViewHolder picks gatewayBind or lockBind from the bean's type;
 * each shows its own section of the shared item layout and hides the other. For a lock that has a
 * gateway, lockBind builds a grid of status chips (online, locked, insurance, shut door). The
 * feature switches that allow each chip come from JSON cached in SaveUtil, matched by the lock's
 * kinds through getModelBean. A tap on a row sends its position and type to the
 * onitemClickListener given to the constructor.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.DevicesStatusBean;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean.ModelBean;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.VersionComparedUtil;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.jetbrains.annotations.Nullable;

/**
 * Gateway and lock rows share one layout and one holder type. A recycled holder can arrive from
 * either kind of row, so each bind method sets the visibility of both sections.
 */
public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.DevicesHolder> {

    private Context mContext;
    /**
     * Starts empty and is refilled in place by addDevices; getItemCount reads its size.
     */
    private List<ResDeviceBean> mList;
    private onitemClickListener mClickListener;


    public DevicesAdapter(Context context, onitemClickListener clickListener) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        this.mClickListener = clickListener;
    }

    /**
     * 添加或更新
     */
    public void addDevices(List<ResDeviceBean> list) {
        // After the constructor mList is non-null, so the else branch is the one that runs. It
        // copies the given list into the adapter's own list and redraws every row. An empty list
        // clears the display.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public DevicesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false);
        return new DevicesHolder(inflate);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull DevicesHolder holder, int position) {
        LogUtil.d("L-WL", "onBindViewHolder");
        ResDeviceBean bean = mList.get(position);
        // The picture domain and the bean's relative path are joined with no separator added.
        String picture = SaveUtil.getPictureDomain() + bean.getPicture();
        LogUtil.d("L-WL", "设备图片：" + picture);

        // The listener is set again on every bind, so a recycled holder reports the current bean's
        // type. The position it sends is the one captured at bind time.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onClick(position, bean.getType());
            }
        });

        //1网关，2锁
        switch (bean.getType()) {
            case 1:
                gatewayBind(holder, bean, picture);
                break;
            case 2:
                lockBind(holder, bean, picture);
                break;
            // Any other type leaves the holder's sections and texts as they were last set.
            default:
                break;
        }

    }

    /**
     * 设备页面,门锁数据展示
     */
    @SuppressLint("SetTextI18n")
    private void lockBind(@NonNull DevicesHolder holder, ResDeviceBean bean, String picture) {
        LogUtil.d("L-WL", "设备页ResDeviceBean：" + bean.toString());
        String kinds = bean.getKinds();
        LockDtoBean lockDto = bean.getLockDto();


        // The two string literals differ, so each comparison is false and the ug_ drawable is used
        // as both placeholder and error image. DiskCacheStrategy.ALL caches the source and the
        // transformed image.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_devicelist_default : R.drawable.ug_ic_devicelist_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error("ugogo".equals("smartlock") ? R.drawable.ic_devicelist_default : R.drawable.ug_ic_devicelist_default)
                .priority(Priority.HIGH);
        Glide.with(mContext)
                .load(picture)
                .apply(options)
                .into(holder.iv_device_lock);
        // The device section is shown and the gateway section hidden, because this holder may last
        // have shown a gateway row.
        holder.llDevice.setVisibility(View.VISIBLE);
        holder.llGateway.setVisibility(View.GONE);
        holder.tvKinds.setText(bean.getName());

        LogUtil.d("L-WL", "网关：" + bean.getHaveGateway());
        // The status grid appears only when haveGateway is 1; any other value hides it.
        if (bean.getHaveGateway() == 1) {//有网关
            LogUtil.d("L-WL", "H1W" + " ====" + bean.getName() + " ==" + " abc" + " === " + bean.getKinds());
            holder.llWhetherGateway.setVisibility(View.VISIBLE);
            // Chips are appended with addView on each bind, so the old ones must be removed first
            // or a recycled row would show them twice.
            holder.gl_status.removeAllViews();

            ArrayList<DevicesStatusBean> mStatusList = new ArrayList<>();
            // Null when the cached switch list has no entry for these kinds; no chips are then
            // added and the grid stays empty but visible.
            ModelBean modelBean = getModelBean(kinds);

            if (modelBean != null) {
                // A chip is added only where the model's flag is 1. The order of these blocks
                // (online, locked, insurance, shut door) is the order of the chips in the grid.
                if (modelBean.getOnline() == 1) {
                    DevicesStatusBean statusOnline = new DevicesStatusBean();
                    // Online 0 means offline; any other value shows the online icon and text.
                    statusOnline.setIconId(bean.getOnline() == 0 ? R.drawable.ic_lock_line_stated : R.drawable.ic_lock_line_normal);
                    statusOnline.setHint(bean.getOnline() == 0 ? R.string.label_devicefragment_offline : R.string.label_devicefragment_online);
                    statusOnline.setOnline(bean.getOnline());
                    mStatusList.add(statusOnline);
                }

                if (modelBean.getLocked() == 1) {
                    DevicesStatusBean statusLocked = new DevicesStatusBean();
                    // When the lock is offline the grey icon is shown whatever the locked state
                    // is. Example: online 1 and locked 0 give ic_lock_close_normal with the
                    // unlocked hint; online 0 and locked 0 give ic_lock_close_grey with the same
                    // hint.
                    statusLocked.setIconId(bean.getOnline() == 0 ? R.drawable.ic_lock_close_grey :
                            (bean.getLocked() == 0 ? R.drawable.ic_lock_close_normal : R.drawable.ic_lock_close_stated)
                    );
                    // Kinds 010D and 010C use the q1 hint pair. This test reads kinds from
                    // lockDto, while the model lookup used bean.getKinds().
                    if (lockDto.getKinds().equals("010D") || lockDto.getKinds().equals("010C")) {
                        statusLocked.setHint(bean.getLocked() == 0 ? R.string.label_devicefragment_q1_unlocked : R.string.label_devicefragment_q1_locked);
                    } else {
                        statusLocked.setHint(bean.getLocked() == 0 ? R.string.label_devicefragment_unlocked : R.string.label_devicefragment_locked);
                    }
                    statusLocked.setOnline(bean.getOnline());
                    mStatusList.add(statusLocked);
                }

                // Besides the model flag, the lock's insuranceDetect must be 0 or 2. Any other
                // value, for example 1, adds no insurance chip.
                if (modelBean.getInsurance() == 1 &&
                        (lockDto.getInsuranceDetect() == 0 || lockDto.getInsuranceDetect() == 2)
                ) {
                    DevicesStatusBean statusInsurance = new DevicesStatusBean();
                    statusInsurance.setIconId(bean.getOnline() == 0 ? R.drawable.ic_lock_bx : (
                            bean.getInsurance() == 0 ? R.drawable.ic_lock_bx_normal : R.drawable.ic_lock_bx_stated
                    ));
                    statusInsurance.setHint(bean.getInsurance() == 0 ? R.string.label_devicefragment_uninsurance : R.string.label_devicefragment_insurance);
                    statusInsurance.setOnline(bean.getOnline());
                    mStatusList.add(statusInsurance);
                }

                // haveShutDoor adds further per-kind conditions on top of the model flag.
                if (modelBean.getShutDoor() == 1 && haveShutDoor(modelBean, kinds, lockDto)) {
                    DevicesStatusBean statusShutdoor = new DevicesStatusBean();
                    statusShutdoor.setIconId(bean.getOnline() == 0 ? R.drawable.ic_lock_close_ok_grey : (
                            bean.getShutDoor() == 0 ? R.drawable.ic_lock_suo : R.drawable.ic_lock_suo_stated
                    ));
                    statusShutdoor.setHint(bean.getShutDoor() == 0 ? R.string.label_devicefragment_unshutDoor : R.string.label_devicefragment_shutDoor);
                    statusShutdoor.setOnline(bean.getOnline());
                    mStatusList.add(statusShutdoor);
                }
            }

            if (mStatusList.size() != 0) {
                for (DevicesStatusBean statusOnline : mStatusList) {
                    // Each chip is fixed at 90 by 20 dp, converted to pixels for the screen
                    // density.
                    LinearLayout.LayoutParams llOnlineParams = new LinearLayout.LayoutParams(
                            (int) Ui.dipToPx(mContext.getResources(), 90),
                            (int) Ui.dipToPx(mContext.getResources(), 20));
                    // The chip is inflated without a parent, so the layout params are set on it
                    // explicitly just after.
                    View llStatus = LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_devices_status, null);
                    llStatus.setLayoutParams(llOnlineParams);

                    ImageView ivLogo = llStatus.findViewById(R.id.iv_logo);
                    TextView tvHint = llStatus.findViewById(R.id.tv_hint);

                    ivLogo.setImageResource(statusOnline.getIconId());
                    tvHint.setText(statusOnline.getHint());

                    // Only the hint text changes colour: grey (0xff9e9e9e) for an offline lock,
                    // opaque black otherwise. The icon was already chosen by online state.
                    if (statusOnline.getOnline() == 0) {
                        tvHint.setTextColor(0xff9e9e9e);
                    } else {
                        tvHint.setTextColor(0xff000000);
                    }

                    holder.gl_status.addView(llStatus);
                }

            }

        } else {
            // Without a gateway the whole status area is hidden, so any chips left in gl_status
            // from an earlier bind are not visible.
            holder.llWhetherGateway.setVisibility(View.GONE);
        }

    }

    /**
     * Returns false when the model has no shut-door feature. For kinds 010D,
     * VersionComparedUtil.comparison must return true for the firmware revision against "1.0.19",
     * and the lock must also have a nonzero magnet id. Every other kind returns true.
     */
    private boolean haveShutDoor(ModelBean modelBean, String kinds, LockDtoBean lockDto) {
        if (modelBean.getShutDoor() == 1) {
            switch (kinds) {
                case "010D":
                    return VersionComparedUtil.comparison(lockDto.getFirmwareRevision(), "1.0.19") && (lockDto.getLockMagnetId() != 0);//磁力计数据为零时不显示
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * 根据锁型号，在支持的锁列表中，找到该型号的锁信息
     */
    @Nullable
    private ModelBean getModelBean(String kinds) {
        // The cached JSON is parsed again on every call, which means on every bind of a lock that
        // has a gateway.
        String devices = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + devices);
        List<RspLockKindsFunSwitcherBean.ModelBean> modelList = GsonUtil.getGson().fromJson(devices, RspLockKindsFunSwitcherBean.class).getModel();
        ModelBean modelBean = null;
        // The first model whose kinds equals the argument wins; later entries with the same kinds
        // are ignored.
        for (ModelBean model : modelList) {
            if (kinds.equals(model.getKinds())) {
                modelBean = model;
                break;
            }
        }
        return modelBean;
    }


    /**
     * 设备页 网关数据展示
     */
    private void gatewayBind(@NonNull DevicesHolder holder, ResDeviceBean bean, String picture) {
        // Same options as lockBind except the disk cache, which uses AUTOMATIC here instead of
        // ALL.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_devicelist_default : R.drawable.ug_ic_devicelist_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error("ugogo".equals("smartlock") ? R.drawable.ic_devicelist_default : R.drawable.ug_ic_devicelist_default)
                .priority(Priority.HIGH);
        Glide.with(mContext)
                .load(picture)
                .apply(options)
                .into(holder.ivDeviceLogo);

        // The reverse of lockBind: the gateway section is shown and the device section hidden.
        holder.llDevice.setVisibility(View.GONE);
        holder.llGateway.setVisibility(View.VISIBLE);
        holder.tvGatewayKinds.setText(bean.getName());
        // Online 0 gives the offline icon and text; any other value gives online.
        holder.ivGateWayLine.setImageResource(bean.getOnline() == 0 ? R.drawable.ic_lock_line_stated : R.drawable.ic_lock_line_normal);
        holder.tvGatewayShutdoor.setText(bean.getOnline() == 0 ? R.string.label_devicefragment_offline : R.string.label_devicefragment_online);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the views by ID once per inflated item, so a bind does not search the view tree
     * again.
     */
    class DevicesHolder extends RecyclerView.ViewHolder {
        //门锁数据
        ImageView iv_device_lock;
        TextView tvKinds, tvName;
        RelativeLayout rlMain;
        LinearLayout llDevice, llWhetherGateway;
        GridLayout gl_status;
        FrameLayout flLockOnline, flLockLocked, flLockInsurance, flShutDoor;
        ImageView ivLockLine, ivLockLocked, ivLockInsurance, ivLockShutdoor;
        TextView tvLockOnlineProtection, tvLockLocked, tvLockInsurance, tvLockShutdoor, tvBattery;

        //网关数据
        ImageView ivDeviceLogo, ivGateWayLine;
        TextView tvGatewayKinds, tvGatewayShutdoor;
        LinearLayout llGateway;

        public DevicesHolder(View itemView) {
            super(itemView);


            ivDeviceLogo = itemView.findViewById(R.id.iv_device_logo);
            iv_device_lock = itemView.findViewById(R.id.iv_device_lock);
            tvKinds = itemView.findViewById(R.id.tv_kinds);
            tvName = itemView.findViewById(R.id.tv_name);
            rlMain = itemView.findViewById(R.id.rl_main);
            llDevice = itemView.findViewById(R.id.ll_device);
            llWhetherGateway = itemView.findViewById(R.id.ll_whether_gateway);
            gl_status = itemView.findViewById(R.id.gl_status);
            llGateway = itemView.findViewById(R.id.ll_gateway);
            tvGatewayKinds = itemView.findViewById(R.id.tv_gateway_kinds);
            tvGatewayShutdoor = itemView.findViewById(R.id.tv_gateway_shutdoor);
            ivGateWayLine = itemView.findViewById(R.id.iv_gateway_line);
        }
    }

    /**
     * The caller supplies this through the constructor; each row tap calls it on the main thread.
     */
    public interface onitemClickListener {
        void onClick(int position, int type);//type 1网关，2锁
    }
}
