/*
 * Shows one category of lock messages, picked by an integer argument of 1, 2 or 3, as a list you
 * can pull down to refresh and pull up to load more. initWidget builds the presenter and adapter
 * and wires the refresh layout. initData sets the request type and asks for the first page of 20.
 * The presenter answers through getMessageOnSuccess or onError, which update the adapter, the
 * empty-state layout and both refresh indicators. Tapping an item opens one of two popups: a
 * zoomable photo whose button downloads the image and registers it with the media store, or the
 * message's user, content and time.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.MsgAdapter;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.download.DownLoadUtils;
import com.quaremex.smartlock.download.FileDownLoadObserver;
import com.quaremex.smartlock.mvp.frags.contract.main.MsgContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.MsgPresenter;
import com.quaremex.smartlock.utils.FileUtils;
import com.quaremex.smartlock.utils.ProjectNoDataLayout;
import com.quaremex.smartlock.utils.ProjectNoDataShowUtils;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

import uk.co.senab.photoview.PhotoView;

/**
 * @description 消息管理
 */
public class MsgFragment extends BaseMvpFragment<MsgPresenter> implements MsgContract.View {

    /**
     * Argument key whose int value selects the category: 1, 2 or 3. initWidget uses it for the
     * presenter label and initData for the request type.
     */
    public static final String TYPE = "TYPE";
    @BindView(R.id.srl_main)
    SmartRefreshLayout mSrlMain;
    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @BindView(R.id.ll_no_data)
    ProjectNoDataLayout llNoData;

    private EasyPopup mPop;
    private EasyPopup mPrivacyAgreePop;
    private MsgAdapter mAdapter;
    /**
     * Category read from the TYPE argument, in the range 1 to 3 for the switches below to act on
     * it.
     */
    private int mPos;
    /**
     * Records whether the latest request was a refresh; in this class it is only written and
     * logged.
     */
    private boolean mFlush = false;
    /**
     * Holds only the most recent page returned, not every row shown, because each successful reply
     * replaces it. Load-more checks it to decide whether asking for another page is worthwhile.
     */
    private List<ResMessageListBean> mList;
    /**
     * Screen width and height in pixels, captured at the end of initWidget.
     */
    private int mWidthPixels;
    private int mHeightPixels;
    private PhotoView imagePhoto;
    private Button mBtnDownPhoto;
    private ProgressBar mProgressBar;
    private RelativeLayout rlPhoto;
    private ImageView closeBtn, imageDefault;
    private String mVideoUrl;
    /**
     * Type sent with every request; it stays null when the argument is outside 1 to 3.
     */
    private Integer mType;
    /**
     * True while a pull-up request is outstanding, so an empty reply keeps the rows already shown
     * instead of switching to the no-data view.
     */
    private boolean isLoadMoreData = false;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // The category picks the presenter's label. attachView must follow so the presenter has a
        // view to call back.
        mPos = getArguments().getInt(TYPE);
        isLoadMoreData = false;
        switch (mPos) {
            case 1:
                //操作消息
                mPresenter = new MsgPresenter(getActivity(), "操作消息");
                break;
            case 2:
                //异常消息
                mPresenter = new MsgPresenter(getActivity(), "异常消息");
                break;
            case 3:
                //系统消息
                mPresenter = new MsgPresenter(getActivity(), "系统消息");
                break;
        }
        mPresenter.attachView(this);

        //布局管理器
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new MsgAdapter(getContext(), new MsgAdapter.showPhotoListenter() {
            @Override
            public void showPhoto(ResMessageListBean resMessageListBean) {
                LogUtil.i("图片地址", "url" + resMessageListBean.getMediaUrl());
                showMsgPhotoPop(resMessageListBean);
            }

            @Override
            public void showMsgContent(ResMessageListBean resMessageListBean1) {
                showMsgContentPop(resMessageListBean1);
            }
        });
        mRvMessageList.setLayoutManager(lm);
        mRvMessageList.setAdapter(mAdapter);

