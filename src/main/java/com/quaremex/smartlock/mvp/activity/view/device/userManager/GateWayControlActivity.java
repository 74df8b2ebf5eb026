/*
 * Shows one gateway's details and deletes the gateway on request. Both server calls build a
 * ReqGatewayInfoBean with the gateway id from the extras and go through request, with a Done
 * subclass handling success. onResume loads the info each time the screen returns to the front and
 * writes the name into the title and the serial number, online state and locks into one text view.
 * The delete button finishes the activity once the server confirms.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqGatewayInfoBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfoBean;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;

/** A gateway's page (GATEWAY_ID): its name, serial number, state and locks; it can be removed. */
public class GateWayControlActivity extends BaseTitleActivity {

    private long mGatewayId;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GateWayControlActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mGatewayId = bundle.getLong("GATEWAY_ID");
        return true;
    }

    @Override
    protected int childView() {
        return R.layout.activity_gateway_control;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Shown until getGatewayInfo answers with the gateway's name.
        setActivityTitle("网关");
        findViewById(R.id.btn_gateway_delete).setOnClickListener(v ->
                request(Network.api().deleteGateway(infoBean()), new Done<EmptyResponse>() {
                    @Override
                    public void success(EmptyResponse data) {
                        ToastUtil.showLayoutToast(GateWayControlActivity.this, "网关已删除");
                        finish();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded in onResume rather than once, so the page refreshes each time it comes back into
        // view.
        request(Network.api().getGatewayInfo(infoBean()), new Done<RspGatewayInfoBean>() {
            @Override
            public void success(RspGatewayInfoBean bean) {
                setActivityTitle(bean.getName());
                ((TextView) findViewById(R.id.tv_gateway_info)).setText(
                        "序列号: " + bean.getSn() + "\n状态: " + (bean.getOnline() == 1 ? "在线" : "离线")
                                + "\n门锁: " + bean.getLockNames());
            }
        });
    }

    private ReqGatewayInfoBean infoBean() {
        ReqGatewayInfoBean bean = new ReqGatewayInfoBean();
        bean.setGatewayId(mGatewayId);
        return bean;
    }

    /**
     * Ties the observable and the callback to one type, so each call site names only the response
     * type.
     */
    private <T> void request(Observable<RspBean<T>> observable, Done<T> callBack) {
        NetManager.doHttpPostRequest(observable, callBack);
    }

    /**
     * Shared failure handling: both failure paths show a toast with the message, and each request
     * supplies only success.
     */
    private abstract class Done<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable e) {
            ToastUtil.showLayoutToast(GateWayControlActivity.this, e.getMessage());
        }

        @Override
        public void backFail(RspBean rsp, String msg) {
            ToastUtil.showLayoutToast(GateWayControlActivity.this, msg);
        }
    }
}
