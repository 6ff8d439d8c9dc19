/*
 * Login screen that reads an account and password, sends them through
 * MCCommonService.loginByJalnorio and then settles on a site. If the login returns one account, it
 * goes straight to afterChoiceSite; otherwise the user picks a site from a list dialog.
 * afterChoiceSite saves the user, puts the chosen site into Const and USERINFO_FILE, and reruns
 * MCInitInformation.initPluginParams so request URLs use that site. It then closes this screen and
 * opens the main activity. A keyboard listener slides the ScrollView up while the soft keyboard is
 * shown and back down when it closes.
 */
package com.jalnorio.imooc.ui.login;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.logic.model.MCMyUserModel;
import com.jalnorio.imooc.logic.service_.MCCommonService;
import com.jalnorio.imooc.ui.index.MCInitInformation;
import com.jalnorio.imooc.ui.index.MCMainActivity;
import com.jalnorio.imooc.ui.view.LoadingDialog;
import com.jalnorio.imooc.utils.SoftKeyboardStateHelper;
import com.whatyplugin.base.dialog.MCCreateDialog;
import com.whatyplugin.base.model.MCCommonResult;
import com.whatyplugin.base.network.MCNetwork;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.base.utils.DensityUtil;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCFullUserModel;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.save.MCSaveData;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;
import com.whatyplugin.imooc.logic.utils.Const;
import com.whatyplugin.imooc.ui.base.MCBaseActivity;
import com.whatyplugin.test.LoadWebviewActivity;
import com.whatyplugin.uikit.dialog.MCCommonDialog;
import com.whatyplugin.uikit.toast.MCToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录Activity
 */
