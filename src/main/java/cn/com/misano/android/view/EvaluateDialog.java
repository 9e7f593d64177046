/*
 * A dialog in the Theme_Page_Dialog style that shows the evaluation menu layout. onCreate finds
 * its dismiss area and its evaluation button and gives both the same EvaluateDialogClickListener,
 * which uses the stored context to start an activity.
 */
package cn.com.misano.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.com.misano.android.R;

public final class EvaluateDialog extends Dialog {

    Context context;

    public EvaluateDialog(Context context) {

          super(context, R.style.Theme_Page_Dialog);

          this.context = context;

    }

    private Button evaluateButton;
    
    private RelativeLayout dismissLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
          super.onCreate(savedInstanceState);

          setContentView(R.layout.dialog_evaluation_menu);

          this.dismissLayout = (RelativeLayout) findViewById(R.id.layout_dismiss);
          
          this.evaluateButton = (Button) this.findViewById(R.id.button_menu_evaluation);
          
          this.dismissLayout.setOnClickListener(this.clickListener);
          
          this.evaluateButton.setOnClickListener(this.clickListener);

    }

    /**
     * A field initializer, so it runs during construction and is already set when onCreate
     * attaches it to both views.
     */
    private View.OnClickListener clickListener = new EvaluateDialogClickListener(this);

}
