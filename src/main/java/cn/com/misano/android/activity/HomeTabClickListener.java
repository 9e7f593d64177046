package cn.com.misano.android.activity;

import android.view.View;

import cn.com.misano.android.R;
import app.util.ClickDebouncer;

/**
 * 首页底部导航点击监听器
 */
final class HomeTabClickListener implements View.OnClickListener {
    /**
     * Handles the bottom tabs by view id. Index 0 is home, 1 transfer, 2 account and 3 more,
     * matching both currentTab and tabIcons.
     */
    final HomeActivity activity;

    HomeTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickDebouncer reports as rapid returns here, so updateTabStyles is skipped
        // as well.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.home_tab:
                activity.currentTab = 0;
                activity.fromActivity = 5;
                activity.showHomeTab();
                break;
            // An icon tap is forwarded to tabIcons[0] with callOnClick instead of switching the
            // tab directly.
            case R.id.home_tab_home_tab_icon:
                activity.tabIcons[0].callOnClick();
                break;
            case R.id.transfer_tab:
                activity.currentTab = 1;
                activity.fromActivity = 6;
                activity.showTransferTab();
                break;
            case R.id.home_tab_transfer_tab_icon:
                activity.tabIcons[1].callOnClick();
                break;
            // The account tab leaves fromActivity unchanged, unlike the other three tabs.
            case R.id.account_tab:
                activity.currentTab = 2;
                activity.showAccountTab();
                break;
            case R.id.home_tab_account_tab_icon:
                activity.tabIcons[2].callOnClick();
                break;
            case R.id.more_tab:
                activity.currentTab = 3;
                activity.fromActivity = 7;
                activity.showMoreTab();
                break;
            case R.id.home_tab_more_tab_icon:
                activity.tabIcons[3].callOnClick();
                break;
        }
        // Runs for every id that gets past the debounce check, including ids no case matches.
        activity.updateTabStyles();
    }
}
