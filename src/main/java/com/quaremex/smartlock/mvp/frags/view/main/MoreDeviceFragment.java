package com.quaremex.smartlock.mvp.frags.view.main;

import android.view.View;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.eventBean.CloseMoreFragBean;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;

import org.greenrobot.eventbus.EventBus;

/** The menu drawer of the device list: MoreFragment's menu, where "devices" stays and "home" goes back home. */
public class MoreDeviceFragment extends MoreFragment {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                MainActivity2.show(getActivity());
                getActivity().finish();
                break;
            case R.id.ll_device_management:
                EventBus.getDefault().post(new CloseMoreFragBean());
                break;
            default:
                super.onClick(v);
        }
    }
}
