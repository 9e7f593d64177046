/*
 * Base FragmentActivity that adds shared setup and helpers to screens. onCreate registers the
 * activity with AppManager, which onDestroy undoes, and it also opens the gesture database and
 * records the screen size. The progress dialog runs through managed dialog id 0:
 * showProgressDialog calls showDialog(0), which leads to onCreateDialog. The TaskCallback methods
 * dismiss that dialog and report results. onResume may start GestureEditActivity when a logged-in
 * user comes back after pressing Home and has a stored gesture.
 */
package cn.com.misano.android.framework.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.AppManager;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.GestureEditActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.manager.SessionStore;
import cn.com.misano.android.user.User;
import cn.com.misano.android.view.MessageDialog;

import app.handler.TaskCallback;

import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class BaseActivity extends FragmentActivity implements TaskCallback {

    private AlertDialog progressDialog;
    /**
     * Set when onCreateDialog builds the dialog; showProgressDialog uses it to decide whether a
     * dialog is already on screen.
     */
    private AlertDialog visibleDialog;

    public SessionStore sessionManager;
    public FinalDb database;

    private boolean progressShowing;
    private boolean cancelable;

    public int screenWidth; 
    public int screenHeight;
    
    /**
     * Message text put into the dialog when showProgressDialog is called while the dialog is
     * already showing.
     */
    private int messageResId = R.string.progress_message;
    /**
     * Read by ChangePasswordSubmitListener: 0 selects the login-password checks and 1 selects the
     * six-character checks.
     */
    public int passwordMode;
    
    public BaseActivity() {
        // Getting the singleton here sets sessionManager before onCreate or onResume reads it.
        sessionManager = SessionStore.getInstance();
    }

    /** 以最省内存的方式来读取本地资源的图片 */
	public static Bitmap decodeRawBitmap(Context context, int resId) {
	  	BitmapFactory.Options options = new BitmapFactory.Options();
	  	// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 100×100 image takes
	  	// 20000 bytes rather than 40000.
	  	options.inPreferredConfig = Bitmap.Config.RGB_565;
	  	options.inPurgeable = true;
		options.inInputShareable = true;
		//获取资源图
		InputStream stream = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(stream,null,options);
	}
    
    // 描述 ：打开新activity的同时附带参数
    // * 参数 ：新Activity的Class，绑定包。
    // * 返回值 ：无
    public final void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Any requestCode of 0 or more starts for a result: openActivityForResult passes 1, while
        // openActivityWithExtras passes -1 for a plain start.
        if (requestCode >= 0) {
        	startActivityForResult(intent, requestCode);
        } else {
        	startActivity(intent);
        }

    }

    // 描述 ：打开新activity
    // * 参数 ：新Activity的Class
    // * 返回值 ：无
    public final void openActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        // Intent.FLAG_ACTIVITY_CLEAR_TOP 如果栈中存在这个Activity，则不会产生新的Activity，这个Activity实例会被带到栈顶
        // Intent.FLAG_ACTIVITY_SINGLE_TOP 如果栈中Activity已经是栈顶， 则不会重新启动，否则就重新启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public final void openActivityForResult(Class<?> clazz) {
		launchActivity(clazz, null, 1);
    }

    public final void openActivityWithRequest(Class<?> clazz, Bundle extras, int requestCode) {
    	launchActivity(clazz, extras, requestCode);
    }

    public final void openActivityWithExtras(Class<?> clazz, Bundle extras) {
    	launchActivity(clazz, extras, -1);
    }

    
    // 描述 ：显示马上对话框
    // * 参数 ：无
    // * 返回值 ：无
    public final void showProgressDialog() {
        // There are three cases. If the dialog is showing, only its message is updated. If it
        // exists but is hidden, it is dismissed and shown again through showDialog(0). If there is
        // none yet, showDialog(0) runs directly. visibleDialog stays set after dismissal.
        if (visibleDialog != null && visibleDialog.isShowing()) {
        	visibleDialog.setMessage(getString(messageResId));
            return;
        } else if (visibleDialog != null && !visibleDialog.isShowing()) {
        	dismissProgressDialog();
        }
        progressShowing = true;
        // The platform calls onCreateDialog(0) only the first time; after that it shows the cached
        // managed dialog until removeDialog(0) drops it.
        showDialog(0);
    }

    // 描述 ：移除对话框
    // * 参数 ：无
    // * 返回值 ：无
    public final void dismissProgressDialog() {
        // progressShowing is not changed here, so isRunning can still report true after this call.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    // 描述 ：隐藏手机屏幕的键盘
    // * 参数 ：无
    // * 返回值 ：无
    public final void hideKeyboard() {

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus() returns null; the exception that follows is
            // caught and printed below.
            if (inputMethodManager.isActive())
            	inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken()
                               , InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSessionInvalid() {
        dismissProgressDialog();
        ToastHelper.makeText(this, "登录状态失效， 请重新登录！").show();
        sessionManager.clearSession();
        AppManager.finishAll();
        Bundle bundle = new Bundle();
        bundle.putInt("fromActivity", 0);
        // This is a plain start with no result, made after every tracked activity has been
        // finished.
        launchActivity(LoginActivity.class, bundle, -1);
    }

    @Override
    public final boolean isRunning() {
        return progressShowing;
    }

    @Override
    public void onSuccess(Message message) {
        if (progressShowing) {
            ToastHelper.makeText(this, "执行成功").show();
        }
    }

    @Override
    public final void setProgressVisible(boolean flag) {
        progressShowing = flag;
    }

    @Override
    public void onFailure(Message message) {
        dismissProgressDialog();
        // Failures are shown in a MessageDialog holding the bundle's "data" text, not in a toast.
        new MessageDialog(this, message.getData().getString("data")).show();
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
        ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
    }

    @Override
    public void onError() {
        dismissProgressDialog();
        ToastHelper.makeText(this, "网络不给力，请稍候再试！").show();
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the removal in onDestroy, so AppManager.finishAll reaches every live
		// subclass.
		AppManager.addActivity(this);//把此activity返回activity集合
		System.out.println("################BaseActivity:"
				+ this.getClass().getSimpleName());
		database = FinalDb.create(this, "mygesture.db", true);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}
    
    // 只在第一次创建加载对话框时返回它，之后返回 null
    @Override
    protected Dialog onCreateDialog(int id) {
    	// This branch is reached again only after removeDialog(0). In that case it shows the
    	// existing dialog itself and returns null, so no new managed dialog is registered.
    	if (progressDialog == null) {
    		progressDialog = new AlertDialog.Builder(this).create();
    		progressDialog.show();
    		progressDialog.setContentView(R.layout.progress_layout);

    		if (cancelable) {
    			progressDialog.setCancelable(true);
    		} else {
    			progressDialog.setCancelable(false);
    		}
    		visibleDialog = progressDialog;
    		return progressDialog;
    	} else {
    		progressDialog.show();
    	}
    	return null;
    }

    //设置接口回调函数：
    public void onLoadMoreClick(View v) {
    }

    public void onLoadMoreAppear(View v) {
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.finishActivity(this);//退出后，此activity从集合中移除
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


    @Override
	protected void onResume() {
    	
    	// The welcome page and the gesture screen skip the gesture check, so GestureEditActivity
    	// never relaunches itself.
    	if (this.getClass().getSimpleName() != null
				&& this.getClass().getSimpleName().equals("WelcomePageActivity")){
    		super.onResume();
    	}else if (this.getClass().getSimpleName() != null
				&& this.getClass().getSimpleName().equals("GestureEditActivity")){
    		super.onResume();
    	}else{
    		if(sessionManager.isLoggedIn()){
    			// The session's Home-key flag must be "1" for the gesture screen to be considered.
    			if ("1".equals(sessionManager.getHomeKeyPressed()) ) { //返回之前按了Home键
    				
    				String gesture = "";
    				FinalDb db = FinalDb.create(this, "mygesture.db", true);
    				List<User> users = db.findAll(User.class);
    				// Scans every stored user, and the last one whose mobile matches the session
    				// wins. An empty gesture means no gesture is stored.
    				for (int i = 0; i < users.size(); i++) {
    					User user = users.get(i);
    					if (user.getMobile().equals(sessionManager.getMobile()) ){ 
    						gesture = user.getGesture();
    					}
    				}
    				// A stored gesture starts GestureEditActivity with gestureType 5. Setting
    				// gestureStarted to "1" stops other screens resuming at the same time from
    				// starting it again, and the Home flag is reset to "0".
    				if (!gesture.equals("") && !"1".equals(sessionManager.getGestureStarted()) ) {
    					System.out.println("BaseActivity 126");
    					sessionManager.setGestureStarted("1"); //不让重复启动手势密码
    					sessionManager.setHomeKey("0");
    					
    					Bundle bundle = new Bundle();
    					bundle.putInt("gestureType", 5);
    					Intent intent = new Intent(this, GestureEditActivity.class);
    					intent.putExtras(bundle);
    					startActivity(intent);
    				}
    			}
    		}
    		// super.onResume() is called in all three branches; here it runs after the gesture
    		// check.
    		super.onResume();
    	}
	}
    
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
		  switch (event.getAction()) {  
          case MotionEvent.ACTION_DOWN: {  
        	  break;  
          }  
          case MotionEvent.ACTION_UP: {   
              break;  
          }  
          case MotionEvent.ACTION_MOVE:{  
        	  float y = event.getY();  
        	  float startY = 0.0f;  
              // startY is always 0, so this fires on any move whose Y is more than 100 pixels.
              if (y - startY > 100) {//下滑  
                	  this.hideKeyboard();
              }   
              break;  
          }
		  }
          // The event is still passed to the platform after the keyboard check.
          return super.onTouchEvent(event);  
  }

}
