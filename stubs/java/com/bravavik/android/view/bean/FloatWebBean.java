package com.bravavik.android.view.bean;

/** Stand-in for the ad SDK's float-page beans: the JSON the floating page reports. */
public class FloatWebBean {

    /** An area on screen, each value a percentage of the content root. */
    public static class AreaInfo {
        private float left;
        private float top;
        private float width;
        private float height;

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }

    /** The URLs used when the entrance is tapped. */
    public static class ClickInfo {
        private String reportClickUrl;
        private String getActivityUrl;

        public String getReportClickUrl() {
            return reportClickUrl;
        }

        public String getGetActivityUrl() {
            return getActivityUrl;
        }
    }
}
