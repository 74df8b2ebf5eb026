// Stand-in for Android-PickerView TimePickerBuilder: collects the picker options and builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public Calendar date, startDate, endDate;
    public int layoutRes;
    public CustomListener customListener;
    public boolean[] type;
    public String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    // Looks of the library's wheels; the stand-in uses plain NumberPickers and ignores them.
    public TimePickerBuilder setContentTextSize(int size) { return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float m) { return this; }

    public TimePickerBuilder setItemVisibleCount(int count) { return this; }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) { return this; }

    public TimePickerBuilder isCenterLabel(boolean center) { return this; }

    public TimePickerBuilder setDividerColor(int color) { return this; }

    public TimePickerBuilder setTextColorCenter(int color) { return this; }

    /**
     * The title bar color is dropped as well, whereas the library uses it to color the picker's
     * title bar.
     */
    public TimePickerBuilder setTitleBgColor(int color) { return this; }

    public TimePickerBuilder setTextColorOut(int color) { return this; }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
