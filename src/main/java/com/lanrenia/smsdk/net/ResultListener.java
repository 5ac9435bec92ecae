package com.lanrenia.smsdk.net;

/**
 * 监听器
 */
public interface ResultListener {
    /**
     * 执行成功（主线程回调）
     * @param url 执行的url
     * @param result 返回结果
     */
    void onSuccess(String url, Object result);

    /**
     * 执行失败
     * @param url 执行的URL
     * @param t 异常
     */
    void onError(String url, Throwable t);
}
