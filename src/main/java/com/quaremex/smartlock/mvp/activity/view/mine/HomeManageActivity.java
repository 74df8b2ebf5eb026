package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HomeAdapter;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

/** The account's homes; a tap makes a home the current one, "add" opens AddHomeActivity. */
public class HomeManageActivity extends BaseTitleActivity {

    private HomeAdapter mAdapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, HomeManageActivity.class));
    }

    @Override
    protected int childView() {
        return R.layout.activity_home_manage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("家庭管理");
        RecyclerView recyclerView = findViewById(R.id.rv_home_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeAdapter(bean -> {
            SaveUtil.saveHomeId(bean.getHomeId());
            SaveUtil.saveHomeName(bean.getHomeName());
            ToastUtil.showLayoutToast(this, bean.getHomeName());
        });
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_home_add).setOnClickListener(v -> AddHomeActivity.show(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetManager.doHttpPostRequest(Network.api().getNetHomeList(new ReqHomeBean()), new NetCallBack<List<ResHomeBean>>() {
            @Override
            public void success(List<ResHomeBean> homes) {
                mAdapter.addHomes(homes);
            }

            @Override
            public void fail(Throwable e) {
                ToastUtil.showLayoutToast(HomeManageActivity.this, e.getMessage());
            }

            @Override
            public void backFail(RspBean rsp, String msg) {
                ToastUtil.showLayoutToast(HomeManageActivity.this, msg);
            }
        });
    }
}
