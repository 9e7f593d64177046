/*
 * Handles taps on the home screen's four bottom tabs and their icons, switches HomeActivity's
 * visible tab and then restyles the tab bar.
 */
package cn.com.misano.android.activity;

import android.view.View;

import cn.com.misano.android.R;
import app.util.ClickDebouncer;

/**
 * 首页底部导航点击监听器
 */
final class HomeTabClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickDebouncer reports as rapid are dropped before any tab state changes.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mainTabHome:
                // Tab taps set currentTab to 0 for home, 1 for transfer, 2 for account and 3 for
                // more. Home, transfer and more also set fromActivity to 5, 6 and 7, while the
                // account tab leaves it unchanged.
                activity.currentTab = 0;
                activity.fromActivity = 5;
                activity.showHomeTab();
                break;
            // An icon tap switches its tab as the tab's own tap does.
            case R.id.mainTabIconHome:
                activity.switchTab(0);
                break;
            case R.id.mainTabWhip:
                activity.currentTab = 1;
                activity.fromActivity = 6;
                activity.showTransferTab();
                break;
            case R.id.mainTabIconWhip:
                activity.switchTab(1);
                break;
            case R.id.mainTabAccount:
                activity.currentTab = 2;
                activity.showAccountTab();
                break;
            case R.id.mainTabIconAccount:
                activity.switchTab(2);
                break;
            case R.id.mainTabMore:
                activity.currentTab = 3;
                activity.fromActivity = 7;
                activity.showMoreTab();
                break;
            case R.id.mainTabIconMore:
                activity.switchTab(3);
                break;
        }
        // Runs after every branch, including a tap on an id that no case matches.
        activity.updateTabStyles();
    }
}
