/*
 * Pull-to-refresh handler for the branch list, which drives paging through BranchBranchActivity's
 * page field. In both directions it first turns off the loading dialog, then sets page, and only
 * then calls requestBranches.
 */
package cn.com.misano.android.activity;

final class BranchRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2{

    
    @Override
    public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        BranchBranchActivity.disableLoadingDialog(activity);
        // Pulling down restarts at page 1, while each pull-up moves one page further, so three
        // pull-ups after a refresh ask for page 4.
        activity.page = 1;
        activity.requestBranches();
    }
    
    @Override
    public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        // Later pages load without the blocking dialog and are appended to the list.
        BranchBranchActivity.disableLoadingDialog(activity);
        activity.page += 1;
        activity.requestBranches();
    }
    
    final BranchBranchActivity activity;
    
    BranchRefreshListener(BranchBranchActivity branchBranchActivity)
    {
        activity = branchBranchActivity;
    }
}
