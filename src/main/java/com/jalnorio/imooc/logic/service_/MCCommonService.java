/*
 * Sends a login form on a background thread and hands the parsed accounts back on the main thread.
 * loginByJalnorio posts the URL-encoded loginId and password to the multi-site login URL, turns
 * each entry of the reply's users array into an MCMyUserModel through toUser, reduces the reply to
 * one MCResultCode, and runs the callback through a Handler bound to the main looper.
 */
package com.jalnorio.imooc.logic.service_;

import android.content.Context;
import android.os.Handler;

import com.jalnorio.imooc.logic.model.MCMyUserModel;
import com.whatyplugin.base.model.MCCommonResult.MCResultCode;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;
import com.whatyplugin.imooc.logic.utils.RequestUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MCCommonService {

    public void loginByJalnorio(String loginId, String password, MCAnalyzeBackBlock block, Context context) {
        Handler handler = new Handler(context.getMainLooper());
        new Thread(() -> {
            List<MCMyUserModel> users = new ArrayList<MCMyUserModel>();
            MCResultCode code;
            try {
                JSONObject answer = new JSONObject(post(RequestUrl.getInstance().LOGIN_URL_MORESITES,
                        "loginId=" + URLEncoder.encode(loginId, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")));
                JSONArray array = answer.optJSONArray("users");
                // A reply without a users array, such as one carrying only success false, skips
                // the loop instead of throwing.
                for (int i = 0; array != null && i < array.length(); i++) {
                    users.add(toUser(array.getJSONObject(i)));
                }
                // success false wins even if users were listed; {"success":true,"users":[]} gives
                // EMPTY, and one listed user gives SUCCESS.
                code = !answer.getBoolean("success") ? MCResultCode.MC_RESULT_CODE_FAILURE
                        : users.isEmpty() ? MCResultCode.MC_RESULT_CODE_EMPTY : MCResultCode.MC_RESULT_CODE_SUCCESS;
            } catch (Exception e) {
                // Every thrown error ends here: an unreachable host, an error status, an empty
                // body, malformed JSON, a missing success flag or an entry without a site object.
                code = MCResultCode.MC_RESULT_CODE_NETWORK_FAILURE;
            }
            MCServiceResult result = new MCServiceResult(code);
            handler.post(() -> block.OnAnalyzeBackBlock(result, users));
        }).start();
    }

    private static MCMyUserModel toUser(JSONObject json) throws Exception {
        MCMyUserModel user = new MCMyUserModel();
        user.loginId = json.optString("loginId");
        user.nickName = json.optString("nickName");
        user.loginToken = json.optString("loginToken");
        JSONObject site = json.getJSONObject("site");
        user.siteModel.name = site.optString("name");
        user.siteModel.domain = site.optString("domain");
        user.siteModel.code = site.optString("code");
        user.siteModel.learnspaceCode = site.optString("learnspaceCode");
        user.siteModel.learnspaceaddress = site.optString("learnspaceaddress");
        return user;
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput together with writing a body makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body throws.
            return in.useDelimiter("\\A").next();
        }
    }
}
