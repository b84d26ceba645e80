/*
 * Checks that the about screen's version label shows the app's version name.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J05: the about screen shows the version. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceActivityTest {

    @Test
    public void showsTheVersionName() {
        IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        // The label is a fixed prefix followed by the version name, 2.0.0, which the update tests
        // treat as the installed version.
        assertEquals("滩长助手:2.0.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
    }
}
