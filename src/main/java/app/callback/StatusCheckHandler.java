/*
 * Reports the outcome of a status check to the TaskHandler with what code 186, ignoring any reply
 * content. Success sends status 0 with no data, even for a null or empty reply. Failure sends
 * status 1 with the raw text under "data".
 */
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
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			// 无论返回内容如何都视为成功
			bundle.putInt( "status" , 0 );
			message.setData( bundle );
			// Both outcomes share what code 186, so only the status value distinguishes them.
			message.what = 186;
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
			message.what = 186;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
