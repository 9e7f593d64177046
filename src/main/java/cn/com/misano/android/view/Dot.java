/*
 * Holds one cell of the nine-dot pattern grid: its pixel bounds, the center derived from them, its
 * number, and a state that also switches the ImageView's background. PatternView hit-tests touches
 * against the bounds, draws lines between centers, and moves the state as the user draws, errs and
 * resets. Equality and hashing use only the bounds and the ImageView, so id and state play no part
 * in them.
 */
package cn.com.misano.android.view;

import android.widget.ImageView;

import cn.com.misano.android.R;

public final class Dot {
	private int leftX;// 点左边X坐标值
	private int rightX;// 点右边X坐标值
	private int topY;// 点上边Y坐标值
	private int bottomY;// 点下边Y坐标值
	private int centerX;// 点中心X坐标值
	private int centerY;// 点中心Y坐标值
	private int id;// 点编号
	private int state;// 点状态：0.默认/1.选中/2.产生错误
	private ImageView imageView;

	public Dot(final int leftX, final int rightX, final int topY,
			final int bottomY, final ImageView imageView, final int id) {
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.imageView = imageView;
		// 计算中心坐标：
		this.centerX = (leftX + rightX) / 2;
		// Both centers use integer division, which rounds down; for example, bounds 48 and 240
		// give 144, and 49 and 240 also give 144.
		this.centerY = (topY + bottomY) / 2;
		this.id = id;
	}

	public final int getLeftX() {
		return this.leftX;
	}

	public final int getRightX() {
		return this.rightX;
	}

	public final int getTopY() {
		return this.topY;
	}

	public final int getBottomY() {
		return this.bottomY;
	}

	public final int getCenterX() {
		return this.centerX;
	}

	public final int getCenterY() {
		return this.centerY;
	}

	public final int getId() {
		return this.id;
	}

	public final int getState() {
		return this.state;
	}

	/**
	 * The stored state changes for any value, but only 0, 1 and 2 change the background; any other
	 * value leaves the previous image in place.
	 */
	public final void setState(final int state) {
		this.state = state;
		switch (state) {
		case 0:
			this.imageView.setBackgroundResource(R.drawable.dot_normal);
			break;
		case 1:
			this.imageView.setBackgroundResource(R.drawable.dot_selected);
			break;
		case 2:
			this.imageView.setBackgroundResource(R.drawable.dot_error);
			break;
		}
	}

	/**
	 * Uses the same fields as equals, so equal dots always hash alike, and a dot's hash stays the
	 * same while it is selected or reset.
	 */
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.bottomY;
		result = prime * result + (this.imageView == null ? 0 : this.imageView.hashCode());
		result = prime * result + this.leftX;
		result = prime * result + this.rightX;
		result = prime * result + this.topY;
		return result;
	}

	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes; because Dot is final, this matches an instanceof test, and null
		// is already handled above.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final Dot other = (Dot) obj;
		if (this.bottomY != other.bottomY) {
			return false;
		}
		if (this.imageView == null) {
			if (other.imageView != null) {
				return false;
			}
		} else if (!this.imageView.equals(other.imageView)) {
			return false;
		}
		if (this.leftX != other.leftX) {
			return false;
		}
		if (this.rightX != other.rightX) {
			return false;
		}
		if (this.topY != other.topY) {
			return false;
		}
		return true;
	}

	/**
	 * Prints only the four bounds, under the label Point.
	 */
	public final String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("Point [leftX=").append(this.leftX).append(", rightX=")
				.append(this.rightX).append(", topY=").append(this.topY)
				.append(", bottomY=").append(this.bottomY).append("]");
		return buffer.toString();
	}
}
