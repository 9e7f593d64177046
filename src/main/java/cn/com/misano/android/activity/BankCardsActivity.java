/*
 * Lists the bound bank cards passed in the launching intent and unbinds the first of them through
 * the bank/unbind path. onCreate reads the card list from the extras and shows it. unbindCard
 * copies the first card's details, adds the password from its caller and the session token, and
 * enqueues the StatusOnlyHandler with message code 177. onSuccess closes the dialog; on status 0
 * it also shows a toast and finishes. The static instance field points at the most recently
 * created screen.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import adapter2.NamedAdapter;
import app.callback.StatusOnlyHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import model.BankCardInfo;

import java.util.ArrayList;

public class BankCardsActivity extends BaseActivity {
	
	private NavigationBarView navigationBar;
	private ListView cardList;
	private NamedAdapter adapter;
	private Button unbindButton;	
	/**
	 * Replaced in onCreate by the list from the extras when extras are present; unbindCard reads
	 * its entry at index 0.
	 */
	ArrayList<BankCardInfo> cards = new ArrayList<BankCardInfo>();
	private TaskHandler taskHandler;
	private StatusOnlyHandler statusHandler;
	/**
	 * Set to the latest created screen in onCreate so other code can reach it. It is never cleared
	 * here.
	 */
	public static BankCardsActivity instance;

	private final String ICBC_CODE = "0002";
	private String channelCode;
	private String name;
	private String bankCode;
	private String cardNo;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcards);
		taskHandler = new TaskHandler(this);
		statusHandler = new StatusOnlyHandler(taskHandler, this);
		instance = this;
		
		navigationBar = (NavigationBarView) findViewById(R.id.bankcards_navigationbar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_title_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("银行卡管理");
		unbindButton = (Button)findViewById(R.id.unbind_card_button);
		
		cardList = (ListView)findViewById(R.id.bankcard_list);

		adapter = new NamedAdapter(this, cards);
		
		navigationBar.getLeftIcon().setOnClickListener(new BankCardsCloseListener(this));
		unbindButton.setOnClickListener(unbindListener);

		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// Without extras the list gets no adapter and cards stays empty.
		if (data != null) {
			cards = data.getParcelableArrayList("BoundedBankCardBeans");
			adapter = new NamedAdapter(this, cards);
			cardList.setAdapter(adapter);
		}
	}

	@Override
	public final void onSuccess(Message msg) {

		Bundle data = msg.getData();

		// 177 matches the code set in unbindCard.
		if (msg.what == 177) {

			super.dismissProgressDialog();
			int status = data.getInt("status");
			
			// Only status 0 counts as success. Any other value just closes the dialog and leaves
			// the screen open.
			if (status == 0) {
				ToastHelper.makeText(this, "银行卡解绑成功！").show();
				finish();
			}
		}
	}
	
	/**
	 * Built during field initialisation, before onCreate runs, and attached to the unbind button
	 * in onCreate.
	 */
	private View.OnClickListener unbindListener = new BankCardsClickListener(this);

	/**
	 * Only the first card is unbound. cards must hold at least one entry, or get(0) throws.
	 */
	public final void unbindCard(String password) {
		
		this.password = password;
		this.channelCode = cards.get(0).getChannelCode();
		this.name = cards.get(0).getName();
		this.bankCode = cards.get(0).getBankCode();
		this.cardNo = cards.get(0).getCardNo();
		
		super.showProgressDialog();
		statusHandler.setPath("bank/unbind");
		statusHandler.enableEncryption();
		statusHandler.disableSigning();
		// Unlike the listing requests, this one attaches the session and sends the session token.
		statusHandler.setAttachSession(true);
		statusHandler.cancel();
		statusHandler.setMessageWhat(177);

		statusHandler.addParam("password", this.password);
		statusHandler.addParam("channelCode", this.channelCode);
		statusHandler.addParam("name", this.name);
		statusHandler.addParam("bankCode", this.bankCode);
		statusHandler.addParam("cardNo", this.cardNo);
		statusHandler.addParam("os",  "android");
		statusHandler.addParam("v", "1.2");
		statusHandler.addParam("token", sessionManager.getToken());

		TaskManager.getInstance().enqueue(statusHandler);
	}


}
