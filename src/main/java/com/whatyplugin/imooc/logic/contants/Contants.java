/*
 * Names shared by login code: USERINFO_FILE and NETWORK are preference files opened through
 * MCUserDefaults, UID, NICKNAME and LAST_LOGIN_ID are keys MCSaveData writes into them, and
 * USER_LOGIN_ACTION is the broadcast action the login test expects.
 */
package com.whatyplugin.imooc.logic.contants;

public class Contants {
    public static final String USERINFO_FILE = "userinfo";
    public static final String NETWORK = "network";
    public static final String LAST_LOGIN_ID = "last_login_id";
    public static final String ADDRESS = "address";
    public static final String SITE_CODE = "site_code";
    public static final String LEARNSPACEADDRESS = "learnspace_address";
    public static final String LEARNSPACECODE = "learnspace_code";
    public static final String UID = "uid";
    public static final String NICKNAME = "nickname";
    public static final String USER_LOGIN_ACTION = "cn.com.jalnorio.mooc.USER_LOGIN";
}
