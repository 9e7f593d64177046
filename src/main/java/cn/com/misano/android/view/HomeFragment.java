package cn.com.misano.android.view;

import android.support.v4.app.e_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.misano.android.R;

/**
 * Home tab fragment that only inflates R.layout.home and keeps no state beyond its root view.
 */
public class HomeFragment extends e_2 {
	
    private View rootView;
	
	public HomeFragment() {
	}
	
	@Override
	public final View a(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.home, container, false);
		
		return rootView;
	}
	
	@Override
	public final void p() {
		super.p();
	}
}
