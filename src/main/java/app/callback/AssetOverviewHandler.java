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
	protected final void onSuccess( String str ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			// A null or empty reply gives status 2 with no data.
			if ( ( str == null ) || ( "".equals( str ) ) ) {
				localBundle.putInt( "status" , 2 );
			} else {
				localBundle.putInt( "status" , 0 );

				// Parsing matches the asset summary reply: three string fields, each trimmed; for
				// example " 88.00 " becomes "88.00".
				JSONObject object = JSON.parseObject( str.toString() );
				String totalAsset = object.getString( "totalAsset" );
				String todayIncome = object.getString( "todayIncome" );
				String sumIncome = object.getString( "sumIncome" );

				AssetInfo model = new AssetInfo( Parcel.obtain() );
				model.setTotalAsset( totalAsset.toString().trim() );
				model.setTodayIncome( todayIncome.toString().trim() );
				model.setSumIncome( sumIncome.toString().trim() );
				localBundle.putParcelable( "data" , model );
			}
			localMessage.setData( localBundle );
			// Both outcomes use what 166, so "status" tells an AssetInfo apart from failure text.
			localMessage.what = 166;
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
			localBundle.putInt( "status" , 1 );
			localBundle.putString( "data" , str );
			localMessage.setData( localBundle );
			localMessage.what = 166;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
