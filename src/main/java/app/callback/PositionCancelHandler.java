/*
 * Posts one Message with what 187 to the task handler when a task ends, then notifies the optional
 * listener. Both callbacks do nothing once callback.isRunning() is false.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

/**
 * Reports only whether the call returned anything: 0 for a non-empty reply, 2 for null or empty, 1
 * for failure.
 */
public final class PositionCancelHandler extends NetworkTask {

	public PositionCancelHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			// Progress is hidden before the result is posted.
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			if ( ( data == null ) || ( "".equals( data ) ) ) {
				bundle.putInt( "status" , 2 );
			} else {
				bundle.putInt( "status" , 0 );
			}
			message.setData( bundle );
			// Both outcomes use what 187.
			message.what = 187;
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
			// Only failure forwards the raw text; a successful reply's body is dropped after the
			// empty check.
			bundle.putString( "data" , data );
			message.setData( bundle );
			message.what = 187;
			this.taskHandler.sendMessage( message );
			// The listener gets a null result, so it learns only that the task ended.
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
