package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

/**
 * 只返回状态
 */
public final class StatusOnlyHandler extends NetworkTask {

	public StatusOnlyHandler( TaskHandler handler , TaskCallback callback ) {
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
			// A non-empty reply is sent with no "status" key. Bundle.getInt("status") then returns
			// its default 0, the same value as an empty reply.
			localMessage.setData( localBundle );
			// Both outcomes use what 177. Only failure carries "data".
			localMessage.what = 177;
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
			localMessage.what = 177;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
