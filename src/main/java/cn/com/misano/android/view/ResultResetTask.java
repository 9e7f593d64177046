/*
 * Resets a PatternView after a result has been shown: it drops the collected ids, clears and
 * repaints the lines, returns every dot to its default image, and then re-enables touch.
 */
package cn.com.misano.android.view;

final class ResultResetTask implements Runnable {
	final PatternView view;

	ResultResetTask(final PatternView view) {
		this.view = view;
	}
	
	public final void run() {
		this.view.inputBuffer = new StringBuilder();
		this.view.connections.clear();
		// With connections now empty, this only clears the bitmap to transparent.
		this.view.redrawConnections();
		for (final Object item : this.view.dots) {
			final Dot dot = (Dot) item;
			dot.setState(0);
		}
		this.view.invalidate();
		this.view.enabled = true;
	}
}
