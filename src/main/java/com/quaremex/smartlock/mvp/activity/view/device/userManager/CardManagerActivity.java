/*
 * Lists the ID cards of one lock user and lets the user delete a card or open AddCardActivity. The
 * presenter is built with the lock and user ids and fetches the cards in initData and again in
 * onRestart. It answers through getLockIDCardOnSuccess, which replaces mCardList and toggles the
 * empty text. A row's delete button opens a confirmation popup, and its confirm button asks the
 * presenter to delete that card; deleteIDCardResultOnSuccess reloads the list when the result is
 * 1.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockIDCardBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.CardManagerContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.CardManagerPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import net.qiujuer.genius.ui.Ui;

import java.util.ArrayList;
import java.util.List;

/** 门卡管理: the user's cards, delete one, or add one (AddCardActivity). */
public class CardManagerActivity extends BaseMvpActivity<CardManagerPresenter> implements CardManagerContract.View {

    private View mRootMain;
    private TextView mTvEmpty;
    private long mLockId;
    private long mLockUserId;
    /**
     * Backing list of the adapter, replaced in place by getLockIDCardOnSuccess.
     */
    private final List<RspGetLockIDCardBean> mCardList = new ArrayList<>();
    private RecyclerView.Adapter<CardHolder> mAdapter;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CardManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_card_manager;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, findViewById(R.id.appbar));
        mRootMain = findViewById(R.id.root_main);
        mTvEmpty = findViewById(R.id.tv_empty);
        findViewById(R.id.fl_back).setOnClickListener(v -> finish());
        // The add screen gets the same lock and user ids this screen was opened with.
        findViewById(R.id.btn_add_card).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("LOCK_ID", mLockId);
            bundle.putLong("LOCK_USER_ID", mLockUserId);
            AddCardActivity.show(this, bundle);
        });
        mAdapter = new RecyclerView.Adapter<CardHolder>() {
            @Override
            public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
            }

            @Override
            public void onBindViewHolder(CardHolder holder, int position) {
                RspGetLockIDCardBean bean = mCardList.get(position);
                holder.mTvName.setText(bean.getCardName());
                // Rows are reused, so each bind sets a new listener that captures the card now
                // shown at this position.
                holder.mTvDel.setOnClickListener(v -> showDelPop(bean));
            }

            @Override
            public int getItemCount() {
                return mCardList.size();
            }
        };
        RecyclerView rv = findViewById(R.id.rv_card_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // The ids are read in initArgs, so they are set by the time the presenter is built here;
        // initData attaches it afterwards.
        mPresenter = new CardManagerPresenter(mLockId, mLockUserId);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mPresenter.getLockIDCard();
    }

    @Override
    protected void onRestart() {
        // The reload runs each time the activity comes back to the front, not only on return from
        // the add screen.
        super.onRestart();
        // back from AddCardActivity
        mPresenter.getLockIDCard();
    }

    private void showDelPop(RspGetLockIDCardBean bean) {
        EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((view, easyPopup) -> {
                    // The popup layout also carries a password field; it is hidden here so only
                    // the question and the two buttons remain.
                    view.findViewById(R.id.et_admin_pwd).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_hint)).setText("是否删除门卡“" + bean.getCardName() + "”?");
                    ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(v -> easyPopup.dismiss());
                    ((Button) view.findViewById(R.id.btn_confirm)).setOnClickListener(v -> {
                        // The popup is dismissed before the delete call, so it is gone while the
                        // presenter works.
                        easyPopup.dismiss();
                        mPresenter.deleteIDCard(bean.getCardId());
                    });
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply()
                .showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @Override
    public void getLockIDCardOnSuccess(List<RspGetLockIDCardBean> list) {
        mCardList.clear();
        if (list != null) {
            mCardList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mCardList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteIDCardResultOnSuccess(int result) {
        // Only 1 counts as deleted. The list is then fetched again from the server instead of the
        // row being removed locally.
        if (result == 1) {
            showMsg("门卡删除成功");
            mPresenter.getLockIDCard();
        } else {
            showMsg("门卡删除失败");
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable throwable) {
        // Keeps the base class's handling of the error and adds a toast with its message.
        super.onError(throwable);
        ToastUtil.showToast(throwable.getMessage());
    }

    @Override
    public void showLoading() {
        // The first call only runs initLoading. Later calls show mLoadingPop centred over
        // mRootMain unless it is already showing.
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
        dismissLoading();
    }

    /**
     * Keeps the name and delete views of one card row for onBindViewHolder.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvDel;

        CardHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_card_name);
            mTvDel = itemView.findViewById(R.id.tv_card_del);
        }
    }
}
