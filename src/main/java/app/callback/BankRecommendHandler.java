/*
 * Converts the bank recommendation reply into RecommendInfo parcelables and posts them to the
 * TaskHandler with what code 163. The trimmed success reply is parsed as a JSON array, and each
 * element's code, name and recommend strings fill one model, kept in reply order. The list goes
 * under "data" with status 0. A null or empty reply sends status 2 with no list, and a failure
 * forwards its text with status 1. Nothing is done once the callback stops running.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import java.util.ArrayList;
import model.RecommendInfo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 银行推荐信息
 */
public final class BankRecommendHandler extends NetworkTask {

	public BankRecommendHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			// The raw reply, null included, is printed to standard output before any check, so it
			// appears even when status 2 is sent.
			System.out.println( "result = " + data );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			if ( ( data == null ) || ( "".equals( data ) ) ) {
				bundle.putInt( "status" , 2 );
			} else {
				bundle.putInt( "status" , 0 );

				ArrayList<RecommendInfo> dataList = new ArrayList<RecommendInfo>();
				JSONArray array = JSON.parseArray( data.toString().trim() );
				for ( int i = 0 ; i < array.size() ; i++ ) {
					RecommendInfo model = new RecommendInfo( Parcel.obtain() );

					JSONObject object = JSON.parseObject( array.get( i ).toString() );
					String code = object.getString( "code" );
					String name = object.getString( "name" );
					String recommend = object.getString( "recommend" );

					model.setCode( code );
					model.setName( name );
					model.setRecommend( recommend );
					dataList.add( model );
				}
				bundle.putParcelableArrayList( "data" , dataList );
			}
			message.setData( bundle );
			message.what = 163;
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
			message.what = 163;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
