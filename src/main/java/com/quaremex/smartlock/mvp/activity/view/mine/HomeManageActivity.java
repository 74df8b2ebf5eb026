/*
 * Lists the account's homes and lets the user add a home, or rename or delete one. loadHomes
 * fetches the list and passes it to the adapter. It runs on every onResume, so returning from
 * AddHomeActivity refreshes the list, and it also runs after each successful rename or delete.
 * edit sends either request and, when the edited home is the one saved as current in SaveUtil,
 * updates the saved id and name. Callback turns every failure into a toast, so each request
 * supplies only success.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HomeAdapter;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqEditHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.EditHomeDialog;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

import io.reactivex.Observable;

/** The account's homes: add one, or tap one to rename (EditHomeDialog) or delete it. */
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
        // Tapping a home opens a two-item dialog: item 0 renames the home and item 1 deletes it.
        mAdapter = new HomeAdapter(bean -> new AlertDialog.Builder(this)
                .setTitle(bean.getHomeName())
                .setItems(new String[]{"修改名称", "删除家庭"}, (dialog, which) -> {
                    if (which == 0) {
                        // The edit dialog starts with the current name. The entered name and
                        // address go into editHome, and the name also goes to edit so it can
                        // update the saved current home.
                        new EditHomeDialog(this, (name, address) -> edit(Network.api().editHome(
                                new ReqEditHomeBean(bean.getHomeId(), name, address)), bean, name)).setName(bean.getHomeName()).show();
                    } else {
                        // Delete sends only the home id, and the null name tells edit that the
                        // home was removed.
                        edit(Network.api().deleteHome(new ReqEditHomeBean(bean.getHomeId(), null, null)), bean, null);
                    }
                }).show());
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_home_add).setOnClickListener(v -> AddHomeActivity.show(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh after returning from another screen.
        loadHomes();
    }

    private void loadHomes() {
        NetManager.doHttpPostRequest(Network.api().getNetHomeList(new ReqHomeBean()), new Callback<List<ResHomeBean>>() {
            @Override
            public void success(List<ResHomeBean> homes) {
                mAdapter.addHomes(homes);
            }
        });
    }

    /** Renames (name) or deletes (name null) the home; the current home follows. */
    private void edit(Observable<RspBean<EmptyResponse>> request, ResHomeBean home, String name) {
        NetManager.doHttpPostRequest(request, new Callback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) {
                // Only the home saved as current is updated locally. A rename keeps its id and
                // saves the new name, while a delete saves id -1 and an empty name.
                if (home.getHomeId().equals(SaveUtil.loadHomeId())) {
                    SaveUtil.saveHomeId(name == null ? -1L : home.getHomeId());
                    SaveUtil.saveHomeName(name == null ? "" : name);
                }
                // Reloads after either change so the list shows the server's state.
                loadHomes();
            }
        });
    }

    /**
     * Failure handler shared by every request here: network errors show the exception message, and
     * server rejections show the server's message.
     */
    private abstract class Callback<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable e) {
            ToastUtil.showLayoutToast(HomeManageActivity.this, e.getMessage());
        }

        @Override
        public void backFail(RspBean rsp, String msg) {
            ToastUtil.showLayoutToast(HomeManageActivity.this, msg);
        }
    }
}
