/*
 * Lets a component be told to turn its loading state on or off.
 */
package cn.com.misano.android.view;

public interface LoadingCallback {
	
	public void setLoading(boolean loading);

}
