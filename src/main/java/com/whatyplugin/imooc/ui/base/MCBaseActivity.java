/*
 * Common superclass of the app's screens, adding no code to Activity.
 */
package com.whatyplugin.imooc.ui.base;

import android.app.Activity;

public class MCBaseActivity extends Activity {
}
