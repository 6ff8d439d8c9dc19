/*
 * Sets up the global site and login settings held in Const and RequestUrl, and registers the
 * navigation callbacks used by MCLoginProxy. initPluginParams first runs initConstParams, which
 * writes fixed defaults into Const. It then calls updateMyRequestUrl, which overrides the site
 * address and code with values saved under USERINFO_FILE and rebuilds the request URLs. After
 * that, each callback opens the login, main or person-info screen. The login activity calls
 * initPluginParams again after saving a chosen site, so the rebuilt URLs point at that site.
 */
package com.jalnorio.imooc.ui.index;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnorio.imooc.ui.login.MCNewLoginActivity;
import com.jalnorio.imooc.ui.setting.MCPersonInformationActivity;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.proxy.MCLoginProxy;
import com.whatyplugin.imooc.logic.utils.Const;
import com.whatyplugin.imooc.logic.utils.RequestUrl;

/**
 * 用于设置初始参数
 *
 */
public class MCInitInformation {

    /**
     * Constants and URLs are rebuilt before the callbacks are installed, so any screen a callback
     * opens sees the current site. Each callback starts its activity from the Context passed to
     * it, not from the one given here.
     */
    public static void initPluginParams(Context context) {
        initConstParams(context);

        MCLoginProxy.loginInstance().setUserInterface(new MCLoginProxy.MCUserInterface() {
            @Override
            public void loginInListener(Context context) {
                Intent intentLogin = new Intent(context, MCNewLoginActivity.class);
                context.startActivity(intentLogin);

            }

            @Override
            public void jumpToMainListener(Context context) {
                Intent intentMain = new Intent(context, MCMainActivity.class);
                context.startActivity(intentMain);
            }

            @Override
            public void jumpPersonInfo(Context context) {
                Intent intentPersonInformation = new Intent(context, MCPersonInformationActivity.class);
                context.startActivity(intentPersonInformation);
            }
        });
    }

    /**
     * updateMyRequestUrl replaces this with the saved address when one is stored; otherwise it
     * keeps this default.
     */
    private static String WEBTRN_URL = "http://portal.example";

    /**
     * Fixed defaults. Because SHOW_USERNAME is true, the login screen fills its fields with
     * USERNAME and PASSWORD rather than the last login ID.
     */
    private static void initConstParams(Context context) {
        //资源文件路径
        Const.BASE_PATH = "/learnspace";
        //是否显示用户名和密码登录
        Const.SHOW_USERNAME = true;
        //默认用户名
        Const.USERNAME = "";
        //默认密码
        Const.PASSWORD = "";
        //是否为定制客户端
        Const.IS_BY = true;
        //提示下载地址
        Const.DOWNURL = "http://software.example/cms/bykt/index.htm";
        Const.SENDMAIL = new String[]{"error-report@mail.example"};
        // This runs after the fixed values above, so stored site values take precedence for the
        // URLs it builds.
        updateMyRequestUrl();

        MCLoginProxy.loginInstance().setUserInterface(new MCLoginProxy.MCUserInterface() {
            @Override
            public void loginInListener(Context context) {
                Intent intentLogin = new Intent(context, MCNewLoginActivity.class);
                context.startActivity(intentLogin);

            }

            @Override
            public void jumpToMainListener(Context context) {
                Intent intentMain = new Intent(context, MCMainActivity.class);
                context.startActivity(intentMain);
            }

            @Override
            public void jumpPersonInfo(Context context) {
                Intent intentPersonInformation = new Intent(context, MCPersonInformationActivity.class);
                context.startActivity(intentPersonInformation);
            }
        });
    }

    /**
     * 根据已保存的站点信息更新请求地址
     */
    private static void updateMyRequestUrl() {
        // These keys are written by the login activity's afterChoiceSite when a site is chosen,
        // and all three are read from the same USERINFO_FILE store.
        String address = MCUserDefaults.getUserDefaults(MCMainApplication.getInstance(), Contants.USERINFO_FILE).getString(Contants.ADDRESS);
        String siteCode = MCUserDefaults.getUserDefaults(MCMainApplication.getInstance(), Contants.USERINFO_FILE).getString(Contants.SITE_CODE);
        String learnspaceaddress = MCUserDefaults.getUserDefaults(MCMainApplication.getInstance(), Contants.USERINFO_FILE).getString(Contants.LEARNSPACEADDRESS);
        // An empty or missing saved value leaves the current Const value untouched, so before the
        // first login the existing defaults remain.
        if (!TextUtils.isEmpty(learnspaceaddress)) {
            Const.SITE_LOCAL_URL = learnspaceaddress;
        }
        if (!TextUtils.isEmpty(address)) {
            WEBTRN_URL = address;
        }
        if (!TextUtils.isEmpty(siteCode)) {
            Const.SITECODE = siteCode;
        }

        // The five entries below are assigned after initUrl, so they hold these values whatever
        // initUrl set.
        RequestUrl.initUrl();
        // The result depends on SITE_LOCAL_URL. For a site domain X, the course detail URL becomes
        // X followed by /learnspace/u/openCourse/queryCourseDetail.json, and the first-detail URL
        // is the same.
        RequestUrl.getInstance().COURSE_DETAIL_URL = Const.SITE_LOCAL_URL + "/learnspace/u/openCourse/queryCourseDetail.json";
        RequestUrl.getInstance().COURSE_FIRSTDETAIL_URL = Const.SITE_LOCAL_URL + "/learnspace/u/openCourse/queryCourseDetail.json";
        RequestUrl.getInstance().LOGIN_URL_MORESITES = "https://site.example/mobile/login_mobileLogin.action";
        RequestUrl.getInstance().GET_COUSELIST_URL = "http://site.example/mobile/course_courseList.action";
        RequestUrl.getInstance().GET_FIRSTCOUSELIST_URL = "http://site.example/mobile/course_courseList.action";
    }
}
