/*
 * Converts the bank card list reply into BankCardInfo parcelables and posts them to the
 * TaskHandler with what code 176. The success reply is trimmed and parsed as a JSON array. Each
 * element becomes one card carrying its bank, card number, holder name and channel fields, and the
 * cards keep their array order. Null or empty replies send status 2 with no list, failures send
 * status 1 with the raw text, and nothing is sent once the callback has stopped running.
 */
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
	protected final void onSuccess( String data ) {
		if ( callback.isRunning() ) {
			callback.setProgressVisible( false );
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			if ( ( data == null ) || ( "".equals( data ) ) ) {
				bundle.putInt( "status" , 2 );
			} else {
				bundle.putInt( "status" , 0 );

				ArrayList<BankCardInfo> dataList = new ArrayList<BankCardInfo>();
				JSONArray array = JSON.parseArray( data.toString().trim() );
				// An empty array "[]" yields an empty list that is still sent with status 0, so
				// status alone does not tell whether any cards exist.
				for ( int i = 0 ; i < array.size() ; i++ ) {
					BankCardInfo model = new BankCardInfo( Parcel.obtain() );

					JSONObject object = JSON.parseObject( array.get( i ).toString() );
					String bankCode = object.getString( "bankCode" );
					String bankName = object.getString( "bankName" );
					String cardNo = object.getString( "cardNo" );
					String name = object.getString( "name" );
					String channelName = object.getString( "channelName" );
					String channelCode = object.getString( "channelCode" );

					model.setBankCode( bankCode );
					model.setBankName( bankName );
					model.setCardNo( cardNo );
					model.setName( name );
					model.setChannelName( channelName );
					model.setChannelCode( channelCode );
					dataList.add( model );
				}
				bundle.putParcelableArrayList( "data" , dataList );
			}
			message.setData( bundle );
			message.what = 176;
			this.taskHandler.sendMessage( message );
			// The listener, when one is set, hears of completion only after the message is queued,
			// and is given a null result on both paths.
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
			message.what = 176;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
