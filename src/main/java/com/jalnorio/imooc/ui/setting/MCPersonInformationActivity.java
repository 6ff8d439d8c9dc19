/*
 * Shows the saved nickname and uid from the userinfo preferences file, one per line, in a single
 * TextView built in code.
 */
package com.jalnorio.imooc.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.ui.base.MCBaseActivity;

public class MCPersonInformationActivity extends MCBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MCUserDefaults user = MCUserDefaults.getUserDefaults(this, Contants.USERINFO_FILE);
        TextView info = new TextView(this);
        // Missing keys read as empty strings, so without a saved user the view holds only the line
        // break.
        info.setText(user.getString(Contants.NICKNAME) + "\n" + user.getString(Contants.UID));
        setContentView(info);
    }
}
