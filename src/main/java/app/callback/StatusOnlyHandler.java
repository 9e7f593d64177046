/*
 * Sends the result of a call whose reply carries no payload to the TaskHandler with what code 177.
 * A failure sends status 1 with the raw text, and nothing is sent once the callback stops running.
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
public final class StatusOnlyHandler extends NetworkTask {

	public StatusOnlyHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			// 仅在返回内容为空时写入状态
			if ( ( data == null ) || ( "".equals( data ) ) ) {
				bundle.putInt( "status" , 0 );
			}
			// A non-empty success reply is neither parsed nor stored, so that message carries an
			// empty bundle with no status entry, unlike the status 0 sent for an empty reply.
			message.setData( bundle );
			message.what = 177;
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
			bundle.putString( "data" , data );
			message.setData( bundle );
			message.what = 177;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
