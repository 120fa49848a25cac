package com.elneren.mipay;

/**
 * Callback from this Java layer back into Unity for login and purchase results.
 */
public abstract interface MILoginListener
{
    /**
     * Receives the SDK login code unchanged, and UnityName is always passed as an empty string.
     */
    public abstract void finishLoginProcess(int errCode , String UnityName);
    /**
     * Called only with 0, after a successful purchase.
     */
    public abstract void finishPayProcess(int errCode);
}
