// Stand-in for the share SDK's WeChat callback (com.umeng.weixin, a share service; not served at any
// version): a plain activity.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
