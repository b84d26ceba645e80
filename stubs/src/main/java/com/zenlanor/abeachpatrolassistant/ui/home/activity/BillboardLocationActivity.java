// Placeholder, not a stand-in: the app's own BillboardLocationActivity (src/main/java) belongs to the data-collection issue
// and is still in the compiler excludes on this branch; the beach-information adapters only name it in an
// Intent. Delete this file when the data-collection issue is merged (the app's class then takes its place).
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.app.Activity;

public class BillboardLocationActivity extends Activity {
}
