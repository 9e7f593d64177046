/*
 * Returns an empty "value" extra to the caller of InputActivity and finishes it, on the starting
 * intent captured at construction.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 输入Activity - 返回空值点击监听
 */
final class InputEmptyConfirmClickListener implements View.OnClickListener {
    final InputActivity activity;
    Intent intent;
    Bundle extras;

    InputEmptyConfirmClickListener(InputActivity activity) {
        this.activity = activity;
        // intent and extras are fetched once here and reused by every click.
        this.intent = activity.getIntent();
        this.extras = new Bundle();
    }

    @Override
    public void onClick(View v) {
        // The result code equals fromFlag for 0, 1 or 2. Any other fromFlag matches no case, so
        // the tap does nothing and the activity stays open.
        switch (activity.fromFlag) {
            case 0:
                extras.putString("value", "");
                intent.putExtras(extras);
                activity.setResult(0, intent);
                activity.finish();
                break;
            case 1:
                extras.putString("value", "");
                intent.putExtras(extras);
                activity.setResult(1, intent);
                activity.finish();
                break;
            case 2:
                extras.putString("value", "");
                intent.putExtras(extras);
                activity.setResult(2, intent);
                activity.finish();
                break;
        }
    }
}
