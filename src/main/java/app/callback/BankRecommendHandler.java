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
	protected final void onSuccess( String str ) {
		// The reply is dropped unless the callback still reports running.
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			System.out.println( "result = " + str );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			// A null or empty reply gives status 2 with no data. Anything else gives status 0 and
			// a RecommendInfo list under "data", even when the array is empty.
			if ( ( str == null ) || ( "".equals( str ) ) ) {
				localBundle.putInt( "status" , 2 );
			} else {
				localBundle.putInt( "status" , 0 );

				ArrayList<RecommendInfo> dateList = new ArrayList<RecommendInfo>();
				JSONArray arrays = JSON.parseArray( str.toString().trim() );
				for ( int i = 0 ; i < arrays.size() ; i++ ) {
					RecommendInfo modle = new RecommendInfo( Parcel.obtain() );

					JSONObject object = JSON.parseObject( arrays.get( i ).toString() );
					String code = object.getString( "code" );
					String name = object.getString( "name" );
					String recommend = object.getString( "recommend" );

					modle.setCode( code );
					modle.setName( name );
					modle.setRecommend( recommend );
					dateList.add( modle );
				}
				localBundle.putParcelableArrayList( "data" , dateList );
			}
			localMessage.setData( localBundle );
			// Success and failure both use what 163, so receivers read "status" to tell them
			// apart.
			localMessage.what = 163;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}

	@Override
	protected final void onFailure( String str ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			// Failure sends status 1 with the raw failure text under "data".
			localBundle.putInt( "status" , 1 );
			localBundle.putString( "data" , str );
			localMessage.setData( localBundle );
			localMessage.what = 163;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
