/*
 * Application subclass whose onCreate adds nothing to the framework's own.
 */
package com.taobao.randy;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
