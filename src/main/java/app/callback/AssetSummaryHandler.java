/*
 * Posts the asset summary reply to the caller's TaskHandler as a Message with what code 195. A
 * non-empty success reply is parsed as a JSON object, and its totalAsset, todayIncome and
 * sumIncome values are trimmed into an AssetInfo stored under "data" with status 0. A null or
 * empty reply sends status 2 alone, and a failure forwards the server text with status 1. Both
 * paths are skipped entirely once the callback reports it is not running.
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
 * 资产汇总
 */
public final class AssetSummaryHandler extends NetworkTask {

	public AssetSummaryHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			// The progress indicator is hidden before the message is built, so it also goes away
			// for empty replies.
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
				model.setTotalAsset( totalAsset.toString().trim() );
				model.setTodayIncome( todayIncome.toString().trim() );
				model.setSumIncome( sumIncome.toString().trim() );
				bundle.putParcelable( "data" , model );
			}
			message.setData( bundle );
			message.what = 195;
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
			message.what = 195;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
