/*
 * Shows the risk level passed in the "strLevelResult" extra and picks its back behaviour from the
 * "fromActivity" extra. When opened by EvaluateActivity, the back icon is hidden and the back key
 * returns to HomeActivity on its first tab, clearing the screens above it; otherwise back simply
 * finishes this screen. Both buttons share one click listener built with this activity.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class EvaluateResultActivity extends BaseActivity {

    private NavigationBarView navigationBar;
    private Button homeButton;
    private Button retryButton;
    private TextView levelText;


    private LinearLayout rootLayout;

    private String fromActivity;
    private String levelResult;

    private View.OnClickListener buttonClickListener = new EvaluateResultClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_result);

        Bundle extras = this.getIntent().getExtras();

        if (extras != null) {
            fromActivity = extras.getString("fromActivity");
            levelResult = extras.getString("strLevelResult");
        }
        navigationBar = (NavigationBarView) this.findViewById(R.id.evaluaterresualt_nav_bar);
        // Comparing from the literal tolerates a null extra, which falls to the else branch and
        // shows the back icon.
        if ("EvaluateActivity".equals(fromActivity)) {
            navigationBar.setLeftIconVisibility(View.GONE);
        } else {
            navigationBar.setLeftIconVisibility(View.VISIBLE);
            navigationBar.setLeftIconResource(R.drawable.back);
        }

        navigationBar.setCenterLabelVisibility(View.VISIBLE);
        navigationBar.setCenterText("风险等级");

        homeButton = (Button) this.findViewById(R.id.evaluaterresualt_btn_returnhome);
        retryButton = (Button) this.findViewById(R.id.evaluaterresualt_btn_retry);
        levelText = (TextView) this.findViewById(R.id.tv_levelresult);
        levelText.setText(levelResult);

        // The background is decoded from a raw bitmap resource and wrapped in a drawable before
        // being applied to the root layout.
        BitmapDrawable background = new BitmapDrawable(
                decodeRawBitmap(this, R.drawable.background_success));
        rootLayout = (LinearLayout) this.findViewById(R.id.registersuccess_container_layout);
        rootLayout.setBackgroundDrawable(background);

        navigationBar.getLeftIcon().setOnClickListener(new EvaluateResultBackListener(this));

        homeButton.setOnClickListener(buttonClickListener);
        retryButton.setOnClickListener(buttonClickListener);

    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Coming straight from the questionnaire: return to the first home tab
            if ("EvaluateActivity".equals(fromActivity)) {

                // Switches the tab on the existing HomeActivity instance before the intent is
                // sent, so HomeActivity.instance must already be set.
                HomeActivity.instance.switchTab(0);

                Bundle bundle = new Bundle();
                bundle.putInt("fromActivity", 0);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, HomeActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, the running HomeActivity is reused and
                // everything above it is finished, rather than a new HomeActivity being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                finish();
            }
        }

        // Returns false for every key, including back, so this method never reports the event as
        // consumed.
        return false;
    }
}
