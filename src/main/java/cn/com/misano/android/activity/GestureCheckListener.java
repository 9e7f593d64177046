/*
 * When the screen turns on and a session is logged in, finds that user's stored gesture in the
 * local database. If one is found, it opens GestureEditActivity with gestureType 5, but only while
 * the app is in the foreground. It sets the session's gesture-started flag to "1" before starting
 * the screen. While the flag stays "1", later screen-on events skip the screen.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.misano.android.user.User;

import java.util.List;

import net.tsz.afinal.FinalDb;
import app.util.ScreenStateListener;

/**
 * 首页 - 手势锁检查监听
 */
final class GestureCheckListener implements ScreenStateListener {
    final HomeActivity activity;

    GestureCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScreenOn() {
        if (activity.sessionManager.isLoggedIn()) {
            activity.gesture = "";
            FinalDb db = FinalDb.create(activity, "mygesture.db", true);
            List<User> users = db.findAll(User.class);
            // activity.gesture starts empty and takes the gesture of the last stored User whose
            // mobile matches the session's. With no match it stays empty and nothing opens.
            for (int i = 0; i < users.size(); i++) {
                User user = users.get(i);
                if (user.getMobile().equals(activity.sessionManager.getMobile())) {
                    activity.gesture = user.getGesture();
                }
            }
            System.out.println("HomeActivity 113");
            if (!activity.gesture.equals("") && !"1".equals(activity.sessionManager.getGestureStarted())) {
                if (!HomeActivity.isAppInBackground(activity)) {
                    activity.sessionManager.setGestureStarted("1");
                    Bundle bundle = new Bundle();
                    bundle.putInt("gestureType", 5);
                    Intent intent = new Intent(activity, GestureEditActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    // After the gesture screen starts, a home-key flag of "1" is reset to "0".
                    if (activity.sessionManager.getHomeKeyPressed() != null
                            && "1".equals(activity.sessionManager.getHomeKeyPressed())) {
                        activity.sessionManager.setHomeKey("0");
                    }
                }
            }
        }
    }
}
