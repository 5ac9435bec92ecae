package com.zsrun.androidoaid;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the OAID (advertising id) library: there is no OAID provider on this device, so
 * getOAID gives "".
 */
public class AndroidOAIDAPI {

    private static final String TAG = "AndroidOAIDAPI";

    public static volatile AndroidOAIDAPI instance;

    public static AndroidOAIDAPI getInstance() {
        if (instance == null) {
            synchronized (AndroidOAIDAPI.class) {
                if (instance == null) {
                    instance = new AndroidOAIDAPI();
                }
            }
        }
        return instance;
    }

    public void initApplication(Application application) {
        Log.i(TAG, "initApplication: no OAID provider on this device");
    }

    public String getOAID() {
        return "";
    }
}
