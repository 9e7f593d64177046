/*
 * Parses the reply listing per-channel limits into BankChannel parcelables and posts them to the
 * TaskHandler with what code 164. Each element of the trimmed JSON array supplies code, name,
 * hMaxAmount, maxNum, maxAmount, mMaxAmount and memo. All of these are kept as strings with no
 * number parsing, so values reach the model exactly as the server wrote them. A null or empty
 * reply sends status 2, a failure sends status 1 with its text, and a stopped callback suppresses
 * everything.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import java.util.ArrayList;
import model.BankChannel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public final class LimitListHandler extends NetworkTask
{

	public LimitListHandler( TaskHandler handler , TaskCallback callback )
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

				ArrayList<BankChannel> dataList = new ArrayList<BankChannel>();
				JSONArray array = JSON.parseArray( data.toString().trim() );
				// The loop runs once per array element; a missing key leaves that field null
				// rather than skipping the element.
				for ( int i = 0 ; i < array.size() ; i++ )
				{
					BankChannel model = new BankChannel( Parcel.obtain() );

					JSONObject object = JSON.parseObject( array.get( i ).toString() );
					String code = object.getString( "code" );
					String name = object.getString( "name" );
					String hMaxAmount = object.getString( "hMaxAmount" );
					String maxNum = object.getString( "maxNum" );
					String maxAmount = object.getString( "maxAmount" );
					String mMaxAmount = object.getString( "mMaxAmount" );
					String memo = object.getString( "memo" );

					model.setCode( code );
					model.setName( name );
					model.setHMaxAmount( hMaxAmount );
					model.setMaxNum( maxNum );
					model.setMaxAmount( maxAmount );
					model.setMMaxAmount( mMaxAmount );
					model.setMemo( memo );

					dataList.add( model );
				}
				bundle.putParcelableArrayList( "data" , dataList );
			}
			message.setData( bundle );
			message.what = 164;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null )
			{
				this.listener.onTaskFinished( this , null );
			}
		}
	}

	/**
	 * A failure keeps the server's text under "data" with status 1 and uses the same what code as
	 * success, leaving status to tell the two outcomes apart.
	 */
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
			message.what = 164;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null )
			{
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
