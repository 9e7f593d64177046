package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

/**
 * 状态检查回调
 */
public final class StatusCheckHandler extends NetworkTask {

	public StatusCheckHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String str ) {
		// Nothing is sent unless the callback still reports running.
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			if ( str != null ) {
				if ( "".equals( str ) ) {
				}
			}
			// 无论返回内容如何都视为成功
			localBundle.putInt( "status" , 0 );
			localMessage.setData( localBundle );
			// Both outcomes use what 186. Only status 1 carries "data", which holds the failure
			// text.
			localMessage.what = 186;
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
			localMessage.what = 186;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
