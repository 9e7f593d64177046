/*
 * Shows a list of bank channels in a dialog and hands row taps to BankChannelClickListener. That
 * listener reads type and items back from this dialog to decide where the chosen channel goes. The
 * list view, listener and adapter are built in onCreate, so the constructor only stores the data.
 */
package cn.com.misano.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import adapter2.TextAdapter;
import cn.com.misano.android.R;

/**
 * 银行渠道选择对话框
 *
 */
public final class BankChannelDialog extends Dialog {
	int type;// 点击类型：0.绑定银行卡/1.入金
	ArrayList items;// 列表数据
	private Context context;
	private ListView listView;
	private TextAdapter adapter;

	public BankChannelDialog(final Context context, final ArrayList items,
			final int type) {
		super(context);
		this.context = context;
		this.type = type;
		// The same list object backs both the adapter and the click listener, so a row position
		// maps straight to an item.
		this.items = items;
	}

	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bank_channel);
		this.setTitle("银行渠道选择:");
		this.listView = (ListView) this.findViewById(R.id.bank_channel_lv);
		this.listView
				.setOnItemClickListener(new BankChannelClickListener(this));
		// 创建适配器视图：
		this.adapter = new TextAdapter(this.context, this.items);
		this.listView.setAdapter(this.adapter);
	}
}
