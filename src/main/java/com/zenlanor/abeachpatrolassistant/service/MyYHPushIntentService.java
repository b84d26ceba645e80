/*
 * Turns each incoming push message into a system notification and chooses which screen a tap on it
 * opens. onMessage parses the JSON body into a UMessage and fills a Notification.Builder from its
 * ticker, title and text. It then picks the content intent from the login state and, when extras
 * are present, from the messageType they carry. For converted events, a local broadcast is sent,
 * and for every listed type except reminders the event is also posted sticky on EventBus. Any
 * exception from parsing or building is caught and logged, so a bad payload produces no
 * notification instead of a crash.
 */
package com.zenlanor.abeachpatrolassistant.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.NotificationBarEvent;
import com.zenlanor.abeachpatrolassistant.ui.EnterActivity;
import com.zenlanor.abeachpatrolassistant.ui.MainActivity;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.BacklogActivity;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.HaveDonActivity;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyYHPushIntentService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        try {

            WLog.e("友盟服务开启");
            // The body extra holds the raw JSON of the push; a missing or empty body ends the call
            // with no notification shown.
            String message = intent.getStringExtra("body");
            if (message == null || TextUtils.isEmpty(message))
                return;
            // new JSONObject throws on malformed text; the outer catch then logs it and nothing is
            // posted.
            JSONObject jsonObject = new JSONObject(message);
            final UMessage msg = new UMessage(jsonObject);

            WLog.e(message);
            NotificationManager manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setTicker(msg.ticker);
            builder.setContentTitle(msg.title);
            builder.setContentText(msg.text);
            builder.setSmallIcon(R.mipmap.icon_512);
            builder.setAutoCancel(true);

            builder.setVibrate(new long[]{100, 200, 100, 200});
            builder.setDefaults(Notification.DEFAULT_ALL);

            // The extra map is serialized to JSON and read back as a NotificationBarEvent, so its
            // entries become that event's fields; a conversion that yields null takes the
            // main-screen branch below.
            Map<String, String> extra = msg.extra;
            if (extra != null) {
                    String extraJson = JsonUtils.objectToString(extra);
                NotificationBarEvent notificationBarEvent = JsonUtils.stringToObject(extraJson, NotificationBarEvent.class);
                  /*
                * 如果没有用户信息通通进入登录界面
                * 检测到有用户信息
                * 获取消息类型
                * 如果是提醒进入首页
                * 如果是【处理完成】跳到【已处理】界面，其他类型跳到【未处理】界面
                *
                * */
                if (User.getUser() != null && !TextUtils.isEmpty(User.getUser().getUserId())) {
                    // Reached only when a user with a non-empty user id is stored; without one,
                    // the tap always leads to EnterActivity, whatever the extras hold.
                    if (notificationBarEvent != null) {//推送有数据
                        // The push text is copied into the event so that a receiver of the sticky
                        // post gets the message body along with the extra fields.
                        notificationBarEvent.setText(msg.text);
                        String messageType = notificationBarEvent.getMessageType();
                        // The broadcast goes out for every converted event before the type check,
                        // so it is sent even when messageType matches no case.
                        Intent boroad = new Intent("android.intent.action.CART_BROADCAST");
                        LocalBroadcastManager.getInstance(MyYHPushIntentService.this).sendBroadcast(boroad);
                        // A switch on a null String throws NullPointerException, so null becomes
                        // "". That value, like any unmatched type, leaves no content intent set,
                        // and a tap then only dismisses the notification through auto-cancel.
                        switch (messageType == null ? "" : messageType) {
                            // Example: "提醒" opens MainActivity without posting the event; "处理完成"
                            // posts it and opens HaveDonActivity; "上报", "委派", "督办" and "公众举报" post
                            // it and open BacklogActivity.
                            case "提醒":
                                Intent intent1  = new Intent(context,MainActivity.class);
                                PendingIntent pIntent1 = PendingIntent.getActivity(context,1,intent1,0);
                                builder.setContentIntent(pIntent1);
                                WLog.e("提醒");
                                break;
                            case "上报":
                                // postSticky keeps this event as the latest of its type in
                                // EventBus, so a subscriber that registers after the tap still
                                // receives it.
                                EventBus.getDefault().postSticky(notificationBarEvent);
                                Intent intent3  = new Intent(context,BacklogActivity.class);
                                PendingIntent pIntent3 = PendingIntent.getActivity(context,1,intent3,0);
                                builder.setContentIntent(pIntent3);
                                break;
                            case "委派":
                                Intent intent4  = new Intent(context,BacklogActivity.class);
                                EventBus.getDefault().postSticky(notificationBarEvent);
                                PendingIntent pIntent4 = PendingIntent.getActivity(context,1,intent4,0);
                                builder.setContentIntent(pIntent4);
                                break;
                            case "督办":
                                Intent intent5  = new Intent(context,BacklogActivity.class);
                                EventBus.getDefault().postSticky(notificationBarEvent);
                                PendingIntent pIntent5 = PendingIntent.getActivity(context,1,intent5,0);
                                builder.setContentIntent(pIntent5);
                                break;
                            case "公众举报":
                                Intent intent6  = new Intent(context,BacklogActivity.class);
                                EventBus.getDefault().postSticky(notificationBarEvent);
                                PendingIntent pIntent6 = PendingIntent.getActivity(context,1,intent6,0);
                                builder.setContentIntent(pIntent6);
                                break;
                            case "处理完成":
                                Intent intent7  = new Intent(context,HaveDonActivity.class);
                                EventBus.getDefault().postSticky(notificationBarEvent);
                                PendingIntent pIntent7 = PendingIntent.getActivity(context,1,intent7,0);
                                builder.setContentIntent(pIntent7);
                                break;
                        }

                    } else {//推送没有数据
                        WLog.e("跳到首页");
                        Intent intenta = new Intent(context, MainActivity.class);
                        PendingIntent pIntent = PendingIntent.getActivity(context, 1, intenta, 0);
                        builder.setContentIntent(pIntent);
                    }
                } else {
                    //没有用户就进入登录界面
                    WLog.e("没有登录");
                    Intent intenta = new Intent(context, EnterActivity.class);
                    PendingIntent pIntent = PendingIntent.getActivity(context, 1, intenta, 0);
                    builder.setContentIntent(pIntent);

                }


            } else {//推送没有附加数据
                // For pushes without extras, the same login split applies: a stored user id opens
                // MainActivity, otherwise EnterActivity.
                if (User.getUser() != null && !TextUtils.isEmpty(User.getUser().getUserId())) {
                    WLog.e("跳到首页");
                Intent intenta = new Intent(context,MainActivity.class);
                PendingIntent pIntent = PendingIntent.getActivity(context,1,intenta,0);
                builder.setContentIntent(pIntent);
                } else {
                    //没有用户就进入登录界面
                    WLog.e("没有登录");
                    Intent intenta = new Intent(context,EnterActivity.class);
                    PendingIntent pIntent = PendingIntent.getActivity(context,1,intenta,0);
                    builder.setContentIntent(pIntent);

                }


            }
            Notification build = builder.build();
            // The notification id is fixed at 1, so each new push replaces the one already in the
            // bar instead of stacking.
            manger.notify(1, build);

            // The custom payload is parsed only for logging, after notify, so a non-JSON custom
            // string throws into the catch without undoing the notification already posted.
            if (msg.custom != null) {
                JSONObject jsonObject1 = new JSONObject(msg.custom);
                WLog.json(jsonObject1.toString());
            }


        } catch (Exception e) {
            // Every failure from the steps above ends here; only the exception's message is passed
            // on.
            WLog.e(e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
