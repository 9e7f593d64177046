/*
 * Runs a risk-level questionnaire one question at a time, then submits the collected answers.
 * onCreate queues an anonymous request for the questions under code 161. onSuccess stores the
 * reply and calls showQuestion, which sets the "(index/total)" title, picks the current question
 * and its options, and hands the view update to EvaluateInitRunnable on the UI thread.
 * submitAnswers sends the answer string with the token under code 162; the reply's level text is
 * saved into the session and passed on to EvaluateResultActivity. The package-visible fields
 * (question list, options, index, answer) can be read and changed by the listener and runnable
 * built with this activity.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import adapter2.CheckableAdapter;
import app.callback.RiskLevelHandler;
import app.callback.SecurityQuestionHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.RiskLevelQuestion;

import java.util.ArrayList;

public class EvaluateActivity extends BaseActivity {

    private NavigationBarView navigationBar;
    private TaskHandler apiClient;
    private SecurityQuestionHandler riskLevelQuestionRequest;

    RiskLevelHandler riskLevelSubmitRequest;

    ListView listView;
    TextView questionText;

    /**
     * Null until the first reply arrives, so onSuccess checks for null before clearing it.
     */
    ArrayList questions;
    CheckableAdapter adapter;

    RiskLevelQuestion question;
    ArrayList options;


    private String levelResult;

    // 1-based index of the question on screen
    int questionIndex = 1;
    /**
     * Starts empty; submitAnswers sends whatever this holds at that moment.
     */
    String answer = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate);

        apiClient = new TaskHandler(this);
        riskLevelQuestionRequest = new SecurityQuestionHandler(apiClient, this);
        riskLevelSubmitRequest = new RiskLevelHandler(apiClient, this);

        super.showProgressDialog();

        riskLevelQuestionRequest.setPath("account/riskLevelQuestion");
        riskLevelQuestionRequest.enableEncryption();
        riskLevelQuestionRequest.disableSigning();
        riskLevelQuestionRequest.setAttachSession(false);
        riskLevelQuestionRequest.cancel();
        riskLevelQuestionRequest.setMessageWhat(161);

        riskLevelQuestionRequest.addParam("os", "android");
        riskLevelQuestionRequest.addParam("v", "1.2");
        riskLevelQuestionRequest.addParam("token", null);

        TaskManager.getInstance().enqueue(riskLevelQuestionRequest);

        navigationBar = (NavigationBarView) this.findViewById(R.id.evaluate_nav_bar);
        navigationBar.setLeftIconVisibility(View.VISIBLE);
        navigationBar.setLeftIconResource(R.drawable.back);

        navigationBar.setCenterLabelVisibility(View.VISIBLE);
        navigationBar.setCenterText("");

        listView = (ListView) this.findViewById(R.id.evaluate_lv_answer);
        // The adapter is still null here, so the list shows nothing until an adapter is set later.
        listView.setAdapter(adapter);

        questionText = (TextView) this.findViewById(R.id.tv_question);
        questionText.setText("");

        navigationBar.getLeftIcon().setOnClickListener(new EvaluateBackListener(this));

        listView.setOnItemClickListener(new EvaluateItemClickListener(this));
    }

    final void submitAnswers() {
        super.showProgressDialog();

        riskLevelSubmitRequest.setPath("account/riskLevelSubmit");
        riskLevelSubmitRequest.enableEncryption();
        riskLevelSubmitRequest.disableSigning();
        riskLevelSubmitRequest.setAttachSession(true);
        riskLevelSubmitRequest.cancel();
        riskLevelSubmitRequest.setMessageWhat(162);

        riskLevelSubmitRequest.addParam("answer", answer);
        riskLevelSubmitRequest.addParam("os", "android");
        riskLevelSubmitRequest.addParam("v", "1.2");
        riskLevelSubmitRequest.addParam("token", sessionManager.getToken());

        TaskManager.getInstance().enqueue(riskLevelSubmitRequest);
    }

    @Override
    public final void onSuccess(Message message) {
        Bundle bundle = message.getData();
        Bundle resultBundle = new Bundle();

        if (message.what == 161) {

            super.dismissProgressDialog();

            if (questions != null && questions.size() > 0) {
                // Calling removeAll with the list itself empties the old list before the field is
                // pointed at the reply's list.
                questions.removeAll(questions);
            }
            questions = bundle.getParcelableArrayList("data");

            showQuestion();
        }


        if (message.what == 162) {
            super.dismissProgressDialog();

            levelResult = bundle.getString("data");

            // Rewrites the whole session: the new level result goes in the fourth slot and "1" in
            // the eighth, and every other value is read back from the current session, so it stays
            // unchanged.
            sessionManager.saveSession(sessionManager.getAccount(), sessionManager.getMobile(),
                    sessionManager.getUserName(), levelResult, sessionManager.getBankCard(),
                    sessionManager.getPasswordSet(), sessionManager.getToken(), "1",
                    sessionManager.getIdCard());

            // Naming this screen as the caller makes the result screen hide its back icon and send
            // the back key to the home tabs.
            resultBundle.putString("fromActivity", "EvaluateActivity");
            resultBundle.putString("strLevelResult", levelResult);
            launchActivity(EvaluateResultActivity.class, resultBundle, -1);
        }

    }

    final void showQuestion() {
        navigationBar.setCenterText(
                "风险等级评估(" + questionIndex + "/" + questions.size() + ")");

        // questionIndex is 1-based, so subtracting 1 gives the list position; for example,
        // question 3 of 10 reads element 2. An index past the end, or an empty list, throws here.
        question = (RiskLevelQuestion) questions.get(questionIndex - 1);

        options = question.getAnswerList();

        // The title above is set directly, but the option list and question text are updated
        // through the runnable on the UI thread.
        runOnUiThread(new EvaluateInitRunnable(this));
    }

}
