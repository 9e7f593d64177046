/*
 * Shows the home tab by inflating its layout. It keeps no state beyond the root view, makes no
 * requests, and its onResume only defers to the base class.
 */
package cn.com.misano.android.view;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.misano.android.R;

public class HomeFragment extends Fragment {
	
    private View rootView;
	
	public HomeFragment() {
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home, container, false);
		
		return rootView;
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
}
