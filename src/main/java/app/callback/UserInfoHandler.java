/*
 * Turns the user profile reply into a LoginResult parcelable and posts it to the TaskHandler with
 * what code 15. The trimmed reply is parsed as one JSON object, and account, mobile, name, idCard,
 * riskLevel, bankCard, isSetPassword and token are copied over as strings. A null or empty reply
 * sends status 2 with no data, and a failure sends status 1 with the raw text. A stopped callback
 * suppresses both the message and the listener call.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import model.LoginResult;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public final class UserInfoHandler extends NetworkTask {

	public UserInfoHandler( TaskHandler handler , TaskCallback callback ) {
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
				
				LoginResult model = new LoginResult( Parcel.obtain() );
				JSONObject object = JSON.parseObject( data.toString().trim() );
				String account = object.getString( "account" );
				String mobile = object.getString( "mobile" );
				String name = object.getString( "name" );
				String idCard = object.getString( "idCard" );
				String riskLevel = object.getString( "riskLevel" );
				String bankCard = object.getString( "bankCard" );
				// isSetPassword is read as a string, so a JSON true arrives as the text "true"
				// rather than as a boolean.
				String isSetPassword = object.getString( "isSetPassword" );
				// Any key missing from the reply leaves its field null on the model instead of
				// failing the parse.
				String token = object.getString( "token" );
				
				model.setAccount( account );
				model.setMobile( mobile );
				model.setName( name );
				model.setIdCard( idCard );
				model.setRiskLevel( riskLevel );
				model.setBankCard( bankCard );
				model.setIsSetPassword( isSetPassword );
				model.setToken( token );
				bundle.putParcelable( "data" , model );
			}
			message.setData( bundle );
			message.what = 15;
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
			message.what = 15;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
