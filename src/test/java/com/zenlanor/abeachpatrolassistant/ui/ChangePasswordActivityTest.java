package com.zenlanor.abeachpatrolassistant.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J04: change the password, the typed passwords shown or hidden. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private ChangePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so a password changed by one test doesn't reach the next.
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private void submit(String oldPwd, String new1, String new2) {
        ((EditText) activity.findViewById(R.id.original_password)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.new_password1)).setText(new1);
        ((EditText) activity.findViewById(R.id.new_password2)).setText(new2);
        // The click sends the form. Any answer from the server arrives later on the main looper.
        activity.findViewById(R.id.password_confirm).performClick();
    }

    private static boolean canLogin(String passWord) {
        // Asks the server directly and blocks, apart from the activity. The result reflects the
        // stored password.
        UserLogin userLogin = NETServiceManager.getAppZjmsService()
                .userLogin(MapApi.getUserLogin("张海", passWord)).blockingFirst();
        return userLogin.isStatus();
    }

    @Test
    public void changesThePasswordOnTheServer() throws Exception {
        submit("123456", "654321", "654321");
        // The screen finishes only after the server has accepted the change.
        JobTestSupport.waitFor(() -> activity.isFinishing());
        assertTrue(canLogin("654321"));
        assertFalse(canLogin("123456"));
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() throws Exception {
        submit("000000", "654321", "654321");
        // The toast text is the server's message, so it appears only after the reply arrives.
        JobTestSupport.waitFor(() -> "原密码错误".equals(JobTestSupport.toastText()));
        // The waiting dialog is closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(canLogin("123456"));
    }

    @Test
    public void aTapOnTheFieldsEndShowsOrHidesThePassword() {
        EditText password = (EditText) activity.findViewById(R.id.new_password1);
        password.setText("654321");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A tap in the middle of the field leaves the password hidden.
        tap(password, password.getWidth() / 2);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Two pixels from the right edge falls inside the end icon, so the password is shown.
        tap(password, password.getWidth() - 2);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Changing the input type keeps the typed text.
        assertEquals("654321", password.getText().toString());
        tap(password, password.getWidth() - 2);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    private static void tap(EditText field, float x) {
        // DOWN and then UP. Only the UP event toggles the field.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void emptyOrDifferentPasswordsSendNothing() throws Exception {
        submit("", "654321", "654321");
        // The empty old password is caught at once, without waiting for the looper.
        assertEquals("请输入原密码", JobTestSupport.toastText());
        submit("123456", "654321", "111111");
        JobTestSupport.waitFor(() -> "请确认2次密码相同".equals(JobTestSupport.toastText()));
        // Neither submission reached the server, so the old password still works.
        assertTrue(canLogin("123456"));
    }
}
