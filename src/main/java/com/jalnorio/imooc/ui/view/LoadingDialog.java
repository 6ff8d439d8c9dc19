/*
 * Plain dialog whose content is the layout resource given to the constructor.
 */
package com.jalnorio.imooc.ui.view;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int layout) {
        super(context);
        setContentView(layout);
    }
}
