/*
 * Detects the soft keyboard from layout passes of a root view: the constructor registers it for
 * global layout callbacks, and each pass compares the visible window frame with the root view's
 * height, notifying every listener only when the open or closed state flips.
 */
package com.jalnorio.imooc.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<SoftKeyboardStateListener>();
    private final View activityRootView;
    /**
     * Starts false, so a first pass with the keyboard already up reports an opening.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = activityRootView.getRootView().getHeight();
        int heightDiff = rootHeight - r.bottom;
        // E.g. root 1920 px and frame bottom 1200: the difference 720 exceeds 480, so the keyboard
        // counts as open with height 720; gaps up to a quarter count as closed.
        boolean opened = heightDiff > rootHeight / 4;
        if (opened != isSoftKeyboardOpened) {
            isSoftKeyboardOpened = opened;
            for (SoftKeyboardStateListener listener : listeners) {
                if (opened) {
                    listener.onSoftKeyboardOpened(heightDiff);
                } else {
                    listener.onSoftKeyboardClosed();
                }
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
