package com.bravavik.android.base.data;

/** Stand-in for the ad SDK's activity-page answer: {"data":{"activityUrl":...,"activityMark":...}}. */
public class FoxFloatWebActivityBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String activityUrl;
        private int activityMark;

        public String getActivityUrl() {
            return activityUrl;
        }

        public int getActivityMark() {
            return activityMark;
        }
    }
}
