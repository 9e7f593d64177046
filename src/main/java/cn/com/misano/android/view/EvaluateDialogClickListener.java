/*
 * Handles the two views of EvaluateDialog: the dismiss area only closes the dialog, while the
 * evaluation button starts EvaluateActivity and then closes it.
 */
package cn.com.misano.android.view;

import android.content.Intent;
import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.EvaluateActivity;

final class EvaluateDialogClickListener implements View.OnClickListener {
	
	final EvaluateDialog evaluateDialog;

	EvaluateDialogClickListener(EvaluateDialog evaluateDialog) {
		this.evaluateDialog = evaluateDialog;
	}

	public void onClick(View v) {
		
		Intent intent = new Intent();

        switch (v.getId()) {
        
        case R.id.layout_dismiss:
      	  
      	  this.evaluateDialog.dismiss();
      	  
      	  break;
          
        case R.id.button_menu_evaluation:
      	  
      	  intent.setClass(this.evaluateDialog.context, EvaluateActivity.class);
      	  
      	  // Started from the context given to the dialog rather than the dialog itself, which is
      	  // why EvaluateDialog keeps that field.
      	  this.evaluateDialog.context.startActivity(intent);
      	  
      	  this.evaluateDialog.dismiss();

			  break;
      }
		
	}

}
