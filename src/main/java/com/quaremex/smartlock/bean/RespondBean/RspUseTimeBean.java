package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

/** A user's use period: a date range (dateOn 1) and up to three daily time slots. */
public class RspUseTimeBean {
    private int dateOn;
    private long sTime;
    private long eTime;
    private List<PeriodBean> periods;

    public int getDateOn() {
        return dateOn;
    }

    public long getsTime() {
        return sTime;
    }

    public long geteTime() {
        return eTime;
    }

    public List<PeriodBean> getPeriods() {
        return periods;
    }

    /** startTime / endTime in minutes of the day; weeks: bit 0 Monday .. bit 6 Sunday. */
    public static class PeriodBean {
        private int on;
        private int startTime;
        private int endTime;
        private int weeks;

        public int getOn() {
            return on;
        }

        public void setOn(int on) {
            this.on = on;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getWeeks() {
            return weeks;
        }

        public void setWeeks(int weeks) {
            this.weeks = weeks;
        }
    }
}
