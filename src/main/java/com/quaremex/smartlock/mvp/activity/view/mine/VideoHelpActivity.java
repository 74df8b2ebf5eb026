/*
 * Lists help videos in a RecyclerView and plays them inline with the GSY video player. initWidget
 * builds the presenter, adapter, layout manager and a scroll listener. initData attaches the view
 * to the presenter and starts the request, which shows the loading popup until the presenter
 * answers through showVideoList or showMsg. The shared GSYVideoManager tracks the one playing
 * item, so scrolling it off screen, pausing or destroying the activity each stop or release it.
 * Back first leaves window fullscreen.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.VideoHelpAdapter;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspVideoHelpBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.VideoHelpContract;
import com.quaremex.smartlock.mvp.activity.presenter.mine.VideoHelpPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class VideoHelpActivity extends BaseMvpActivity<VideoHelpPresenter> implements VideoHelpContract.View {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.list_item_recycler)
    RecyclerView  videoList;

    /**
     * Kept as a field because the scroll listener reads the visible positions from it.
     */
    LinearLayoutManager linearLayoutManager;
    List<RspVideoHelpBean> dataList = new ArrayList<>();
    private String mVideoUrl = SaveUtil.getPictureDomain()
            + "%E4%BF%9D%E4%BB%95%E7%9B%BEAPP%E7%BB%91%E5%AE%9A%E8%AF%B4%E6%98%8E-compress.mp4";
    private String mVideoUrl2 = SaveUtil.getPictureDomain()
            + "%E4%BF%9D%E4%BB%95%E7%9B%BEAPP%E5%8A%9F%E8%83%BD%E8%AF%B4%E6%98%8E-compress.mp4";
    private String mVideoTitle = "APP 绑定说明";
    private String mVideoTitle2 = "APP 功能说明";
    /**
     * Collects every list the presenter delivers, and the adapter is given this same list.
     */
    private List<RspVideoHelpBean> mVideoHelpBeans;
    private VideoHelpAdapter mRecyclerNormalAdapter;

    /**
     * 跳转到指定Activity
     *
     * @param mContext
     */
    public static void show(Context mContext) {
        mContext.startActivity(new Intent(mContext, VideoHelpActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        AndroidBarUtils.setBarPaddingTop(this, mAppbar);

        // Created here but attached only in initData, where the request is sent.
        mPresenter = new VideoHelpPresenter(this);
        mVideoHelpBeans = new ArrayList<>();
        mRecyclerNormalAdapter = new VideoHelpAdapter(VideoHelpActivity.this);

        linearLayoutManager = new LinearLayoutManager(this);
        videoList.setLayoutManager(linearLayoutManager);
        videoList.setAdapter(mRecyclerNormalAdapter);

        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当前第一个可见的item位置
            int firstVisibleItem;
            //当前最后一个可见的item位置
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //屏幕中第一个可见子项的position
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                //屏幕中最后一个可见子项的position
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // A negative play position means nothing is playing, and only players tagged
                // "RecyclerView2List" are handled. For example, with rows 2 to 5 visible and row 7
                // playing, 7 > 5, so the player is released. This does not happen while it is in
                // fullscreen.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //大于0说明有播放,//当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        if (GSYVideoManager.isFullState(VideoHelpActivity.this)) {
                            return;
                        }
                        //播放项滑出屏幕则释放
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds every row after the players are released.
                        mRecyclerNormalAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // V 关联 P
        mPresenter.attachView(this);

        // 通信
        getVideoHelpList();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a window-fullscreen player. In that case
        // Back is consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whatever the shared manager is playing while the activity is not in the
        // foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared manager when this screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void showMsg(String msg) {

        // A message from the presenter also ends the loading state.
        hideLoading();
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {

        // Runs on the UI thread so it can be called from any thread. If the popup was never built,
        // it is created instead of shown, and a popup that is already visible is not shown again.
        runOnUiThread(() -> {
            if (mLoadingPop != null) {
                if (!loadingIsShow()) {
                    mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                }
            } else {
                initLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("L-WL", "关闭 loading");
                dismissLoading();
            }
        });
    }

    /**
     * 数据请求
     * <p>
     * 获取视频列表
     */
    public void getVideoHelpList() {
        showLoading();
        mPresenter.getVideoHelpList();
    }

    @Override
    public void showVideoList(List<RspVideoHelpBean> data) {
        // Appends rather than replaces, so a second delivery adds its items after the first.
        mVideoHelpBeans.addAll(data);
        // view
        mRecyclerNormalAdapter.setListData(mVideoHelpBeans);
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_back) {
            finish();
        }
    }
}
