/*
 * Handles callbacks from the WeChat open SDK and turns a successful authorization into a two-step
 * server login. onCreate and onNewIntent hand the incoming intent to the IWXAPI in api, which
 * calls onReq or onResp on this activity. The authorization code goes to reqWxDetection. A bound
 * account continues to wxLogin, which opens MainActivity2 once the server reports the agreement
 * accepted, and an unbound one opens WxBindAccountActivity with its profile. Any server or network
 * failure in either step shows a toast and closes the screen. Cancellations show a toast, and
 * other errors are only logged.
 */
package com.quaremex.ugogo.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.bean.RequestBean.ReqWxDetectionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqWxLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RespWXLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RespWxDetectionBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.WxBindAccountActivity;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    /**
     * Created in onCreate and reused by onNewIntent, which therefore relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d("L-WL","进入拦截器 11");
        // The final true turns on the SDK's signature check of the calling app.
        api = WXAPIFactory.createWXAPI(this, Common.Constance.WX_APP_ID, true);
        // An exception from handleIntent is printed and not rethrown, so neither handler runs for
        // that intent.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("L-WL","进入拦截器 22");
        // Stored so that a later getIntent returns this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.d("L-WL","进入拦截器 44");
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Log.d("wx", "COMMAND_GETMESSAGE_FROM_WX");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Log.d("wx", "COMMAND_SHOWMESSAGE_FROM_WX");
                goToShowMsg();
                break;
            default:
                break;
        }

        // Runs after every request type, including after goToShowMsg has already finished the
        // screen.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("L-WL","进入拦截器 33");
        // A login success does not finish this screen here; a network callback below closes it.
        // Every other response closes this screen at the end of this method.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only an authorization response carries a code; an ERR_OK response of any other
                // type, such as a share, ends here.
                if(resp instanceof SendAuth.Resp){

                    String code = ((SendAuth.Resp) resp).code;

                    LogUtil.d("L-WL","进入拦截器之前");
                    reqWxDetection(code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // The toast depends on whether an authorization or a share was cancelled; other
                // types show nothing.
                Log.d("wx", "ERR_USER_CANCEL");
                //发送取消
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://用户授权回调，代表微信登录
                        LogUtil.d("L-WL","进入拦截器登录取消");
                        ToastUtil.showToast("登录取消");
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://用户分享回调
                        LogUtil.d("L-WL","进入拦截器分享取消");
                        ToastUtil.showToast("分享取消");
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.d("wx", "ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Log.d("wx", "ERR_UNSUPPORT");
                break;
            default:
                break;
        }
        // For example, ERR_USER_CANCEL makes the condition true and closes the screen. ERR_OK on a
        // SendAuth.Resp skips finish and waits for the callbacks of reqWxDetection.
        if (!(resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp)) finish();

    }

    /**
     * Opens LaunchActivity when WeChat asks the app to show a message, then closes this screen.
     */
    private void goToShowMsg() {
        startActivity(new Intent(this, LaunchActivity.class));
        finish();
    }

    /**
     * 服务器检测是否绑定
     */
    private void reqWxDetection(String wxCode){
       // Sends the code to the server. On success it branches on getIsBinded, where 1 means bound
       // and any other value, including 0, leads to the bind screen.
       ReqWxDetectionBean wxDetectionBean=new ReqWxDetectionBean();
        wxDetectionBean.setWxCode(wxCode);
        NetManager.doHttpPostRequest(Network.api().wxBindCheck(wxDetectionBean), new NetCallBack<RespWxDetectionBean>() {
            @SuppressLint("CheckResult")
            @Override

            public void success(RespWxDetectionBean respWxDetectionBean) {
                //已绑定
                if(respWxDetectionBean.getIsBinded()==1){
                    LogUtil.d("L-WL","进入拦截器之后 已绑定");
                    wxLogin(respWxDetectionBean);
                }else{ //未绑定
                    LogUtil.d("L-WL","进入拦截器之后 没有绑定");
                    // The bind screen receives the profile under the keys OPENID, UNIONID,
                    // NICKNAME and SEX.
                    Bundle bundle=new Bundle();
                    bundle.putString("OPENID",respWxDetectionBean.getOpenId());
                    bundle.putString("UNIONID",respWxDetectionBean.getUnionId());
                    bundle.putString("NICKNAME",respWxDetectionBean.getNickname());
                    bundle.putInt("SEX",respWxDetectionBean.getSex());

                    WxBindAccountActivity.show(WXEntryActivity.this,bundle);
                    finish();

                }


            }

            @Override
            public void backFail(RspBean baseBean,String msg) throws Exception {
                // Both failure paths toast the message and close this screen.
                ToastUtil.showToast(msg);
                finish();
            }

            @Override
            public void fail(Throwable e) {
                ToastUtil.showToast(e.getMessage());
                finish();
            }
        });
    }

    /**
     * 微信登录接口
     */
    private void wxLogin(RespWxDetectionBean respWxDetectionBean){
        // Builds the login request from the openId and unionId the bind check returned, a fixed
        // platform value of 1 and this install's push device id.
        ReqWxLoginBean reqWxLoginBean=new ReqWxLoginBean();
        reqWxLoginBean.setOpenId(respWxDetectionBean.getOpenId());
        reqWxLoginBean.setPlatform(1);
        reqWxLoginBean.setUnionId(respWxDetectionBean.getUnionId());
        reqWxLoginBean.setDeviceId(PushServiceFactory.getCloudPushService().getDeviceId());
        NetManager.doHttpPostRequest(Network.api().wxLogin(reqWxLoginBean), new NetCallBack<RespWXLoginBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void success(RespWXLoginBean respWXLoginBean) {
                LogUtil.d("L-WL","进入拦截器之后 登录微信");
                // Only a value of 1 stores the wxstatus marker, opens MainActivity2 and closes
                // this screen. Any other value returns without starting a screen or closing this
                // one.
                if(respWXLoginBean.getServiceAgreement()==1){    //已同意协议
                    SaveUtil.saveMD5Pwd("wxstatus");  //保存wxstatus

                    MainActivity2.show(WXEntryActivity.this);
                    finish();
                }

            }

            @Override
            public void backFail(RspBean baseBean,String msg) throws Exception {
                // Login failures close the screen after the toast, as the bind-check failures do.
                ToastUtil.showToast(msg);
                finish();
            }

            @Override
            public void fail(Throwable e) {
                ToastUtil.showToast(e.getMessage());
                finish();
            }
        });
    }
}
