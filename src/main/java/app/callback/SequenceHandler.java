package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public final class SequenceHandler extends NetworkTask
{

	public SequenceHandler( TaskHandler handler , TaskCallback callback )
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
			// A null or empty reply gives status 2 with no data.
			if ( ( str == null ) || ( "".equals( str ) ) )
			{
				localBundle.putInt( "status" , 2 );
			} else
			{
				localBundle.putInt( "status" , 0 );
				// Only "seq" is kept and posted as a string under "data". Other fields in the
				// object are dropped.
				JSONObject object = JSON.parseObject( str.toString() );
				String seq = object.getString( "seq" );
				localBundle.putString( "data" , seq );
			}
			localMessage.setData( localBundle );
			// Both outcomes use what 174, so "data" is the seq on status 0 and the failure text on
			// status 1.
			localMessage.what = 174;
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
			localMessage.what = 174;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null )
			{
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