public class MCNewLoginActivity extends MCBaseActivity implements View.OnClickListener {
    private EditText email;
    private EditText password;
    private String email_text;
    private String password_text;
    private Button mail_login;
    private Dialog loading;
    private ScrollView scrollView;
    private Button to_webview;//测试

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout_new);
        this.initView();
        // initView has to run first because it assigns mail_login.
        mail_login.setOnClickListener(this);
    }

    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        email = findViewById(R.id.email_edit);
        password = findViewById(R.id.password_edit);
        mail_login = findViewById(R.id.login);

        to_webview = findViewById(R.id.test);

        to_webview.setOnClickListener(this);
        // Const.SHOW_USERNAME comes from MCInitInformation. When it is true, both fields get the
        // fixed defaults; otherwise only the account field gets the last login ID from the NETWORK
        // store, and the password stays blank.
        if (Const.SHOW_USERNAME) {
            email.setText(Const.USERNAME);
            password.setText(Const.PASSWORD);
        } else {
            String lastLoginId = MCUserDefaults.getUserDefaults(MCNewLoginActivity.this, Contants.NETWORK).getString(Contants.LAST_LOGIN_ID);
            if (!TextUtils.isEmpty(lastLoginId)) {
                email.setText(lastLoginId);
            }
        }
        SoftKeyboardState();
    }

    /**
     * Animates TranslationY from its current value to the single given target over 300 ms.
     */
    private void rootViewAnimation(ScrollView viewGroup, float[] translationY) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(viewGroup, "TranslationY", translationY);
        translationAnimator.setDuration(300);
        translationAnimator.start();
    }

    private void SoftKeyboardState() {
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(scrollView);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardClosed() {
                // Returns the scroll view to its resting offset of 0 dp.
                rootViewAnimation(scrollView, new float[]{DensityUtil.dip2px(MCNewLoginActivity.this, 0)});
            }

            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Shifts the view up by a fixed 102 dp converted to pixels; keyboardHeightInPx is
                // not used, so the shift is the same on every keyboard.
                rootViewAnimation(scrollView, new float[]{DensityUtil.dip2px(MCNewLoginActivity.this, -102)});

            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.login) {
            email_text = email.getText().toString();
            password_text = password.getText().toString();

            // Both fields are required; if either is empty, a toast is shown and no request or
            // network check is made.
            if (TextUtils.isEmpty(email_text) || TextUtils.isEmpty(password_text)) {
                Toast.makeText(this, getResources().getString(R.string.email_null_error), Toast.LENGTH_LONG).show();
                return;
            }
            if (!MCNetwork.checkedNetwork(this)) {
                MCToast.show(MCNewLoginActivity.this, this.getString(R.string.no_network_label));
                return;
            }
            // The user cannot cancel this dialog, so it stays up until the login callback
            // dismisses it.
            final LoadingDialog dialog = new LoadingDialog(this, R.layout.view_tips_loading2);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setDimAmount(0);
            dialog.show();
            final MCCommonService service = new MCCommonService();
            service.loginByJalnorio(email_text, password_text, new MCAnalyzeBackBlock() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void OnAnalyzeBackBlock(MCServiceResult result, List objs) {
                    dialog.dismiss();
                    // Any result code other than the three failures handled in checkLogin
                    // continues. A list of exactly one account skips the site dialog and uses
                    // index 0.
                    if (checkLogin(result.getResultCode()))
                        if (objs.size() == 1) {
                            afterChoiceSite(0, objs);
                        } else {
                            showChoiceSiteDialog(objs);
                        }
                }
            }, this);
        } else if (v.getId() == R.id.test) {
            Intent intent = new Intent(this, LoadWebviewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Maps each known failure code to its own toast and returns false. Any other code, success
     * included, returns true without a message.
     */
    private boolean checkLogin(MCCommonResult.MCResultCode resultCode) {
        boolean isFine = false;
        if (resultCode == MCCommonResult.MCResultCode.MC_RESULT_CODE_EMPTY) {
            MCToast.show(MCNewLoginActivity.this, "未找到账号信息");
        } else if (resultCode == MCCommonResult.MCResultCode.MC_RESULT_CODE_FAILURE) {
            MCToast.show(MCNewLoginActivity.this, "账号密码错误");
        } else if (resultCode == MCCommonResult.MCResultCode.MC_RESULT_CODE_NETWORK_FAILURE) {
            MCToast.show(MCNewLoginActivity.this, "网络连接失败");
        } else {
            isFine = true;
        }
        return isFine;
    }

    private MCCommonDialog listDialog = null;
    private MCCreateDialog createDialog = new MCCreateDialog();

    /**
     * Restores the login button's background and makes it clickable again before listing the
     * sites.
     */
    private void showChoiceSiteDialog(final List<MCMyUserModel> modelList) {
        final View v = findViewById(R.id.login);
        Drawable backgroundNormal = this.getResources().getDrawable(R.drawable.sliding_title_backgroud_color);
        v.setBackground(backgroundNormal);
        v.setClickable(true);
        List<Map<String, String>> listMapData = new ArrayList<Map<String, String>>();
        String key = "SITE-KEY";
        // Rows are built in list order, one per account, with the site name stored under key. A
        // tapped row's position is therefore the index of the same account in modelList.
        for (MCMyUserModel model : modelList) {
            Map<String, String> item = new HashMap<String, String>();
            item.put(key, model.siteModel.name);
            listMapData.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(MCNewLoginActivity.this,
                listMapData,
                R.layout.listview_dialog_textview_items,
                new String[]{key},
                new int[]{R.id.onlytextview});

        listDialog = new MCCommonDialog("选择站点", R.layout.listview_dialog, adapter);
        // The same key string doubles as the fragment tag for the dialog.
        listDialog.show(MCCreateDialog.getFragmentTransaction(this), key);

        // The item listener is attached 200 ms after show, on the thread that created the Handler,
        // rather than right away.
        final Handler myHandler = new Handler();
        myHandler.postDelayed(new Runnable() {
            public void run() {
                listDialog.setItemListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        afterChoiceSite(position, modelList);
                    }
                });
            }
        }, 200);
    }

    private void afterChoiceSite(int siteIndex, List<MCMyUserModel> modelList) {
        MCMyUserModel item = modelList.get(siteIndex);
        MCFullUserModel model = new MCFullUserModel();
        model.setId(item.loginId);
        // Falls back to loginId when nickName is empty or is the literal text "null". For example,
        // nickName "null" with loginId "u1" gives the nickname "u1".
        if (!"null".equals(item.nickName) && !TextUtils.isEmpty(item.nickName)) {
            model.setNickname(item.nickName);
        } else {
            model.setNickname(item.loginId);
        }
        // An empty loginType is replaced by the loginId.
        if (TextUtils.isEmpty(item.loginType)) {
            model.setLoginType(item.loginId);
        } else {
            model.setLoginType(item.loginType);
        }
        model.setLoginToken(item.loginToken);
        model.setImageUrl(item.photo);
        try {
            // 保存用户信息
            MCSaveData.saveUserInfo(model, MCNewLoginActivity.this);
        } catch (Exception e) {

        }
        // The chosen site goes into Const for immediate use. The lines below also save it, because
        // updateMyRequestUrl reads ADDRESS, SITE_CODE and LEARNSPACEADDRESS back from
        // USERINFO_FILE; these writes must therefore come before initPluginParams.
        Const.SITE_LOCAL_URL = item.siteModel.domain;//站点地址
        Const.SITECODE = item.siteModel.code;
        Const.LEARNSPACECODE = item.siteModel.learnspaceCode;

        // The key "learloginType" holds unTyxlLoginToken, not a login type.
        MCUserDefaults.getUserDefaults(MCNewLoginActivity.this, Contants.USERINFO_FILE).putString("learloginType", item.unTyxlLoginToken);
        MCUserDefaults.getUserDefaults(MCNewLoginActivity.this, Contants.USERINFO_FILE).putString(Contants.ADDRESS, item.siteModel.domain);
        MCUserDefaults.getUserDefaults(MCNewLoginActivity.this, Contants.USERINFO_FILE).putString(Contants.SITE_CODE, Const.SITECODE);
        MCUserDefaults.getUserDefaults(MCNewLoginActivity.this, Contants.USERINFO_FILE).putString(Contants.LEARNSPACEADDRESS, item.siteModel.learnspaceaddress);
        MCUserDefaults.getUserDefaults(MCNewLoginActivity.this, Contants.USERINFO_FILE).putString(Contants.LEARNSPACECODE, item.siteModel.learnspaceCode);

        // Rebuilds the request URLs from the values just saved. This screen is then closed,
        // USER_LOGIN_ACTION is broadcast, and the main activity is opened.
        MCInitInformation.initPluginParams(MCNewLoginActivity.this);
        MCNewLoginActivity.this.finish();
        sendBroadcast(new Intent(Contants.USER_LOGIN_ACTION));
        Intent intentMain = new Intent(MCNewLoginActivity.this, MCMainActivity.class);
        startActivity(intentMain);
    }

    /**
     * 收起软件盘
     */
    private void hideSoftKeyboard() {
        // If no input method manager is available, nothing is done; otherwise the keyboard
        // attached to the decor view's window is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
