/*
 * Reads the user's risk assessment level from the reply and posts it to the TaskHandler with what
 * code 162. On a non-empty success the JSON object's level value is sent as a plain string under
 * "data" with status 0. Null or empty replies send status 2, and failures send the raw text with
 * status 1. A stopped callback suppresses both the message and the listener call.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 风险评测等级
 */
public final class RiskLevelHandler extends NetworkTask {

	public RiskLevelHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			if ( ( data == null ) || ( "".equals( data ) ) ) {
				bundle.putInt( "status" , 2 );
			} else {
				bundle.putInt( "status" , 0 );
				JSONObject object = JSON.parseObject( data.toString() );
				// A reply object without a level key gives a null level, which is still sent with
				// status 0.
				String level = object.getString( "level" );
				bundle.putString( "data" , level );
			}

			message.setData( bundle );
			message.what = 162;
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
			message.what = 162;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
