/*
 * Drives the "more" screen: it shows the signed-in user's name, phone number and avatar, and
 * routes taps on menu rows either to other activities or to an EventBus close event. initWidget
 * creates and attaches a MorePresenter, sets a default avatar that depends on the build flavor,
 * and then asks the presenter for the user. The answer comes back through the MoreContract.View
 * callbacks: getUserOnSuccess fills the views and stores the name and avatar path through
 * SaveUtil. All clicks arrive at the single onClick, which dispatches on the view id. The
 * @BindView fields hold views only between binding and unbinding of the layout.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.BuildConfig;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.bean.eventBean.CloseMoreFragBean;
import com.quaremex.smartlock.mvp.activity.view.DeviceActivity;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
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

/***
 * 更多
 */
public class MoreFragment extends BaseMvpFragment<MorePresenter> implements MoreContract.View {
    /**
     * These fields are filled by MoreFragment_ViewBinding from the views under the layout root and
     * set back to null by its unbind.
     */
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
        // The @BindView ids and the @OnClick list refer to views in this layout.
        return R.layout.fragment_more;
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The presenter is built from the host activity and given this fragment as its view before
        // any request is made.
        mPresenter = new MorePresenter(getActivity());
        mPresenter.attachView(this);
        // The default avatar depends on the build flavor: "smartlock" uses ic_default_head and
        // every other flavor uses ug_ic_default_head. The same choice is repeated below for
        // Glide's placeholder and error images.
        mIvMainHead.setImageResource(BuildConfig.FLAVOR.equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head);
        // An empty request bean is passed; nothing is set on it here.
        ReqUserBean reqUserBean = new ReqUserBean();
        mPresenter.getUser(reqUserBean);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * One handler serves ten ids. ll_account_set and iv_back are bound but not listed, so taps on
     * them never reach this method.
     */
    @OnClick({R.id.fl_back, R.id.ll_user_set, R.id.ll_home, R.id.ll_device_management, R.id.ll_device_msg,
            R.id.ll_shop, R.id.ll_sys_set, R.id.ll_about, R.id.iv_main_head, R.id.ll_help})
    public void onClick(View v) {
        switch (v.getId()) {
            // ll_home and fl_back behave the same way: each posts a CloseMoreFragBean on the
            // default EventBus for whichever subscriber handles it.
            case R.id.ll_home:
                EventBus.getDefault().post(new CloseMoreFragBean());
                break;
            case R.id.ll_device_management:
                // The activity opens only when CustomClickUtil.isFastClick() returns true, so the
                // result of that check, not its name, decides whether a tap goes through. ll_about
                // and ll_help skip this check.
                if (CustomClickUtil.isFastClick()) {
                    DeviceActivity.show(getActivity());
                }

                break;
            case R.id.ll_device_msg:
                if (CustomClickUtil.isFastClick()) {
                    Bundle b = new Bundle();
                    // The message screen receives the saved home's name and id under the keys
                    // HOME_NAME and HOME_ID, read from SaveUtil at the moment of the tap.
                    b.putString("HOME_NAME", SaveUtil.loadHomeName());
                    b.putLong("HOME_ID", SaveUtil.loadHomeId());
                    MessageActivity.show(getActivity(), b);
                }

                break;

            case R.id.ll_shop:
                if (CustomClickUtil.isFastClick()) {
                    ShoppingActivity.show(getActivity());
                }
                break;
            case R.id.ll_sys_set:
                if (CustomClickUtil.isFastClick()) {
                    SysSetActivity.show(getActivity());
                }
                break;
            // Tapping the avatar and tapping ll_user_set both open AccountSettingActivity.
            case R.id.iv_main_head:
                //设置
                if (CustomClickUtil.isFastClick()) {
                    AccountSettingActivity.show(getActivity());
                }
                break;
            case R.id.ll_about:
                AboutActivity.show(getActivity());
                break;
            case R.id.ll_user_set:
                if (CustomClickUtil.isFastClick()) {
                    AccountSettingActivity.show(getActivity());
                }
                break;
            case R.id.ll_help:
                HelpActivity.show(getActivity());
                break;
            case R.id.fl_back:
                EventBus.getDefault().post(new CloseMoreFragBean());
                break;
        }

    }

    /**
     * Network.statusHandle decides from the response code whether the data is used. When it
     * rejects the code, the response's msg is shown as a toast and the views are left unchanged.
     */
    @Override
    public void getUserOnSuccess(RspUserBean rspUserBean) {
        if (Network.statusHandle(rspUserBean.getCode())) {
            LogUtil.d(TAG, "MorFragment 用户信息：" + rspUserBean.toString());
            if (rspUserBean != null) {
                //电话号码
                String phoneNum = rspUserBean.getPhoneNum();
                //用户名
                String nickName = rspUserBean.getUserName();
                String headPortraits = rspUserBean.getHeadPortraits();
                LogUtil.d(TAG, "头像地址：" + headPortraits);
                // The avatar path is saved before the views are updated, even when it is empty.
                SaveUtil.savePortraitsUrl(headPortraits);
                mTxvUsername.setText(nickName);
                // The phone text is the fixed label "手机号:" followed by the number, so a null
                // number shows as the label followed by "null".
                mTxvPhone.setText("手机号:" + phoneNum);
                SaveUtil.saveUserName(nickName);
                //设置头像
                if (!TextUtils.isEmpty(headPortraits)) {
                    // centerCrop fills the image view. DiskCacheStrategy.ALL lets Glide keep both
                    // the downloaded image and the cropped result on disk.
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .placeholder(BuildConfig.FLAVOR.equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .error(BuildConfig.FLAVOR.equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    ;
                    // The URL is the saved domain string with the path appended directly and no
                    // separator added, so a domain D and path "a.png" give D + "a.png". Glide is
                    // tied to the host activity.
                    Glide.with(getActivity())
                            .load(SaveUtil.getAppUserHeadDomain() + headPortraits)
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
        // Messages from the presenter are shown as toasts on the host activity.
        ToastUtil.showLayoutToast(getActivity(), msg);

    }

    @Override
    public void onError(Throwable throwable) {
        // A failure shows only the throwable's message as a toast, and nothing is retried.
        ToastUtil.showLayoutToast(getActivity(), throwable.getMessage());

    }

    /**
     * This screen shows no loading state; both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
