/*
 * Turns the server's reply for one announcement into a message for the caller's TaskHandler, using
 * what code 191. A non-empty success reply is parsed as a JSON object, and its id, title, content
 * and time go into an Announcement stored under "data" with status 0. A null or empty reply sends
 * status 2 with no data, and a failure forwards its text with status 1. Nothing happens at all
 * once the callback reports it is no longer running.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import model.Announcement;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 系统公告回调
 */
public final class AnnouncementHandler extends NetworkTask {

	public AnnouncementHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			// Only null and "" count as empty here; a reply of only spaces goes on to JSON
			// parsing.
			if ( ( data == null ) || ( "".equals( data ) ) ) {
				bundle.putInt( "status" , 2 );
			} else {
				bundle.putInt( "status" , 0 );

				Announcement model = new Announcement( Parcel.obtain() );
				JSONObject object = JSON.parseObject( data );
				String id = object.getString( "id" );
				String title = object.getString( "title" );
				String content = object.getString( "content" );
				String time = object.getString( "time" );

				model.setId( id );
				model.setTitle( title );
				model.setContent( content );
				model.setTime( time );
				bundle.putParcelable( "data" , model );
			}
			message.setData( bundle );
			message.what = 191;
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
			message.what = 191;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
