package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 风险评测等级
 */
public final class RiskLevelHandler extends NetworkTask {

	public RiskLevelHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String str ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			if ( ( str == null ) || ( "".equals( str ) ) ) {
				localBundle.putInt( "status" , 2 );
			} else {
				localBundle.putInt( "status" , 0 );
				// Only the "level" field is kept and posted as a plain string under "data". The
				// rest of the object is ignored.
				JSONObject object = JSON.parseObject( str.toString() );
				String level = object.getString( "level" );
				localBundle.putString( "data" , level );
			}

			localMessage.setData( localBundle );
			// Both outcomes use what 162, so "data" is the level on status 0 and the failure text
			// on status 1.
			localMessage.what = 162;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}

	@Override
	protected final void onFailure( String str ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			localBundle.putInt( "status" , 1 );
			localBundle.putString( "data" , str );
			localMessage.setData( localBundle );
			localMessage.what = 162;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
