/*
 * Collects a name, a gender and an optional portrait for a new lock user, sends them to the server
 * through the presenter, and closes the screen once a Bluetooth event confirms the lock side.
 * Choosing a portrait runs the picker, then an upload-token request, then the file upload, and
 * leaves the returned key in mPortraitsKey for the later add request. The add response stores the
 * new lock-user id. The Bluetooth handler reads that id when it reports the result back, and the
 * presenter answers through the OnSuccess methods.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.eventBean.BleCommandBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddBabySitterContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.AddBabySitterPresenter;
import com.quaremex.smartlock.net.Network;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.List;

@BindEventBus
public class AddBabySitterActivity extends BaseTitleMvpActivity<AddBabySitterPresenter> implements AddBabySitterContract.View {
    @BindView(R.id.iv_user_portraits)
    RoundedImageView mIvUserPortraits;
    @BindView(R.id.et_name)
    EditText mEtName;


    @BindView(R.id.cb_man)
    AppCompatCheckBox mCbMan;
    @BindView(R.id.cb_women)
    AppCompatCheckBox mCbWomen;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    /**
     * Stays 0 until a box is checked. The check listeners set it to GENDER_MAN or GENDER_WOMEN,
     * and unchecking a box does not reset it.
     */
    private int gender = 0;
    public final static int GENDER_MAN = 1;
    public final static int GENDER_WOMEN = 2;
    /**
     * Key returned by a successful portrait upload. It is null until then and is cleared again
     * after the add result is reported, so a submit made before the upload finishes sends a null
     * head.
     */
    private String mPortraitsKey;
    /**
     * Set from the add-user response and read when the Bluetooth event reports the result; it is
     * still 0 if that response has not arrived.
     */
    private long mAddLockUserId;
    private Long mLockId;
    /**
     * Path of the compressed image that is waiting for an upload token; the token callback reads
     * it to know which file to send.
     */
    private String mComPath;

    public static void show(Context context, Bundle args) {
        Intent intent = new Intent(context, AddBabySitterActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }


    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong gives 0 when LOCK_ID is absent, so a missing id becomes 0 rather than
        // null.
        mLockId = bundle.getLong("LOCK_ID");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AddBabySitterActivity_title));
        // The presenter is built and attached here, so every later mPresenter call needs
        // initWidget to have run first.
        mPresenter = new AddBabySitterPresenter(this);
        mPresenter.attachView(this);


        // The two listeners keep the boxes exclusive. Checking man sets gender to 1 and unchecks
        // women; checking women then unchecks man and sets gender to 2. A listener that fires with
        // isChecked false changes nothing.
        mCbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbWomen.setChecked(false);
                    gender = GENDER_MAN;
                }
            }
        });
        mCbWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbMan.setChecked(false);
                    gender = GENDER_WOMEN;
                }
            }
        });


    }

    @OnClick({R.id.iv_user_portraits, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_portraits:
                // Opens the gallery for exactly one cropped, compressed image; the chosen file
                // comes back through onActivityResult under request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(1)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(false)// 是否显示拍照按钮 ture or false
                        .imageFormat(".JPEG")
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .freeStyleCropEnabled(true)
                        .showCropFrame(true)// 裁剪时是否显示裁剪边框
                        .showCropGrid(true)//裁剪时是否显示裁剪边框网格(井字格)
                        .scaleEnabled(true)
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.btn_submit:
                addLockUser();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void addLockUser() {
        // Rejects an empty name, or no checked box, before building the request. The check reads
        // the boxes rather than gender, so a gender value left from an earlier check never passes
        // on its own.
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(BaseApplication.getContext(), "姓名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mCbMan.isChecked() && !mCbWomen.isChecked()) {
            Toast.makeText(BaseApplication.getContext(), "请选择性别！", Toast.LENGTH_SHORT).show();
            return;
        }
        ReqAddLockUserBean requestBean = new ReqAddLockUserBean();
        requestBean.setLockId(mLockId);
        requestBean.setName(name);
        requestBean.setGroupType(4);
        requestBean.setGender(gender);
        requestBean.setHead(mPortraitsKey);
        // The presenter answers through addLockUserOnSuccess, which stores the new lock-user id.
        mPresenter.addLockUser(requestBean);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, which leaves any earlier preview and key as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            LocalMedia localMedia;
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Takes the first entry; because the minimum and maximum selection are both 1,
                    // the list holds one item.
                    localMedia = selectList.get(0);
                    String comPath = localMedia.getCompressPath();
                    LogUtil.d(TAG, "comPath:" + comPath);
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .placeholder(R.drawable.ic_default_head)
                            .error(R.drawable.ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The preview is shown before the upload starts, so the image can appear even
                    // if the upload later fails.
                    Glide.with(this).load(comPath).apply(options).into(mIvUserPortraits);
                    /**
                     * 1请求上传token
                     * 2上传头像
                     * 3根据返回key值，保存到临时key，添加用户时使用该key
                     */
                    uploadToken(comPath);
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void uploadToken(String comPath) {
        // Stores the path first, because the token arrives later in uploadTokenOnSuccess and that
        // callback needs the path.
        mComPath = comPath;
        ReqUploadTokenBean requestBean = new ReqUploadTokenBean();
        requestBean.setType(2);
        mPresenter.uploadToken(requestBean);
    }

    /**
     * Sends the file under the server-given key with the token. The completion handler keeps the
     * key only when the response is OK; otherwise it shows an upload-failed toast and leaves the
     * previous key in place.
     */
    private void uploadPortraits(String uploadToken, String key, String filePath) {
        Configuration config = Network.uploadConfig();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(filePath, key, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            LogUtil.d(TAG, "=====key:" + key + " info:" + info + " res:" + res.toString());
                            mPortraitsKey = key;
                        } else {
                            Toast.makeText(BaseApplication.getContext(), "头像上传失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
    }

    @SuppressLint("CheckResult")
    private void addUserSucceed(int result) {
        ReqIssueLockUserResultBean requestBean = new ReqIssueLockUserResultBean();
        requestBean.setLockId(mLockId);
        requestBean.setLockUserId(mAddLockUserId);
        requestBean.setResult(result);
        mPresenter.addUserSucceed(requestBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBle(Object event) {
        if (event instanceof BleCommandBean) {
            switch (((BleCommandBean) event).getState()) {
                case 1:
                    //初始化成功后,上报添加结果
                    addUserSucceed(1);
                    break;
            }
        }
    }

    @Override
    public void addLockUserOnSuccess(RspAddLockUserBean respondBean) {
        mAddLockUserId = respondBean.getLockUserId();
    }

    @Override
    public void uploadTokenOnSuccess(RspUploadTokenBean respondBean) {
        // When statusHandle accepts the code, the token and key from the response start the upload
        // of mComPath; otherwise the server's message is shown.
        if (Network.statusHandle(respondBean.getCode())) {
            if (respondBean != null) {
                LogUtil.d(TAG, "上传头像");
                uploadPortraits(respondBean.getUploadToken(), respondBean.getKey(), mComPath);
            }
        } else {
            Toast.makeText(BaseApplication.getContext(), respondBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void addUserSucceedOnSuccess(EmptyResponse spResonse) {
        LogUtil.d("AppLog", "accept: " + spResonse.toString());
        // Clears the key so that it is not reused, then hides the loading popup and closes the
        // screen.
        mPortraitsKey = null;
        hideLoading();
        finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * When a popup exists, it is shown centred over mRootMain, but only if it is not already
     * visible; when none exists, this only calls initLoading.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ToastUtil.showToast(throwable.getMessage());
    }

    /**
     * Supplies the layout used for this screen's body.
     */
    @Override
    protected int childView() {
        return R.layout.activity_add_baby_sitter;
    }
}
