package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

/**
 * 只返回状态
 */
public final class StatusOnlyHandler4 extends NetworkTask {

	public StatusOnlyHandler4( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String str ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			// Reports only presence of a reply: status 2 for null or empty, 0 otherwise. The body
			// is never passed on.
			if ( ( str == null ) || ( "".equals( str ) ) ) {
				localBundle.putInt( "status" , 2 );
			} else {
				localBundle.putInt( "status" , 0 );
			}
			localMessage.setData( localBundle );
			// Both outcomes use what 172. Only failure, status 1, carries "data".
			localMessage.what = 172;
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
			localMessage.what = 172;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
