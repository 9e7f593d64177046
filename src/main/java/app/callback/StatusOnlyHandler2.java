package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

/**
 * 只返回状态
 */
public final class StatusOnlyHandler2 extends NetworkTask {

	public StatusOnlyHandler2( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String str ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			// 仅在返回内容为空时写入状态
			if ( ( str == null ) || ( "".equals( str ) ) ) {
				localBundle.putInt( "status" , 0 );
			}
			// A non-empty reply has no "status" key, and Bundle.getInt("status") returns its
			// default 0 for it.
			localMessage.setData( localBundle );
			// Both outcomes use what 175. Only failure carries "data".
			localMessage.what = 175;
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
			localMessage.what = 175;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
