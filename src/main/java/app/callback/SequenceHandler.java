/*
 * Extracts a single seq string from the reply and posts it to the TaskHandler with what code 174.
 * A non-empty success reply is parsed as a JSON object, and its seq value goes under "data" with
 * status 0. A null or empty reply sends status 2 with no data, and a failure forwards its text
 * with status 1. When the callback is no longer running, the reply is dropped and the listener is
 * not called.
 */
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
	protected final void onSuccess( String data )
	{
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
				JSONObject object = JSON.parseObject( data.toString() );
				String seq = object.getString( "seq" );
				// seq is sent as text exactly as read, with no conversion to a number.
				bundle.putString( "data" , seq );
			}
			message.setData( bundle );
			message.what = 174;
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
			message.what = 174;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null )
			{
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
