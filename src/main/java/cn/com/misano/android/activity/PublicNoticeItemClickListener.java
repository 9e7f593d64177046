/*
 * Opens NoticeDetailActivity for a tapped row in PublicNoticeActivity's list, passing the matching
 * notice Category's id as a Serializable under the key "id".
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.Category;

/**
 * 列表项点击事件监听器
 */
final class PublicNoticeItemClickListener implements AdapterView.OnItemClickListener
{
    final PublicNoticeActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param publicNoticeActivity context
     */
    PublicNoticeItemClickListener(final PublicNoticeActivity publicNoticeActivity)
    {
        super();
        activity = publicNoticeActivity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
        final int position, final long id)
    {
        // The list position is shifted down by one before indexing notices: position 2 reads
        // notices.get(1).
        int pos = position - 1;
        // When notices is empty, the tap does nothing.
        if (activity.notices.size() > 0)
        {
            Category category = (Category) activity.notices.get(pos);
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", category.getId());
            activity.openActivityWithExtras(NoticeDetailActivity.class, bundle);
        }
    }
}
