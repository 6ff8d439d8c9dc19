/*
 * Process-wide holder of one MCUserInterface, whose callbacks the tests expect to open the login,
 * main and personal information screens; getUserInterface returns null until setUserInterface
 * runs, and a later set replaces the earlier one.
 */
package com.whatyplugin.imooc.logic.proxy;

import android.content.Context;

public class MCLoginProxy {
    private static final MCLoginProxy instance = new MCLoginProxy();
    private MCUserInterface userInterface;

    public static MCLoginProxy loginInstance() {
        return instance;
    }

    public MCUserInterface getUserInterface() {
        return userInterface;
    }

    public void setUserInterface(MCUserInterface userInterface) {
        this.userInterface = userInterface;
    }

    public interface MCUserInterface {
        void loginInListener(Context context);

        void jumpToMainListener(Context context);

        void jumpPersonInfo(Context context);
    }
}
