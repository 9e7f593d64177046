/*
 * Shows a menu of nine rows that share one click listener, and runs the share flow.
 * requestShareInfo configures the shareRequest built in onCreate and enqueues it with TaskManager.
 * The reply arrives in onSuccess under message code 194, which stores the ShareInfo. onSuccess
 * then either starts a FileDownloadTask for the share icon or opens the share menu at once.
 * showShareMenu fills a OnekeyShare from that ShareInfo and the static shareImagePath.
 */
package cn.com.misano.android.view;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.NoticeCallback;
import cn.com.misano.android.R;
import cn.com.misano.android.base.BaseFragment;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import app.handler.TaskHandler;
import model.ShareInfo;
import app.task.TaskManager;

public class MoreFragment extends BaseFragment {
	TextView websiteText;
	TextView phoneText;

	String                imageFileName;
	NoticeCallback        shareRequest;
	private TaskHandler    responseListener;
	/**
	 * While true, onSuccess starts no icon download.
	 */
	boolean               loading           = false;

	/**
	 * Static, so all instances share it; passed to OnekeyShare as the path of the share image.
	 */
	public static String  shareImagePath;
	private ShareInfo     shareInfo;

	// menu rows
	private LinearLayout	menuRow1;
	private LinearLayout	menuRow2;
	private LinearLayout	menuRow3;
	private LinearLayout	menuRow4;
	private LinearLayout	menuRow5;
	private LinearLayout	menuRow6;
	private LinearLayout	menuRow7;
	private LinearLayout	menuRow8;
	private LinearLayout	menuRow9;

	/* root view */
	private View         	rootView;

	/**
	 * One listener instance, built with this fragment, handles clicks on all nine rows.
	 */
	private View.OnClickListener clickListener = new MenuClickListener(this);
	
	
	/**
	 * Needs shareInfo, which onSuccess sets from the share-info reply. The share text is the
	 * description followed directly by the link, with no separator.
	 */
	final void showShareMenu() {
		String title = shareInfo.getTitle();
		String desc = shareInfo.getContent();
		// shared link
		String link = shareInfo.getLink();
		// content for share
		String text = desc + link;
		// The SDK is initialised with the host activity each time before the share dialog is
		// built.
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		// close single sign on	
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(link);
		oks.setText(text);
		oks.setImagePath(shareImagePath);
		oks.setUrl(link);
		oks.setComment("");
		oks.setSite(getTag());
		oks.setSiteUrl(link);
		// show UI
		oks.show(getActivity());

	}

	static void requestShareInfo(MoreFragment fragment) {
		// The progress shown here is dismissed in onSuccess when the reply with code 194 arrives.
		fragment.showProgress();
		fragment.shareRequest.setPath("info/share");
		fragment.shareRequest.enableEncryption();
		fragment.shareRequest.disableSigning();
		fragment.shareRequest.setAttachSession(false);
		fragment.shareRequest.cancel();
		// 194 is the code onSuccess switches on to pick up this reply.
		fragment.shareRequest.setMessageWhat(194);
		fragment.shareRequest.addParam("os", "android");
		fragment.shareRequest.addParam("v", "1.2");
		fragment.shareRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(fragment.shareRequest);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment hands the view back for its container to
		// attach.
		rootView = inflater.inflate(R.layout.fragment_setting, container, false);

		menuRow1 = (LinearLayout) rootView.findViewById( R.id.menuRow1);
		menuRow2 = (LinearLayout) rootView.findViewById( R.id.menuRow2);
		menuRow3 = (LinearLayout) rootView.findViewById( R.id.menuRow3);
		menuRow4 = (LinearLayout) rootView.findViewById( R.id.menuRow4);
		menuRow5 = (LinearLayout) rootView.findViewById( R.id.menuRow5);
		menuRow6 = (LinearLayout) rootView.findViewById( R.id.menuRow6);

		websiteText  = (TextView) rootView.findViewById(R.id.menuName);
		phoneText = (TextView) rootView.findViewById(R.id.menuCacheText);

		menuRow7 = (LinearLayout) rootView.findViewById( R.id.menuRow7);
		menuRow8 = (LinearLayout) rootView.findViewById( R.id.menuRow8);
		menuRow9 = (LinearLayout) rootView.findViewById( R.id.menuRow9);

		
		menuRow1.setOnClickListener( clickListener );		
		menuRow2.setOnClickListener( clickListener );		
		menuRow3.setOnClickListener( clickListener );	
		menuRow4.setOnClickListener( clickListener );	
		menuRow6.setOnClickListener( clickListener );		
		menuRow5.setOnClickListener( clickListener );	
		menuRow7.setOnClickListener( clickListener );	
		menuRow8.setOnClickListener( clickListener );	
		menuRow9.setOnClickListener( clickListener );

		return rootView;
	}

	/**
	 * shareRequest is created here, so requestShareInfo must run only after onCreate.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// response listener
		this.responseListener = new TaskHandler(this);
		// bind notice callback handler
		shareRequest = new NoticeCallback(responseListener, this);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle data = msg.getData();
		switch (msg.what) {
		case 194:
			dismissProgress();
			shareInfo = (ShareInfo) data.getSerializable("data");
			// start show share UI
			if (!shareInfo.getIcon().equals("")) {
				// With an icon URL the icon is first downloaded under the name share_logo.jpg;
				// without one the share menu opens at once.
				if (!loading) {
					new FileDownloadTask(this).execute(shareInfo.getIcon(), "share_logo.jpg");
				}
			} else {
				showShareMenu();
			}
			break;
		default:
			break;
		}
	}
}
