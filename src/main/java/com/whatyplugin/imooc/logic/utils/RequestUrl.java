/*
 * Singleton holding mutable request URLs, all null until assigned; initUrl replaces the instance,
 * so a reference taken earlier from getInstance keeps the old values.
 */
package com.whatyplugin.imooc.logic.utils;

public class RequestUrl {
    private static RequestUrl instance = new RequestUrl();
    public String COURSE_DETAIL_URL;
    public String COURSE_FIRSTDETAIL_URL;
    public String LOGIN_URL_MORESITES;
    public String GET_COUSELIST_URL;
    public String GET_FIRSTCOUSELIST_URL;

    public static RequestUrl getInstance() {
        return instance;
    }

    public static void initUrl() {
        instance = new RequestUrl();
    }
}
