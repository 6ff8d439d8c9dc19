/*
 * Drives the login screen under Robolectric against a LoginServer started once on a free local
 * port: each test fills the two fields, clicks login, then checks toasts, dialogs, saved
 * preferences, broadcasts and the next started activity. Tests share static state: the server, the
 * RequestUrl singleton whose login URL each login rewrites, and Const fields that some tests set
 * directly.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.ui.index.*;
import com.jalnorio.imooc.ui.login.MCNewLoginActivity;
import com.jalnorio.imooc.ui.setting.MCPersonInformationActivity;
import com.sun.net.httpserver.HttpServer;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.proxy.MCLoginProxy;
import com.whatyplugin.imooc.logic.utils.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static HttpServer server;
    /**
     * Read when JUnit creates the instance for a test, after startServer has run; left non-final
     * so refusedLoginsShowWhy can aim later logins at a port with no listener.
     */
    private int port = server.getAddress().getPort();
    private final MCNewLoginActivity activity = Robolectric.buildActivity(MCNewLoginActivity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoginServer.start("stubs/accounts.txt", 0);
    }

    private void login(String account, String password) {
        // Set before every click, so a changed port field reaches the very next request.
        RequestUrl.getInstance().LOGIN_URL_MORESITES = "http://127.0.0.1:" + port + "/";
        ((EditText) activity.findViewById(R.id.email_edit)).setText(account);
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, each idling the main looper, because
        // callbacks posted there from background threads, as MCCommonService posts its result, run
        // only when it is idled.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk the
        // started screens in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private View open() throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The content frame's first child is the view passed to setContentView, such as the
        // TextView or WebView these screens build.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void emptyFieldsOrNoNetworkStopBeforeTheServer() throws Exception {
        // Empty password with a filled account id: the screen must refuse with the
        // email_null_error text.
        login("zhangsan", "");
        assertEquals(activity.getString(R.string.email_null_error), ShadowToast.getTextOfLatestToast());
        // No active network, so the second attempt must stop at the network check.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login("zhangsan", "secret");
        assertEquals(activity.getString(R.string.no_network_label), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void oneSiteLogsInAndTheNextStartRestoresIt() throws Exception {
        login("zhangsan", "secret");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(activity::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The account maps to one site, so the reply lists a single user, and the login must save
        // its id as the last login id.
        assertEquals("zhangsan", MCUserDefaults.getUserDefaults(activity, Contants.NETWORK).getString(Contants.LAST_LOGIN_ID));
        assertEquals(Contants.USER_LOGIN_ACTION, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        // nextScreen consumes this intent, so open below gets the one that jumpPersonInfo starts.
        assertEquals(MCMainActivity.class.getName(), nextScreen());
        MCLoginProxy.loginInstance().getUserInterface().jumpPersonInfo(activity);
        assertEquals("张三\nzhangsan", ((TextView) open()).getText().toString());
        // Clearing SITECODE and resetting the URLs first means the checks below prove that a
        // second onCreate rebuilt them from the saved login.
        Const.SITECODE = null;
        RequestUrl.initUrl();
        MCMainApplication.getInstance().onCreate();
        assertEquals("bj", Const.SITECODE);
        assertEquals("http://bj.example/ls/learnspace/u/openCourse/queryCourseDetail.json", RequestUrl.getInstance().COURSE_DETAIL_URL);
    }

    @Test
    public void refusedLoginsShowWhy() throws Exception {
        // No line matches, so LoginServer answers success true with an empty users array, which
        // MCCommonService turns into MC_RESULT_CODE_EMPTY.
        login("nobody", "secret");
        waitForToast("未找到账号信息");
        // A matching id with another password sets refused, so the reply is only success false and
        // the code becomes MC_RESULT_CODE_FAILURE.
        login("zhangsan", "wrong");
        waitForToast("账号密码错误");
        // Nothing normally listens on port 1, so the connection fails and the code is
        // MC_RESULT_CODE_NETWORK_FAILURE.
        port = 1;
        login("zhangsan", "secret");
        waitForToast("网络连接失败");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void severalSitesAreOfferedAndTheTappedOneIsUsed() throws Exception {
        // This account must have several sites, so the reply lists several users and the screen
        // has to offer a site dialog tagged SITE-KEY.
        login("lisi", "pass");
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("SITE-KEY") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("SITE-KEY");
        TextView title = dialog.getDialog().findViewById(android.R.id.title);
        assertTrue(title.isShown());
        assertEquals("选择站点", title.getText().toString());
        ListView sites = (ListView) dialog.getView();
        View second = sites.getAdapter().getView(1, null, sites);
        assertEquals("上海站", ((TextView) second).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Tapping position 1 must switch Const.SITECODE to that site's code and open the main
        // screen.
        sites.performItemClick(second, 1, 1);
        assertEquals("sh", Const.SITECODE);
        assertEquals(MCMainActivity.class.getName(), nextScreen());
    }

    @Test
    public void testButtonLoadsTheSiteInAWebView() throws Exception {
        Const.SITE_LOCAL_URL = "http://bj.example/ls";
        activity.findViewById(R.id.test).performClick();
        assertEquals(Const.SITE_LOCAL_URL, shadowOf((WebView) open()).getLastLoadedUrl());
    }

    @Test
    public void keyboardSlidesTheFormUpAndBack() {
        View scrollView = activity.findViewById(R.id.scrollView);
        int height = scrollView.getRootView().getHeight();
        for (int keyboard : new int[]{300, 0}) {
            // Shrinks the display by 300 px to imitate an open keyboard, then restores it with 0.
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height - keyboard);
            scrollView.getViewTreeObserver().dispatchOnGlobalLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(keyboard > 0 ? -102 : 0, scrollView.getTranslationY(), 0);
        }
    }

    @Test
    public void registeredCallbacksOpenTheirScreens() throws Exception {
        // Null here would mean the login screen registered no callbacks during setup.
        MCLoginProxy.MCUserInterface callbacks = MCLoginProxy.loginInstance().getUserInterface();
        callbacks.loginInListener(activity);
        assertEquals(MCNewLoginActivity.class.getName(), nextScreen());
        callbacks.jumpToMainListener(activity);
        assertEquals(MCMainActivity.class.getName(), nextScreen());
        callbacks.jumpPersonInfo(activity);
        assertEquals(MCPersonInformationActivity.class.getName(), nextScreen());
    }
}
