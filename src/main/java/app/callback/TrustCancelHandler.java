/*
 * Posts the result of one task as a Message with what 172 to the task handler, then notifies an
 * optional listener. Neither callback does anything once callback.isRunning() is false.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

/**
 * 只返回状态
 */
public final class TrustCancelHandler extends NetworkTask {

	public TrustCancelHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			// Progress is hidden first, so the receiver can show its own result right away.
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			// Reports only presence of a reply: status 2 for null or empty, 0 otherwise. The body
			// is never passed on.
			if ( ( data == null ) || ( "".equals( data ) ) ) {
				bundle.putInt( "status" , 2 );
			} else {
				bundle.putInt( "status" , 0 );
			}
			message.setData( bundle );
			// Both outcomes use what 172. Only failure, status 1, carries "data".
			message.what = 172;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}

	@Override
	protected final void onFailure( String data ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putInt( "status" , 1 );
			// The receiver gets the raw failure text under "data", next to status 1.
			bundle.putString( "data" , data );
			message.setData( bundle );
			message.what = 172;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				// Called with a null result; the outcome reaches the listener only through the
				// message.
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
