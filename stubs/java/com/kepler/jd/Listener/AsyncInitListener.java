/** Stand-in for the JD Kepler init listener (not served). */
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