        //刷新
        mSrlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts paging: a null time asks for the newest 20, and isFlush true
                // makes the reply replace the list instead of extending it.
                isLoadMoreData = false;
                getMessage(null, 20, true);
            }
        });
        mSrlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mAdapter != null) {
                    // Only asks for more when the last page had rows. After an empty page, pulling
                    // up just closes both indicators until a refresh brings rows back.
                    if (mList != null && mList.size() > 0) {
                        isLoadMoreData = true;
                        // The adapter's time value is the paging cursor for the next 20 older
                        // messages, and isFlush false makes the reply append.
                        Long time = mAdapter.getTime();
                        if (time != null) {
                            getMessage(time, 20, false);
                        }
                    } else {
                        mSrlMain.finishLoadMore();
                        mSrlMain.finishRefresh();
                    }
                }
            }
        });

        // Reads the real display size from the hosting activity's window.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidthPixels = dm.widthPixels;
        mHeightPixels = dm.heightPixels;
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtil.d("L-WL", "消息界面");

        // The argument is read again here to set mType, which must be assigned before getMessage
        // because the request carries it.
        mPos = getArguments().getInt(TYPE);

        switch (mPos) {
            case 1:
                //操作消息
                mType = 1;
                LogUtil.d(TAG, "initData.type:" + mType);
                break;
            case 2:
                //异常消息
                mType = 2;
                LogUtil.d(TAG, "initData.type:" + mType);
                break;
            case 3:
                //系统消息
                mType = 3;
                LogUtil.d(TAG, "initData.type:" + mType);
                break;
        }

        // First load: newest page of 20 with replace semantics.
        getMessage(null, 20, true);
        LogUtil.d("L-WL", "MsgPresenter: 获取消息");
    }

    /**
     * Builds the request from the saved home id, the time cursor, the category type and the page
     * size. The flush flag is passed through to the presenter, which echoes it back to
     * getMessageOnSuccess.
     */
    @SuppressLint("CheckResult")
    private void getMessage(Long time, int size, boolean isFlush) {
        mFlush = isFlush;
        long loadHomeId = SaveUtil.loadHomeId();
        ReqHomeReMessageBean reqHomeReMessageBean = new ReqHomeReMessageBean();
        reqHomeReMessageBean.setHomeId(loadHomeId);
        reqHomeReMessageBean.setTime(time);
        reqHomeReMessageBean.setType(mType);
        reqHomeReMessageBean.setSize(size);
        LogUtil.d("L-WL", "getMessage:" + reqHomeReMessageBean.toString());
        mPresenter.getMessage(reqHomeReMessageBean, isFlush);
    }

    @Override
    public void getMessageOnSuccess(List<ResMessageListBean> datas, boolean isFlush) {

        LogUtil.d(TAG, "初始化数据： " + datas.toString());
        LogUtil.d("L-WL", "初始化数据： " + datas.toString());

        // On a refresh, old rows are cleared only when the previous page had any.
        if (isFlush) {
            if (mList != null && mList.size() > 0) {
                mAdapter.clear();
            }
        }

        mList = datas;

        LogUtil.d("L-WL", "accept: mList.size:" + mList.size());
        LogUtil.d("L-WL", "accept: mList.isEmpty:" + mList.isEmpty());
        LogUtil.d("L-WL", "accept: flush:" + mFlush);
        // Example: a refresh returning 5 rows hides the no-data view and replaces the list. A
        // refresh returning 0 shows the "no message data" view. A pull-up returning 0 keeps the
        // current rows and only resets the data status.
        if (mList.size() > 0) {
            isLoadMoreData = false;
            llNoData.setVisibility(View.GONE);
            ProjectNoDataShowUtils.getInstance().projectGetDataStatus(llNoData);
        } else {
            //上拉加载更多没有返回数据
            if (!isLoadMoreData) {
                ProjectNoDataShowUtils.getInstance().projectDefaultNoData(llNoData, ProjectNoDataShowUtils.ProjectDataTypeMode.MESSAGE, "暂无消息数据~");
                mAdapter.notifyMessages(mList);
            } else {
                ProjectNoDataShowUtils.getInstance().projectGetDataStatus(llNoData);
            }
        }
        // Append for pull-up, replace for refresh; an empty page adds nothing in either mode.
        if (!isFlush) {
            if (!mList.isEmpty()) {
                mAdapter.addMessages(mList);
            }
        } else {
            if (!mList.isEmpty()) {
                mAdapter.notifyMessages(mList);
            }
        }
        // Both indicators are closed whichever gesture started the request, since only one of them
        // is active.
        mSrlMain.finishLoadMore();
        mSrlMain.finishRefresh();
    }

    @Override
    public void showMsg(String msg) {
        // Shows presenter messages as a layout toast over the activity.
        ToastUtil.showLayoutToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        // The first call only sets up the loading popup through initLoading. Later calls show it
        // centred on the refresh layout unless it is already visible.
        if (mLoadingPop != null) {
            Log.d("L-WL", "showLoading: MsgFragment");
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mSrlMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Passing false marks the pending refresh or load as failed in the refresh layout before
        // the error text is shown.
        mSrlMain.finishLoadMore(false);
        mSrlMain.finishRefresh(false);
        ToastUtil.showLayoutToast(getActivity(), e.getMessage());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("L-WL", "MsgFragment:onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Empties the last page list when the fragment is destroyed.
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
    }

    /**
     * desc:弹出显示门锁用户头像图片
     */
    private void showMsgPhotoPop(ResMessageListBean resMessageListBean) {
        // Kept in a field so both the image request and the download button read the same URL.
        mVideoUrl = resMessageListBean.getMediaUrl();
        // A new popup is built on every tap and replaces the previous reference. The close
        // handlers below dismiss whatever this field holds.
        mPrivacyAgreePop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.dialog_msg_photo)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void initViews(final View view, EasyPopup popup) {
                        imagePhoto = view.findViewById(R.id.iv_photo);
                        imageDefault = view.findViewById(R.id.iv_default);
                        mBtnDownPhoto = view.findViewById(R.id.btn_down_photo);
                        mProgressBar = view.findViewById(R.id.pb_download);
                        rlPhoto = view.findViewById(R.id.rl_photo);
                        closeBtn = view.findViewById(R.id.close_btn);

                        // With a URL, the photo view and download flow are set up. Without one,
                        // only the default logo is shown.
                        if (!TextUtils.isEmpty(mVideoUrl)) {
                            LogUtil.d("L-WL", "mVideoUrl: " + mVideoUrl);
                            imagePhoto.setVisibility(View.VISIBLE);
                            imageDefault.setVisibility(View.GONE);
                            // "ugogo".equals("smartlock") compares two different literals, so it
                            // is false and ug_ic_msg_logo is used for both the placeholder and the
                            // error image.
                            RequestOptions options = new RequestOptions()
                                    .placeholder("ugogo".equals("smartlock") ?
                                            R.drawable.ic_msg_logo : R.drawable.ug_ic_msg_logo)
                                    .error("ugogo".equals("smartlock") ?
                                            R.drawable.ic_msg_logo : R.drawable.ug_ic_msg_logo)
                                    .centerInside()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存
                            // Both listener methods return false so Glide still sets the loaded or
                            // error drawable on the view. The download button appears only after
                            // the image has actually loaded.
                            Glide.with(getActivity())
                                    .load(mVideoUrl)
                                    .apply(options)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            mBtnDownPhoto.setVisibility(View.GONE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            //显示图片下载按钮
                                            mBtnDownPhoto.setVisibility(View.VISIBLE);
                                            // Animates a zoom to 1.4 times, centred on the point
                                            // 600,600 of the photo view.
                                            imagePhoto.setScale(1.4f, 600, 600, true);
                                            return false;
                                        }
                                    })
                                    .into(imagePhoto);

                            //下载按钮
                            mBtnDownPhoto.setOnClickListener(v -> {
                                // The spinner stays visible until the download observer reports
                                // success or failure.
                                mProgressBar.setVisibility(View.VISIBLE);

                                downMsgPhoto(mVideoUrl);
                            });

                            // Tapping the surrounding layout or the close button both dismiss the
                            // popup.
                            rlPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPrivacyAgreePop.dismiss();
                                }
                            });

                            closeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPrivacyAgreePop.dismiss();
                                }
                            });
                        } else {
                            // With no URL, no close handlers are attached, so the popup closes
                            // through outside touches, which setFocusAndOutsideEnable allows.
                            mBtnDownPhoto.setVisibility(View.GONE);
                            imagePhoto.setVisibility(View.GONE);
                            imageDefault.setVisibility(View.VISIBLE);
                            //显示默认头像
                            imageDefault.setBackground(getActivity().getDrawable("ugogo".equals("smartlock") ?
                                    R.drawable.ic_msg_logo : R.drawable.ug_ic_msg_logo));
                        }
                    }
                })
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mPrivacyAgreePop.dismiss();
                    }
                })
                .apply();

        // Centred over the refresh layout, which serves as the anchor view.
        mPrivacyAgreePop.showAtLocation(mSrlMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 修改相片的宽度
     */
    private void changePortraitPhotoSize(int width, PhotoView mImagePhoto, ResMessageListBean funBean) {
        // Changes only the width of the photo view; the message bean argument is not read.
        ViewGroup.LayoutParams lp = mImagePhoto.getLayoutParams();
        lp.width = width;

        mImagePhoto.setLayoutParams(lp);
    }

    /**
     * @description: 下载图片
     */
    private void downMsgPhoto(String url) {
        LogUtil.d("L-WL", "图片地址 " + url);
        // The current time in milliseconds becomes the file name under the temp image folder, so
        // each download gets a new name unless two start in the same millisecond.
        long timeinMills = System.currentTimeMillis();
        LogUtil.d("L-WL", "图片地址FileUtils " + FileUtils.PATH_TEMP_IMAGE + timeinMills);
        DownLoadUtils.downloadFile(url, FileUtils.PATH_TEMP_IMAGE, timeinMills + "", new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File file) {
                ToastUtil.showLayoutToast(getActivity(), "已成功保存到相册");
                mProgressBar.setVisibility(View.GONE);

                // On API 29 a media store row is inserted pointing at the file path as a JPEG, and
                // a scan broadcast is sent with the returned content URI.
                if (Build.VERSION.SDK_INT == 29) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    //通知媒体扫描更新
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } else {
                    //通知图片更新系统相册
                    try {
                        // On other versions insertImage adds the file to the gallery. A missing
                        // file only prints a stack trace, and the scan broadcast for the file URI
                        // is still sent.
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), "", null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                // Failure shows a toast and hides the spinner, leaving the popup open so the user
                // can tap download again.
                ToastUtil.showLayoutToast(getActivity(), "下载图片失败");
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int progress, long total) {

            }
        });
    }

    /**
     * 显示消息内容
     */
    private void showMsgContentPop(ResMessageListBean resMessageListBean) {
        // Builds a fresh fixed-size popup for each tapped message and keeps it in mPop so the OK
        // button can dismiss it.
        mPop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.pop_msg_content)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void initViews(View view, EasyPopup popup) {

                        TextView txvName = view.findViewById(R.id.txv_msg_name);
                        TextView txvContent = view.findViewById(R.id.txv_msg_content);
                        TextView txvTime = view.findViewById(R.id.txv_msg_time);
                        Button btnOk = view.findViewById(R.id.btn_ok);

                        //设置
                        String name = resMessageListBean.getCuName();
                        txvName.setText("用户名称：" + name);
                        txvContent.setText("消息内容：" + resMessageListBean.getContent());
                        // The server time is in seconds and is converted to milliseconds for the
                        // formatter. For example, ctime 90 becomes 90,000 ms, formatted in the
                        // device's default time zone.
                        long ctime = resMessageListBean.getCtime() * 1000L;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = dateFormat.format(ctime);
                        txvTime.setText("消息时间：" + time);

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPop.dismiss();
                            }
                        });
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 200))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mPop.dismiss();
                    }
                })
                .apply();
        mPop.showAtLocation(mSrlMain, Gravity.CENTER, 0, 0);
    }

    @Override
    protected int getContentLayoutId() {
        // Layout that supplies the refresh layout, the message list and the no-data view bound
        // above.
        return R.layout.fragment_msg;
    }
}
