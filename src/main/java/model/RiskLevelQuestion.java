/*
 * Passes one question with its answer items between Android components: the question text goes
 * into the Parcel first, then the whole answer list. writeList writes each element through the
 * Parcel's value support, and the constructor reads them back with CheckableItem's class loader so
 * those elements can be rebuilt.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable risk questionnaire entry: the question and its answers.
 */
public class RiskLevelQuestion implements Parcelable {
	
	public static final Parcelable.Creator<RiskLevelQuestion> CREATOR = new Parcelable.Creator<RiskLevelQuestion>() {

		public RiskLevelQuestion createFromParcel(Parcel in) {
			return new RiskLevelQuestion(in);
		}

		public RiskLevelQuestion[] newArray(int size) {
			return new RiskLevelQuestion[size];
		}
	};
	
	private String question;
	
	private ArrayList<CheckableItem> answerList;
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	public RiskLevelQuestion(Parcel in) {
		question = in.readString();
		// The cast to ArrayList<CheckableItem> is unchecked, hence the suppression; a list written
		// as null comes back as null.
		answerList = in.readArrayList(CheckableItem.class.getClassLoader());
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(question);
		dest.writeList(answerList);
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public ArrayList<CheckableItem> getAnswerList() {
		return answerList;
	}

	public void setAnswerList(ArrayList<CheckableItem> answerList) {
		this.answerList = answerList;
	}

}
