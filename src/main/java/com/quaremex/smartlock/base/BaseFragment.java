/*
 * Template for the app's fragments. onCreateView runs initArgs, inflates getContentLayoutId, binds
 * views with ButterKnife, registers with EventBus when the class has BindEventBus, then calls
 * initWidget. onViewCreated then calls initData, so data loading always comes after widget setup.
 * onDestroyView undoes both the EventBus registration and the view binding.
 */
package com.quaremex.smartlock.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.quaremex.smartlock.annotation.BindEventBus;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    /**
     * Simple name of the runtime subclass, so each fragment logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs before inflation. The bundle is null when the fragment was given no arguments.
        initArgs(getArguments());
        View root = inflater.inflate(getContentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, root);
        // The isRegistered check stops a second registration when the view is created again, since
        // EventBus refuses to register the same subscriber twice.
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWidget(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected void initArgs(Bundle bundle) {
    }

    protected abstract int getContentLayoutId();

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    /**
     * Does nothing when no view in the activity holds focus.
     */
    protected void hideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters whenever registered, whether or not the class has the annotation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
