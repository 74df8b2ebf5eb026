/*
 * Sends a request after a fixed delay, then sorts the server's reply by result code: success goes
 * to the callback, some codes sign the user out or open a screen, and others are passed back as
 * failures. When the server replies with code 61, the code asks the server to sync time and then
 * sends the same request again, up to three times in a row. A static counter, shared by every
 * request that goes through the class, tracks these retries. Network errors are passed back as one
 * generic exception.
 */
package com.quaremex.smartlock.net;

import android.annotation.SuppressLint;

import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.eventBean.NetRequestExpiredBean;
import com.quaremex.smartlock.bean.eventBean.RepetitionLoginBean;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 封装的网络返回错误处理类
 **/
public class NetManager {

    /**
     * Counts code-61 replies in a row across all requests. It is reset to 0 on success, on
     * sign-out, and when the time sync is rejected or fails.
     */
    private static int sSyncTimeSum = 0;

    /**
     * 做网络请求的地方
     */
    @SuppressLint("CheckResult")
    public static void doHttpPostRequest(final Observable observable, final NetCallBack callBack) {
        // By default Observable.timer runs on RxJava's computation scheduler. Every request,
        // including each resend after a time sync, starts 1000 ms later.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        realNet(observable, callBack);

                    }
                });

    }

    /**
     * 真实网络请求
     */
    @SuppressLint("CheckResult")
    private static void realNet(final Observable observable, final NetCallBack callBack) {
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // counter, the toasts and the screen changes are all handled there.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RspBean>() {
                    @Override
                    public void accept(RspBean rspBean) throws Exception {
                        LogUtil.d("L-WL", "网络返回" + rspBean.toString());
                        if (rspBean.getCode() == 0) {
                            callBack.success(rspBean.getData());
                            sSyncTimeSum = 0;
                        } else {
                            // For example, the first three code-61 replies in a row take the
                            // counter to 1, 2 and 3, and each one leads to a sync and a resend.
                            // The fourth takes it to 4, which is greater than 3, so the user is
                            // signed out.
                            if (61 == rspBean.getCode()) {
                                LogUtil.d("L-WL", "同步时间接口 sSyncTimeSum: " + rspBean.toString());
                                LogUtil.d("L-WL", "同步时间接口 sSyncTimeSum: " + sSyncTimeSum);
                                sSyncTimeSum += 1;
                                if (sSyncTimeSum > 3) {
                                    LogUtil.d("L-WL", "同步时间接口 sSyncTimeSum > 3 ");
                                    sSyncTimeSum = 0;
                                    ToastUtil.showToast("会话过期");
                                    // On this path neither callback is called, and no
                                    // NetRequestExpiredBean is posted for the request.
                                    BaseApplication.getInstance().signOut();
                                    LaunchActivity.show(BaseApplication.getContext());
                                } else {
                                    //同步时间后重新请求
                                    syncTime(observable, callBack);
                                    return;
                                }
                            } else if (105 == rspBean.getCode()) {  //账号被重复登录
                                // Only the event is posted here. The callback is not called.
                                EventBus.getDefault().post(new RepetitionLoginBean("账号被重复登录,请确认账号安全!"));
                            } else if (103 == rspBean.getCode()) { //锁用户不存在
                                ToastUtil.showToast("锁用户不存在");
                                // The callback is not called on this path either.
                                MainActivity2.show(BaseApplication.getContext());
                            } else if (rspBean.getCode() == 152 || rspBean.getCode() == 153) {
                                // Codes 152 and 153 go to backFail without posting the
                                // expired-request event.
                                callBack.backFail(rspBean, rspBean.getMsg());
                            } else {
                                LogUtil.d("L-WL", "服务器返回失败： ===== " + rspBean.toString());
                                // Codes 4, 5 and 6 sign the user out, the same way as running out
                                // of code-61 retries.
                                if (4 == rspBean.getCode() ||
                                        5 == rspBean.getCode() ||
                                        6 == rspBean.getCode()) {
                                    ToastUtil.showToast("会话过期");
                                    BaseApplication.getInstance().signOut();
                                    LaunchActivity.show(BaseApplication.getContext());
                                } else {
                                    callBack.backFail(rspBean, rspBean.getMsg());
                                    LogUtil.d("L-WL", "realNet realNet:");
                                }
                                // Every code that reaches this branch posts this event, whether it
                                // led to sign-out or to backFail.
                                EventBus.getDefault().post(new NetRequestExpiredBean());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("L-WL", "网络异常,请检查网络，网络 throwable：" + throwable.toString());
                        // The real error appears only in the log. The callback always receives the
                        // same fixed message.
                        throwable = new Exception("网络异常,请检查网络");
                        LogUtil.d("L-WL", "网络异常,请检查网络，网络 throwable1：" + throwable.toString());
                        callBack.fail(throwable);
                    }
                });
    }

    /**
     * 同步时间接口
     */
    @SuppressLint("CheckResult")
    private static void syncTime(final Observable observable, final NetCallBack callBack) {
        LogUtil.d("L-WL", "同步时间接口");
        // The body of the sync request is an empty anonymous subclass.
        BaseReqBean baseReqBean = new BaseReqBean() {
        };
        Network.api().syncTime(baseReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RspBean>() {
                    @Override
                    public void accept(RspBean rspBean) throws Exception {
                        LogUtil.d("L-WL", "同步时间接口 结果：" + rspBean.toString());
                        if (Network.statusHandle(rspBean.getCode())) {
                            // The caller's observable is subscribed to again, after another 1 s
                            // delay. The counter is not reset here, so another code 61 keeps
                            // counting up.
                            doHttpPostRequest(observable, callBack);
                        } else {
                            // When the sync is rejected, the original callback is never called.
                            // Only the event is posted and the counter is reset.
                            EventBus.getDefault().post(new NetRequestExpiredBean());
                            sSyncTimeSum = 0;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("L-WL", "同步时间接口 错误：");
                        // A network error during the sync is handled the same way as a rejected
                        // sync.
                        EventBus.getDefault().post(new NetRequestExpiredBean());
                        sSyncTimeSum = 0;
                    }
                });
    }


}
