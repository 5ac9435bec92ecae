package com.lanrenia.smsdk.api.params;

/**
 * Global parameters handed to SMGameAPI.onApplicationCreate.
 */
public class SMGParams {
    /**
     * Never null; the game fills in its fields.
     */
    public CommonAppInitParams commonAppInitParams = new CommonAppInitParams();
}
