/*
 * Shows a menu screen with the user's name, phone number and avatar, and sends taps on its rows to
 * other screens. initWidget first fills the views from values cached in SaveUtil. initData then
 * attaches this view to a MorePresenter and requests the user. getUserOnSuccess overwrites the
 * views with the server's answer and writes the name and avatar path back to SaveUtil, so a later
 * open starts from them. The back row and the device-message row do not close anything here; they
 * only post a CloseMoreMsgFragBean on the default EventBus for a subscriber to act on.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.bean.eventBean.CloseMoreMsgFragBean;
import com.quaremex.smartlock.mvp.activity.view.DeviceActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.mine.AboutActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HelpActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.ShoppingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.SysSetActivity;
import com.quaremex.smartlock.mvp.frags.contract.main.MoreContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.MorePresenter;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class MoreMessageFragment extends BaseMvpFragment<MorePresenter> implements MoreContract.View {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.ll_device_management)
    LinearLayout mLlDeviceManagement;
    @BindView(R.id.ll_device_msg)
    LinearLayout mLlDeviceMsg;
    @BindView(R.id.ll_account_set)
    LinearLayout mLlAccountSet;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.ll_sys_set)
    LinearLayout mLlSysSet;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.iv_main_head)
    RoundedImageView mIvMainHead;
    @BindView(R.id.txv_username)
    TextView mTxvUsername;
    @BindView(R.id.txv_phone)
    TextView mTxvPhone;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // initData calls attachView and getUser on this instance, so it relies on initWidget
        // having run first to assign it.
        mPresenter = new MorePresenter(getActivity());
        // TextUtils.isEmpty treats null and "" alike, so a missing cached value leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(SaveUtil.getUserName())) {
            mTxvUsername.setText(SaveUtil.getUserName());
        }
        if (!TextUtils.isEmpty(SaveUtil.getPhone())) {
            // The label is prefixed to the stored value, so a cached phone "123" is shown as
            // "手机号:123".
            mTxvPhone.setText("手机号:" + SaveUtil.getPhone());
        }

        // The cached value is a path that is appended to getAppUserHeadDomain(); with domain D and
        // path "a.jpg", Glide loads D + "a.jpg".
        if (!TextUtils.isEmpty(SaveUtil.loadPortraitsUrl())) {
            RequestOptions options = new RequestOptions();
            // The two literals differ, so each condition is false and both placeholder and error
            // resolve to ug_ic_default_head. DiskCacheStrategy.ALL keeps both the downloaded and
            // the cropped image on disk.
            options.centerCrop()
                    .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                    .error("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity())
                    .load(SaveUtil.getAppUserHeadDomain() + SaveUtil.loadPortraitsUrl())
                    .apply(options)
                    .into(mIvMainHead);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Attaching before getUser lets the presenter's result and error callbacks reach this
        // fragment.
        mPresenter.attachView(this);
        //从网络请求数据
        ReqUserBean mReqUserBean = new ReqUserBean();
        mPresenter.getUser(mReqUserBean);
    }


    /**
     * ll_user_set and ll_help have no bound field; listing them here is what gives them click
     * handling. A tap on the avatar opens the same account screen as ll_user_set.
     */
    @OnClick({R.id.fl_back, R.id.ll_device_msg, R.id.ll_home, R.id.ll_device_management, R.id.ll_user_set, R.id.ll_shop, R.id.ll_about, R.id.ll_sys_set, R.id.iv_main_head,R.id.ll_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                //返回键
                CloseMoreMsgFragBean behindClickFragBean = new CloseMoreMsgFragBean();
                EventBus.getDefault().post(behindClickFragBean);
                break;
            case R.id.ll_home:
                // Unlike the other navigation rows, this one skips the isFastClick check and
                // leaves the host activity open.
                MainActivity2.show(getActivity());
                break;
            case R.id.ll_device_management:
                //跳转到设备管理界面
                if(CustomClickUtil.isFastClick()) {
                    DeviceActivity.show(getActivity());
                    getActivity().finish();
                }
                break;
            case R.id.ll_device_msg:
                //关闭当前碎片，留在设备信息界面
                CloseMoreMsgFragBean closeMoreMsgFragBean2 = new CloseMoreMsgFragBean();
                EventBus.getDefault().post(closeMoreMsgFragBean2);
                break;
            case R.id.ll_user_set:
                //跳转到账户设置界面
                if(CustomClickUtil.isFastClick()) {
                    AccountSettingActivity.show(getActivity());
                }
                break;
            case R.id.ll_shop:
                if(CustomClickUtil.isFastClick()) {
                    ShoppingActivity.show(getActivity());
                }
                break;
            case R.id.ll_sys_set:
                if(CustomClickUtil.isFastClick()) {
                    SysSetActivity.show(getActivity());
                }
                break;
            case R.id.ll_about:
                if(CustomClickUtil.isFastClick()) {
                    AboutActivity.show(getActivity());
                }
                break;
            case R.id.iv_main_head:
                if(CustomClickUtil.isFastClick()) {
                    AccountSettingActivity.show(getActivity());
                }
                break;
            case R.id.ll_help:
                if(CustomClickUtil.isFastClick()) {
                   HelpActivity.show(getActivity());
                }
                break;
            default:
                break;

        }
    }

    /**
     * No progress indicator is shown while the user request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void getUserOnSuccess(RspUserBean rspUserBean) {
        // Network.statusHandle decides from the response code whether to apply the data; otherwise
        // the server's msg is toasted.
        if (Network.statusHandle(rspUserBean.getCode())) {
            LogUtil.d(TAG, "MoreMessageFragment 用户信息：" + rspUserBean.toString());
            if (rspUserBean != null) {
                String phoneNum = rspUserBean.getPhoneNum();
                String userName = rspUserBean.getUserName();
                String headPortraitsUrl = rspUserBean.getHeadPortraits();
                LogUtil.d(TAG, "头像地址：" + headPortraitsUrl);
                // Only the avatar path and the name are written back to SaveUtil; the phone shown
                // by initWidget on a later open still comes from whatever SaveUtil held before.
                SaveUtil.savePortraitsUrl(headPortraitsUrl);
                // Unlike initWidget, name and phone are set here without an emptiness check.
                mTxvUsername.setText(userName);
                mTxvPhone.setText("手机号:" + phoneNum);
                SaveUtil.saveUserName(userName);
                if (!TextUtils.isEmpty(headPortraitsUrl)) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .error("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Glide.with(getActivity()) ties the load to the host activity's lifecycle, so
                    // it is dropped when that activity is destroyed.
                    Glide.with(getActivity())
                            .load(SaveUtil.getAppUserHeadDomain() + headPortraitsUrl)
                            .apply(options)
                            .into(mIvMainHead);
                }
            }
        } else {
            ToastUtil.showLayoutToast(getActivity(), rspUserBean.getMsg());
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(getActivity(),msg);
    }

    @Override
    public void onError(Throwable throwable) {
        // The throwable's message is shown as is, with no mapping to user text.
        ToastUtil.showLayoutToast(getActivity(), throwable.getMessage());
    }

}
