/*
 * Persists a logged-in user's id and nickname in the userinfo file, and the id again as the last
 * login id in the network file; each put is a separate apply.
 */
package com.whatyplugin.imooc.logic.save;

import android.content.Context;

import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCFullUserModel;

public class MCSaveData {
    public static void saveUserInfo(MCFullUserModel model, Context context) {
        MCUserDefaults user = MCUserDefaults.getUserDefaults(context, Contants.USERINFO_FILE);
        user.putString(Contants.UID, model.id);
        user.putString(Contants.NICKNAME, model.nickname);
        MCUserDefaults.getUserDefaults(context, Contants.NETWORK).putString(Contants.LAST_LOGIN_ID, model.id);
    }
}
