/*
 * Callbacks reporting a finished login or payment attempt and its code.
 */
package com.elneren.mipay;

public interface MILoginListener
{
    public void finishLoginProcess(int errCode , String UnityName);
    public void finishPayProcess(int errCode);
}
