/*
 * A plain Serializable holder of an id, an answer string and a checked flag that callers toggle
 * through setChecked. The flag starts false.
 */
package model;

import java.io.Serializable;

/**
 * Serializable answer of a risk question: id, answer text and whether it is checked.
 */
public class CheckableItem implements Serializable {
	
	/**
	 * Keep this at 1L. A different value makes reads of previously serialized items fail.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
	
	private String answer;
	
	private boolean checked;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
