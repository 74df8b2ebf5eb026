// Stand-in for Android-PickerView TimePickerView: a dialog with one number wheel per shown date field above the app's layout.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder mOptions;
    private final View mContentView;
    private final LinearLayout mRoot;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mSelected;
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        mSelected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clampToRange();
        mRoot = new LinearLayout(options.context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            // A null type shows all six wheels here, whereas the real library defaults to year,
            // month and day only.
            if (options.type != null && !options.type[i]) continue;
            mWheels[i] = new NumberPicker(options.context);
            final int field = FIELDS[i];
            mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (field == Calendar.YEAR || field == Calendar.MONTH) {
                        mSelected.set(Calendar.DAY_OF_MONTH, 1);
                        mSelected.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                        int day = mWheels[2] != null ? mWheels[2].getValue() : 1;
                        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    } else {
                        mSelected.set(field, newVal);
                    }
                    clampToRange();
                    updateWheels();
                }
            });
            wheels.addView(mWheels[i]);
            // Without setLabel no label views are added, while the real library falls back to its
            // own unit strings for each wheel.
            if (options.labels != null) {
                TextView label = new TextView(options.context);
                label.setText(options.labels[i]);
                wheels.addView(label);
            }
        }
        updateWheels();
        mRoot.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A custom layout and listener are required here, whereas the real library uses its own
        // default layout when setLayoutRes was never called.
        mContentView = LayoutInflater.from(options.context).inflate(options.layoutRes, mRoot, false);
        mRoot.addView(mContentView);
        options.customListener.customLayout(mContentView);
    }

    private void clampToRange() {
        if (mOptions.startDate != null && mSelected.before(mOptions.startDate)) mSelected.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        if (mOptions.endDate != null && mSelected.after(mOptions.endDate)) mSelected.setTimeInMillis(mOptions.endDate.getTimeInMillis());
    }

    private void updateWheels() {
        int year = mSelected.get(Calendar.YEAR);
        int[] min = {mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : year - 100, 1, 1, 0, 0, 0};
        int[] max = {mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : year + 100, 12, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) continue;
            mWheels[i].setMinValue(min[i]);
            mWheels[i].setMaxValue(max[i]);
            mWheels[i].setValue(mSelected.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new Dialog(mOptions.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRoot);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    public void returnData() {
        mOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), mContentView);
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }
}
