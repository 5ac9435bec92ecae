package com.zsrun.generalizes.params;

/**
 * Stand-in for the promotion (Kuaishou/TikTok) reporting library's init parameters: a plain holder.
 */
public class PromotionInitParams {
    public String KSAppId;
    public String KSAppName;
    public String KSChannel;
    public boolean KSShowLog;
    public String TTAppId;
    public String TTChannel;
    public boolean TTShowLog;
}
