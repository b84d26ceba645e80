/*
 * Logs in against the local server, then checks the main screen: the shown user name, the tab
 * buttons switching both the title and the pager page, and the "more" popup starting the
 * change-password and about screens. It ends by checking that the back key asks before leaving.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J03: the main screen's tabs, its "more" menu and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchMenuOpensScreensAndBackAsksFirst() throws Exception {
        // The server and login come first, because the screen shows the logged-in user's name as
        // soon as it is set up.
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.home_title);
        ViewPager pager = activity.findViewById(R.id.home_view_pager);
        assertEquals("张海", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("首页", title.getText().toString());

        // These are parallel arrays: clicking tabs[i] must show titles[i] and pager page pages[i].
        // The order ends on rb_1, which also checks the return to page 0.
        int[] tabs = {R.id.rb_2, R.id.rb_3, R.id.rb_5, R.id.rb_1};
        String[] titles = {"事宜办理", "信息交流", "个人数据", "首页"};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(titles[i], title.getText().toString());
            assertEquals(pages[i], pager.getCurrentItem());
        }

        activity.findViewById(R.id.home_more).performClick();
        // Each click on "more" opens a new popup, so the latest one is fetched again after every
        // open.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.home_title_change_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JobTestSupport.waitFor(() -> true);
        activity.findViewById(R.id.home_more).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.home_title_about).performClick();
        assertEquals(IntroduceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Calls onKeyDown directly, so the activity's own back handling runs and shows the confirm
        // dialog instead of finishing at once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirming is what finishes the activity. The finish is awaited because it may not be
        // immediate.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobTestSupport.waitFor(activity::isFinishing);
    }
}
