/*
 * Delivers the asset overview reply to the caller's TaskHandler as a Message with what code 166. A
 * non-empty success reply is parsed as a JSON object, and its totalAsset, todayIncome and
 * sumIncome strings are trimmed into an AssetInfo stored under "data" with status 0. A null or
 * empty reply gives status 2, and a failure passes its text on with status 1. Nothing is sent, and
 * the listener is not told, unless the callback is still running when the reply arrives.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import model.AssetInfo;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 资产概况
 */
public final class AssetOverviewHandler extends NetworkTask {

	public AssetOverviewHandler( TaskHandler handler ,
		TaskCallback callback ) {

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
				String totalAsset = object.getString( "totalAsset" );
				String todayIncome = object.getString( "todayIncome" );
				String sumIncome = object.getString( "sumIncome" );

				AssetInfo model = new AssetInfo( Parcel.obtain() );
				// Trimming strips surrounding whitespace from each amount before it is stored, so
				// " 12.50 " is kept as "12.50".
				model.setTotalAsset( totalAsset.toString().trim() );
				model.setTodayIncome( todayIncome.toString().trim() );
				model.setSumIncome( sumIncome.toString().trim() );
				bundle.putParcelable( "data" , model );
			}
			message.setData( bundle );
			message.what = 166;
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
			message.what = 166;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
