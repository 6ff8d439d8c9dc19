/*
 * Global settings that any code reads and writes directly; all start at Java defaults except
 * SITE_LOCAL_URL, which LoadWebviewActivity loads.
 */
package com.whatyplugin.imooc.logic.utils;

public class Const {
    public static String BASE_PATH;
    public static boolean SHOW_USERNAME;
    public static String USERNAME;
    public static String PASSWORD;
    public static boolean IS_BY;
    public static String DOWNURL;
    public static String[] SENDMAIL;
    public static String SITE_LOCAL_URL = "";
    public static String SITECODE;
    public static String LEARNSPACECODE;
}
