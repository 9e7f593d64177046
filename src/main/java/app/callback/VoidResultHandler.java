package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;

/**
 * Reports only whether the call returned anything: status 0 for a non-empty reply, 2 for null or
 * empty, 1 for failure.
 */
public final class VoidResultHandler extends NetworkTask
{

	public VoidResultHandler( TaskHandler handler , TaskCallback callback )
	{
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String str )
	{
		if ( callback.isRunning() )
		{
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			// The body of a non-empty reply is never passed on.
			if ( ( str == null ) || ( "".equals( str ) ) )
			{
				localBundle.putInt( "status" , 2 );
			} else
			{
				localBundle.putInt( "status" , 0 );
			}
			localMessage.setData( localBundle );
			// Both outcomes use what 18.
			localMessage.what = 18;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null )
			{
				this.listener.onTaskFinished( this , null );
			}
		}
	}

	@Override
	protected final void onFailure( String str )
	{
		if ( callback.isRunning() )
		{
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			localBundle.putInt( "status" , 1 );
			localBundle.putString( "data" , str );
			localMessage.setData( localBundle );
			localMessage.what = 18;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null )
			{
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
