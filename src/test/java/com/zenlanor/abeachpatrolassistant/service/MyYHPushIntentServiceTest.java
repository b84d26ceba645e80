/*
 * Pushes a JSON message into MyYHPushIntentService and reads back the notification it posts. It
 * checks the notification text and which activity its content intent opens. With no saved user the
 * login screen opens. With a logged-in user each messageType maps to its own screen.
 */
package com.zenlanor.abeachpatrolassistant.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.ui.EnterActivity;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.BacklogActivity;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.HaveDonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A pushed message builds the notification that opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class MyYHPushIntentServiceTest {

    private static String push(String messageType) {
        // A null type leaves the messageType key out of the JSON entirely, rather than sending an
        // empty value.
        String type = messageType == null ? "" : "\"messageType\":\"" + messageType + "\",";
        String body = "{\"ticker\":\"新消息\",\"title\":\"滩长助手\",\"text\":\"东沙滩: 破坏、占用岸线\","
                + "\"extra\":{\"checkId\":\"r1\"," + type + "\"probId\":\"p1\"}}";
        // Only create and one startCommand are run, enough for the service to post its
        // notification.
        Robolectric.buildService(MyYHPushIntentService.class, new Intent().putExtra("body", body))
                .create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every push is read at notification id 1, so each call sees the notification it just
        // posted.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("东沙滩: 破坏、占用岸线", shadowOf(notification).getContentText().toString());
        // Returns the class name of the activity the tap would open, or null when the notification
        // has no content intent.
        return notification.contentIntent == null ? null
                : shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void eachTypeOpensItsScreenAndNoUserOpensTheLogin() throws Exception {
        // Clears the saved user first, so the first push runs with nobody logged in.
        JobTestSupport.logout();
        assertEquals(EnterActivity.class.getName(), push("上报"));
        // The server and the login are needed only for the three pushes below, which expect the
        // logged-in screens.
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        assertEquals(BacklogActivity.class.getName(), push("上报"));
        assertEquals(BacklogActivity.class.getName(), push("督办"));
        assertEquals(HaveDonActivity.class.getName(), push("处理完成"));
    }

    @Test
    public void aMessageWithoutATypeIsStillShown() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        // Nothing is asserted about the screen here. The test passes when the push completes and
        // the text check inside push holds.
        push(null);
    }
}
