/*
 * Publishes the running Application through a static field set in onCreate, before plugin
 * parameters are initialized; getInstance returns null until then.
 */
package com.jalnorio.imooc.ui.index;

import android.app.Application;

public class MCMainApplication extends Application {
    private static MCMainApplication instance;

    public static MCMainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MCInitInformation.initPluginParams(this);
    }
}
