package cn.com.misano.android.activity;

/**
 * Reloads the branch list one page at a time.
 */
final class BranchRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2{

    
    @Override
    public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        // Resets to page 1.
        activity.clearBranches();
        activity.page = 1;
        activity.requestBranches();
    }
    
    @Override
    public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        // The list is cleared before the next page loads, so it holds only the latest page.
        activity.clearBranches();
        activity.page += 1;
        activity.requestBranches();
    }
    
    final BranchBranchActivity activity;
    
    BranchRefreshListener(BranchBranchActivity branchbranchactivity)
    {
        activity = branchbranchactivity;
    }
}
