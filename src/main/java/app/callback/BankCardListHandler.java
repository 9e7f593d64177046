package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import java.util.ArrayList;
import model.BankCardInfo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 银行卡列表
 */
public final class BankCardListHandler extends NetworkTask {

	public BankCardListHandler( TaskHandler handler , TaskCallback callback ) {
		super( handler , callback );
	}

	@Override
	protected final void onSuccess( String str ) {
		// The reply is ignored unless the callback still reports running. A null or empty reply
		// gives status 2 with no data.
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message localMessage = Message.obtain();
			Bundle localBundle = new Bundle();
			if ( ( str == null ) || ( "".equals( str ) ) ) {
				localBundle.putInt( "status" , 2 );
			} else {
				localBundle.putInt( "status" , 0 );

				// Items keep the order of the reply array, and each holds the six card fields read
				// below.
				ArrayList<BankCardInfo> dateList = new ArrayList<BankCardInfo>();
				JSONArray arrays = JSON.parseArray( str.toString().trim() );
				for ( int i = 0 ; i < arrays.size() ; i++ ) {
					BankCardInfo modle = new BankCardInfo( Parcel.obtain() );

					JSONObject object = JSON.parseObject( arrays.get( i ).toString() );
					String bankCode = object.getString( "bankCode" );
					String bankName = object.getString( "bankName" );
					String cardNo = object.getString( "cardNo" );
					String name = object.getString( "name" );
					String channelName = object.getString( "channelName" );
					String channelCode = object.getString( "channelCode" );

					modle.setBankCode( bankCode );
					modle.setBankName( bankName );
					modle.setCardNo( cardNo );
					modle.setName( name );
					modle.setChannelName( channelName );
					modle.setChannelCode( channelCode );
					dateList.add( modle );
				}
				localBundle.putParcelableArrayList( "data" , dateList );
			}
			localMessage.setData( localBundle );
			// Success and failure share what 176, so "status" decides what "data" holds: a card
			// list on 0, a string on 1.
			localMessage.what = 176;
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
			localMessage.what = 176;
			this.handler2.sendMessage( localMessage );
			if ( this.listener != null ) {
				// The finish notice always comes after the message is sent, and only when a
				// handler was given.
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
