/*
 * Builds the risk assessment questionnaire from the reply and posts it to the TaskHandler with
 * what code 161. The reply is a JSON array of questions, and each question's answerInfoJsonList is
 * parsed as a second JSON array. That array's entries become CheckableItem objects with an id and
 * answer text, attached to a RiskLevelQuestion in reply order. Null or empty replies send status
 * 2, failures send the raw text with status 1, and nothing is sent once the callback stops
 * running.
 */
package app.callback;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.NetworkTask;
import java.util.ArrayList;
import model.CheckableItem;
import model.RiskLevelQuestion;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 获取风险测评问题与回答
 */
public final class SecurityQuestionHandler extends NetworkTask {

	public SecurityQuestionHandler( TaskHandler handler ,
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

				ArrayList<RiskLevelQuestion> dataList = new ArrayList<RiskLevelQuestion>();
				JSONArray array = JSON.parseArray( data.toString() );
				for ( int i = 0 ; i < array.size() ; i++ ) {
					RiskLevelQuestion model = new RiskLevelQuestion( Parcel.obtain() );

					JSONObject object = JSON.parseObject( array.get( i ).toString() );
					model.setQuestion( object.getString( "question" ) );

					// The answers arrive as a nested array read back as text through getString, so
					// they are parsed separately after the question text is set.
					JSONArray answerArray = JSON
						.parseArray( object.getString( "answerInfoJsonList" ) );
					ArrayList<CheckableItem> answerList = new ArrayList<CheckableItem>();
					for ( int j = 0 ; j < answerArray.size() ; j++ ) {

						// Unlike the questions, answers are created with the no-argument
						// constructor rather than from a Parcel.
						CheckableItem item = new CheckableItem();

						JSONObject answerObject = JSON
							.parseObject( answerArray.get( j ).toString() );
						String id = answerObject.getString( "id" );
						String answer = answerObject.getString( "answer" );
						item.setId( id );
						item.setAnswer( answer );
						answerList.add( item );
					}
					model.setAnswerList( answerList );

					dataList.add( model );
				}
				bundle.putParcelableArrayList( "data" , dataList );
			}

			message.setData( bundle );
			message.what = 161;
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
			message.what = 161;
			this.taskHandler.sendMessage( message );
			if ( this.listener != null ) {
				this.listener.onTaskFinished( this , null );
			}
		}
	}
}
