/*
 * Contract with a one-time Context setup, resume and pause hooks, and two event calls that each
 * take a string.
 */
package com.selvetec.mgvydxgsop;

import android.content.Context;

public interface UmentSDKInterface {
    void init(Context context);
    void onResume();
    void onPause();
    void onEvent(String s);
    void onEventValue(String s);
}
