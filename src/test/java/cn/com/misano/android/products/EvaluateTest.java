/*
 * Walks a user with no risk level from a product's buy button through the risk questionnaire to
 * its result screen. The buy button shows an evaluation dialog whose button starts the
 * questionnaire, and the last answer starts the result screen. The new level is then checked in
 * the result screen's extras, on the server's user and in the session store.
 */
package cn.com.misano.android.products;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.EvaluateActivity;
import cn.com.misano.android.activity.EvaluateResultActivity;
import cn.com.misano.android.activity.ProductDetailsActivity;
import cn.com.misano.android.manager.SessionStore;
import cn.com.misano.android.view.EvaluateDialog;
import sapp.State;

/** A user without a risk level is sent to the test, answers it, and gets the level. */
public class EvaluateTest extends ProductTestBase {

	@Test
	public void aUserWithoutALevelTakesTheTestAndKeepsTheLevel() {
		State.User u = signedInUser("-1", 2000000, true);
		ProductDetailsActivity details = ProductDetailsTest.openDetails("P001");
		click(details.findViewById(R.id.product_details_buy));
		EvaluateDialog dialog = awaitDialog(EvaluateDialog.class);
		click(dialog.findViewById(R.id.button_menu_evaluation));
		Intent toTest = nextStarted(details);
		assertEquals(EvaluateActivity.class.getName(), toTest.getComponent().getClassName());

		EvaluateActivity test = open(EvaluateActivity.class, toTest);
		ListView options = (ListView) test.findViewById(R.id.evaluate_lv_answer);
		TextView title = (TextView) test.findViewById(R.id.txt_center);
		// The answers score 2, 3, 4 and 5: a mean of 3.5, level 4.
		for (int q = 1; q <= 4; q++) {
			final String heading = "风险等级评估(" + q + "/4)";
			await(() -> heading.equals(title.getText().toString()) && options.getAdapter() != null);
			assertEquals(5, options.getCount());
			tapPosition(options, q);
		}
		Intent next = awaitStarted(test);
		assertEquals(EvaluateResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4", next.getStringExtra("strLevelResult"));
		// The level reaches the server's user record and the session store, as well as the result
		// screen's extras.
		assertEquals("4", u.riskLevel);
		assertEquals("4", SessionStore.getInstance().getRiskLevel());

		EvaluateResultActivity result = open(EvaluateResultActivity.class, next);
		assertEquals("4", ((TextView) result.findViewById(R.id.tv_levelresult)).getText().toString());
		// The retry button starts the questionnaire again.
		click(result.findViewById(R.id.evaluaterresualt_btn_retry));
		assertEquals(EvaluateActivity.class.getName(), nextStarted(result).getComponent().getClassName());
	}
}
