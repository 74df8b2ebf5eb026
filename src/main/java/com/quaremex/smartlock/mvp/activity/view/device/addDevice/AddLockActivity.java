/*
 * Lists the lock models for the current home and starts adding whichever one the user taps. It can
 * also open the code scanner once the camera permission is in place. initWidget creates the
 * presenter and adapter, and initData loads the home id from SaveUtil and requests the list.
 * onSuccess stores the list and the gateway-exists flag, and each tap forwards both to
 * StartAddLockActivity. Scan taps go through checkPer, which on API 23 and above asks
 * EasyPermissions for CAMERA before opening ScanCodeActivity.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.LockModelListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.AddLockPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@BindEventBus
public class AddLockActivity extends BaseTitleMvpActivity<AddLockPresenter> implements
        AddLockContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_lock_list)
    RecyclerView mRvLockList;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.iv_device_logo)
    ImageView mIvDeviceLogo;


    private LockModelListAdapter mAdapter;
    private List<RspLoadLockListBean.ListBean> mList;
    private long mHomeId;
    /**
     * Set from the server response in onSuccess and 0 until then. It is forwarded as
     * GATEWAY_EXIST.
     */
    private int mGatewayExist;

    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, AddLockActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AddLockActivity_title));
        mPresenter = new AddLockPresenter(this);
        // The comparison of two fixed strings is false, so ug_ic_addlock_scan is always used.
        mIvDeviceLogo.setImageResource("ugogo".equals("smartlock")?R.drawable.ic_addlock_scan:R.drawable.ug_ic_addlock_scan);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLockList.setLayoutManager(manager);
        mAdapter = new LockModelListAdapter(this, new LockModelListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes mList, which includes the blank entry added in onSuccess,
                // so tapping the last row reads the kind of that empty ListBean.
                String kind = mList.get(position).getKinds();
                SaveUtil.saveBindLockKinds(kind);
                Bundle bundle = new Bundle();
                bundle.putString("KIND_LOCK", kind);
                // No gateway id is sent from this screen, only whether a gateway exists.
                bundle.putInt("GATEWAY_EXIST", mGatewayExist);
               StartAddLockActivity.show(AddLockActivity.this,bundle);
            }
        });
        mRvLockList.setAdapter(mAdapter);
    }

    @Override
    protected int childView() {
        return R.layout.activity_add_lock;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mHomeId = SaveUtil.loadHomeId();

        loadLockList();
    }

    @SuppressLint("CheckResult")
    private void loadLockList() {
        LogUtil.d(TAG,"HomeId: " + mHomeId);
        mPresenter.loadLockList(mHomeId);
    }

    @OnClick(R.id.ll_scan)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_scan) {
            checkPer();
        }
    }

    /**
     * The request code handed to EasyPermissions. onRequestPermissionsResult logs it and passes it
     * on.
     */
    private static   int PERMISSION_CODE = 1010;
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    private void checkPer() {
        // On API 23 and above the scanner opens only if CAMERA is already granted. Otherwise a
        // request is made, and this tap does not open the scanner.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                //申请权限
                EasyPermissions.requestPermissions(this, "APP 申请权限！", PERMISSION_CODE, PERMISSIONS);
            } else {
                toScanCodeActivity();
            }
        } else {//6.0才用动态权限
            toScanCodeActivity();
        }
    }

    private void toScanCodeActivity() {
        // The bundle with KEY_STATE 0 is sent only when isFastClick() returns true.
        if(CustomClickUtil.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_STATE", 0);
            ScanCodeActivity.show(AddLockActivity.this, bundle);
        }
    }

    @Override
    public void onSuccess(RspLoadLockListBean bean) {
        LogUtil.d(TAG,bean.toString());
        mGatewayExist = bean.getGatewayExist();
        mList = bean.getList();
        // A blank ListBean is added to the end of the returned list, so the adapter gets one row
        // more than the server sent: 3 models become 4 rows. The list held by the bean itself is
        // changed.
        mList.add(new RspLoadLockListBean.ListBean());

        mAdapter.addList(mList);

        // The scan row is revealed only after a successful load.
        mLlScan.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this,msg);
    }

    @Override
    public void showLoading() {
        // Shows the existing popup centred over mRootMain unless it is already visible. With no
        // popup yet, only initLoading() is called.
        if(mLoadingPop != null){
            if(!loadingIsShow()){
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER,0,0);
            }
        }else{
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLayoutToast(this,e.getMessage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The Activity's own handling runs before the result is handed to EasyPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("L-WL","onRequestPermissionsResult: " + requestCode);
        // EasyPermissions calls onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Shown only when the camera permission is still missing.
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            ToastUtil.showLayoutToast(this,"请打开应用的相机权限！");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant only logs and shows a toast. The scanner is not opened from here.
        LogUtil.d("L-WL" ,"onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
    }

    /**
     * Left empty, so a denial is reported only by the toast in onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

}
