/*
 * Shows the result of adding a fingerprint. The result from the arguments picks one of two
 * screens. The success screen closes the host activity after two seconds. The failure screen swaps
 * in a failure image and hint and stays until the submit button is pressed. The timer subscription
 * is kept in a field so both the failure branch and onDestroy can cancel it.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SucceedFingerFragment extends BaseFragment {

	@BindView(R.id.iv_succ_logo)
	ImageView mIvSuccLogo;
	public static final String KEY_RESULT = "KEY_RESULT";
	private int result;
	@BindView(R.id.tv_hint)
	TextView mTvHint;
	private Disposable mDisposable;

	@Override
	protected void initArgs(Bundle bundle) {
		super.initArgs(bundle);
		// Bundle.getInt returns 0 when the key is absent, so missing arguments show the failure
		// screen.
		result = bundle.getInt(KEY_RESULT);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_succeed_finger;
	}

	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
		// The timer starts on every path and is disposed at once on failure, so only a nonzero
		// result finishes the activity automatically.
		mDisposable = Observable.timer(2, TimeUnit.SECONDS)
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						getActivity().finish();
					}
				});
		if (result == 0) {
			//拉倒
			mDisposable.dispose();
			RequestOptions options = new RequestOptions();
			options.centerCrop();
			Glide.with(this).load(R.drawable.ic_adddevice_failure_logo).apply(options).into(mIvSuccLogo);
			mTvHint.setText("指纹添加失败，请重试！");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDisposable.dispose();
	}

	@OnClick(R.id.btn_submit)
	public void onViewClicked() {
		getActivity().finish();
	}
}
