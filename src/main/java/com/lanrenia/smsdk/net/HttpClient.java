/*
 * Performs blocking HTTP GET and POST requests with HttpURLConnection. postForm and getWithParams
 * build a query string and delegate to post or get. Each request reads the whole body on an HTTP
 * 200 response. Success and every failure, including bad URLs and non-200 statuses, are delivered
 * to the ResultListener on the main thread through the inherited dispatcher. The calling thread
 * blocks until the response arrives or a timeout from NetConfig fires.
 */
package com.lanrenia.smsdk.net;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClient extends MainThreadDispatcher{

    /**
     * A null data array throws at data.length inside the try. It is therefore reported through
     * onError like any network failure.
     */
    public void post(String urlstr, byte[] data, String contentType, ResultListener callback) {
        HttpURLConnection connection = null;
        URL url;
        try {
            url = new URL(urlstr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(NetConfig.connectTimeout);
            connection.setRequestMethod("POST");
            connection.setReadTimeout(NetConfig.readTimeout);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Char-Set", "UTF-8");
            // Content-Length is the byte count of data, so an empty form body sends 0.
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream os = connection.getOutputStream();
            os.write(data);
            os.flush();
            os.close();

            int statusCode = connection.getResponseCode();
            // Only status 200 counts as success. Any other code, such as 204 or a redirect, ends
            // in onError.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String responseString = readStream(connection.getInputStream());
                notifySuccess(urlstr, responseString, callback);
            } else {
                // Thrown only to reach the catch below, so that a bad status and an I/O failure
                // both take the single notifyError path.
                throw new NetworkErrorException(connection.getURL().toString()
                        + " response status is " + statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(urlstr, e, callback);
        } finally {
            // Runs after success or failure. The callback has already been queued on the main
            // thread and does not depend on the open connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    public void postForm(final String url, Map<String, Object> map, final ResultListener callback){
        String s = QueryBuilder.toQueryString(map);
        // A null or empty map makes the query string null and is sent as an empty body. getBytes
        // uses the platform default charset.
        byte[] bytes = s == null ? new byte[0] : s.getBytes();
        post(url, bytes, "application/x-www-form-urlencoded", callback);
    }
    public void getWithParams(final String url, final Map<String, Object> map, final ResultListener callback){
        // With a null or empty map the URL is requested without a query.
        String s = QueryBuilder.toQueryString(map);
        get(s == null ? url : url + "?" + s, callback);
    }
    /**
     * Sets no Content-Type and no body. Timeouts are read from NetConfig on each call, so changes
     * apply to the next request.
     */
    public void get(final String url, final ResultListener callback){
        HttpURLConnection connection = null;
        try {
            URL url1 = new URL(url);
            connection = (HttpURLConnection) url1.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(NetConfig.connectTimeout);
            connection.setReadTimeout(NetConfig.readTimeout);
            int statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String responseString = readStream(connection.getInputStream());
                notifySuccess(url, responseString, callback);
            } else {
                throw new NetworkErrorException(connection.getURL().toString()
                        + "response status is " + statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(url, e, callback);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads until end of stream in 1 KB chunks and closes the input stream. baos.toString()
     * decodes the bytes with the platform default charset, not with any charset the response
     * declares.
     */
    public final String readStream(InputStream is) throws IOException {
        String resultStr = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        is.close();
        resultStr = baos.toString();
        baos.close();

        return resultStr;
    }

    /**
     * 出现错误
     */
    public void notifyError(final String url, final Throwable e, final ResultListener listener) {
        // The listener is dereferenced on the main thread, so a null listener throws there, not in
        // the calling thread.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(url, e);
            }
        });
    }

    /**
     * 执行成功
     *
     * @param url      执行的url
     * @param response 返回结果
     */
    public void notifySuccess(final String url, final Object response, final ResultListener listener) {
        // The response is always a String from readStream, passed as Object to match
        // ResultListener.onSuccess.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(url, response);
            }
        });

    }
}
