/*
 * Dialog fragment showing a titled list; the title, list layout and adapter are fixed at
 * construction and applied in onCreateView.
 */
package com.whatyplugin.uikit.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MCCommonDialog extends DialogFragment {
    private final String title;
    private final int layout;
    private final ListAdapter adapter;
    private ListView listView;

    public MCCommonDialog(String title, int layout, ListAdapter adapter) {
        this.title = title;
        this.layout = layout;
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(title);
        // The layout's root must be a ListView, or the cast throws; false keeps the inflater from
        // attaching it, since the fragment adds the returned view itself.
        listView = (ListView) inflater.inflate(layout, container, false);
        listView.setAdapter(adapter);
        return listView;
    }

    /**
     * Needs the ListView created in onCreateView, so call it only after the view exists.
     */
    public void setItemListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
