/*
 * Reports only whether a call succeeded and whether its reply was empty, using what code 18.
 * Success sends status 0 for a non-empty reply and status 2 for a null or empty one, without
 * reading the content. Failure sends status 1 with the raw text under "data".
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

public final class VoidResultHandler extends NetworkTask
{

	public VoidResultHandler( TaskHandler handler , TaskCallback callback )
	{
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String data )
	{
		// If the callback is no longer running, the reply is dropped: no progress change, no
		// message and no listener call.
		if ( callback.isRunning() )
		{
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			if ( ( data == null ) || ( "".equals( data ) ) )
			{
				bundle.putInt( "status" , 2 );
			} else
			{
				bundle.putInt( "status" , 0 );
			}
			message.setData( bundle );
			message.what = 18;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null )
			{
				this.listener.onTaskFinished( this , null );
			}
		}
	}

	@Override
	protected final void onFailure( String data )
	{
		if ( callback.isRunning() )
		{
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putInt( "status" , 1 );
			bundle.putString( "data" , data );
			message.setData( bundle );
			message.what = 18;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null )
			{
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
