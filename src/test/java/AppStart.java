/*
 * Robolectric run that starts the login screen and prints every TextView in its window as hint
 * then text, depth first; it asserts nothing and only shows what the screen contains.
 */
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorio.imooc.ui.login.MCNewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        print(Robolectric.buildActivity(MCNewLoginActivity.class).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getHint() + ": " + ((TextView) view).getText());
        }
        // The instanceof test comes first, so leaf views skip the loop without ever being cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
