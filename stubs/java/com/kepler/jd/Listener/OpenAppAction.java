/** Stand-in for the JD Kepler open-page status callback (not served). */
package com.kepler.jd.Listener;

public interface OpenAppAction {

    void onStatus(int status, String url);
}
