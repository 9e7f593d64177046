/*
 * Shows a list of banks fetched from the server. onCreate shows a progress dialog and enqueues a
 * "bank/list" request tagged with message what 163. onSuccess reacts only to that what: it closes
 * the dialog, takes the "data" list from the message bundle, and hands it to a RecommendAdapter on
 * the list view. Item taps go to SelectBankItemClickListener and the back icon to
 * SelectBankCloseListener.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import adapter2.RecommendAdapter;
import app.callback.BankRecommendHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

import java.util.ArrayList;

public class SelectBankActivity extends BaseActivity
{
	private NavigationBarView navigationBar; // 导航栏
	private ListView bankListView;
	ArrayList banks ;
	private TaskHandler requestContext;
	private BankRecommendHandler bankRequest;
	private RecommendAdapter bankAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bank);
		
		// 网络请求
		this.requestContext = new TaskHandler(this);
		this.bankRequest = new BankRecommendHandler(this.requestContext, this);

		// 显示消息提示框
		super.showProgressDialog();
		this.bankRequest.setPath("bank/list");
		this.bankRequest.enableEncryption();
		this.bankRequest.disableSigning();
		// No session is attached and the token parameter is null, so this request carries no login
		// identity.
		this.bankRequest.setAttachSession(false);
		this.bankRequest.cancel();
		// onSuccess compares message.what against this 163, so the two values must change
		// together.
		this.bankRequest.setMessageWhat(163);
		this.bankRequest.addParam("os", "android");// 手机操作系统类型
		this.bankRequest.addParam("v", "1.2");// 接口版本
		this.bankRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(this.bankRequest);
		
		// 导航栏绑定
		navigationBar = (NavigationBarView) findViewById(R.id.select_bnak_naviBar);

		// 设置导航栏左侧标志设置图标
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_left);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("查找银行");
		bankListView = (ListView) findViewById(R.id.bank_list);
		// 设置导航栏左侧标志设置图标监听器
		navigationBar.getLeftIcon().setOnClickListener(
				new SelectBankCloseListener(this));
		bankListView.setOnItemClickListener(new SelectBankItemClickListener(this));
	}
	@Override
	public final void onSuccess(Message message)
	{

		Bundle bundle = message.getData();
		// Replies with any other what fall through without closing the progress dialog.
		if (message.what == 163)
		{ // 银行列表请求
			super.dismissProgressDialog();
			// getParcelableArrayList returns null when the bundle has no "data" key, and in that
			// case the adapter is built with a null list.
			this.banks = bundle.getParcelableArrayList("data");
			this.bankAdapter = new RecommendAdapter(SelectBankActivity.this,this.banks);
            this.bankListView.setAdapter(this.bankAdapter);

		}
		
	}
}
