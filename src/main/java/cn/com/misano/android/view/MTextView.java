/*
 * Lays out and draws rich text itself rather than through TextView's own layout. setRichText turns
 * the text into segments, onMeasure wraps those segments into lines, and onDraw paints the lines
 * with the view's own TextPaint. While wrapping, background-colour spans can be split at a line
 * end and image sizes are taken from drawable bounds. Layouts are stored in a static map of soft
 * references keyed by the text and reused when text size and width match. setRichText must run
 * before measuring, and onDraw only paints what the last onMeasure left in lines.
 */
package cn.com.misano.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MTextView extends TextView {

	/**
	 * LineInfo rows built by onMeasure, one per wrapped line, and the only input onDraw paints; on
	 * a cache hit this is replaced by a copy of the cached list.
	 */
	ArrayList lines = new ArrayList();
	/**
	 * Static, so it is shared by every instance and keyed by the text with its spans; SoftReference
	 * values can be cleared by the garbage collector, which just forces a fresh layout.
	 */
	private static HashMap cache = new HashMap();
	/**
	 * Caps the line width in onMeasure only when above zero; zero leaves the measure spec's limit
	 * in force.
	 */
	private int maxWidth;
	/**
	 * Floor for the measured height, padding included; both constructors set it to 30dp.
	 */
	private int minHeight;
	private TextPaint textPaint = new TextPaint();
	private int textColor = Color.BLACK;
	private int lineSpacingDp = 5;
	/**
	 * lineSpacingDp in pixels; it goes above the first line and between lines, and a single line
	 * also gets it below.
	 */
	private float lineSpacing;
	/**
	 * -1 while the text wraps to more than one line; otherwise the padded width of the one line,
	 * which becomes the measured width and makes onDraw centre that line vertically.
	 */
	private int singleLineWidth = -1;
	/**
	 * Widest line content width seen, in pixels without padding; multi-line measuring adds padding
	 * to it and caps it at the width limit.
	 */
	private float maxLineWidth = -1;
	/**
	 * Output of setRichText: one String per code point of plain text and one TextSegment per span,
	 * in text order; onMeasure may replace an entry with the remainder of a split span.
	 */
	private ArrayList segments = new ArrayList();
	private boolean useSuperDraw = false;
	private Context context;
	private DisplayMetrics displayMetrics;
	private CharSequence text = "";

	/**
	 * Incremented by each saveToCache call and stored as that entry's serial.
	 */
	private static int cacheCounter = 0;

	public MTextView(Context context) {
		super(context);
		this.context = context;
		textPaint.setAntiAlias(true);
		lineSpacing = dpToPx(context, lineSpacingDp);
		minHeight = dpToPx(context, 30);
		displayMetrics = new DisplayMetrics();
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		textPaint.setAntiAlias(true);
		lineSpacing = dpToPx(context, lineSpacingDp);
		minHeight = dpToPx(context, 30);
		displayMetrics = new DisplayMetrics();
	}

	@Override
	public void setMaxWidth(int maxWidth) {
		super.setMaxWidth(maxWidth);
		this.maxWidth = maxWidth;
	}

	@Override
	public void setMinHeight(int minHeight) {
		super.setMinHeight(minHeight);
		this.minHeight = minHeight;
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		textColor = color;
		textPaint.setColor(color);
	}

	/**
	 * Rounds to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, truncated to 14.
	 */
	private static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return (int) ((dp * displayMetrics.density) + 0.5f);
	}

	/**
	 * Stores the current layout under text. lines is cloned so that a later lines.clear() in a
	 * fresh layout cannot empty the cached list; width is the usable line width the caller passes.
	 */
	private void saveToCache(int width, int height) {
		TextLine entry = new TextLine(this);
		entry.lines = (ArrayList) lines.clone();
		entry.textSize = getTextSize();
		entry.maxLineWidth = maxLineWidth;
		entry.singleLineWidth = singleLineWidth;
		entry.height = height;
		entry.width = width;
		entry.serial = ++cacheCounter;
		SoftReference reference = new SoftReference(entry);
		cache.put(text, reference);
	}

	/**
	 * Splits text into segments and asks for a new layout; onMeasure reads segments, not the
	 * TextView's own text. Only a SpannableString contributes spans; any other CharSequence
	 * becomes code-point strings alone.
	 */
	public final void setRichText(CharSequence text) {
		this.text = text;
		segments.clear();
		ArrayList spanSegments = new ArrayList();
		useSuperDraw = false;
		if (text instanceof SpannableString) {
			SpannableString spannable = (SpannableString) text;
			CharacterStyle[] spans = spannable.getSpans(0, spannable.length(), CharacterStyle.class);
			for (int i = 0; i < spans.length; i++) {
				int start = spannable.getSpanStart(spans[i]);
				int end = spannable.getSpanEnd(spans[i]);
				TextSegment segment = new TextSegment(this);
				segment.span = spans[i];
				segment.start = start;
				segment.end = end;
				segment.text = spannable.subSequence(start, end);
				spanSegments.add(segment);
			}
		}
		// Sorted with SegmentComparator because the walk below takes spans one after another from
		// the front of this list.
		TextSegment[] spans = new TextSegment[spanSegments.size()];
		spanSegments.toArray(spans);
		Arrays.sort(spans, 0, spans.length, new SegmentComparator(this));
		spanSegments.clear();
		for (int i = 0; i < spans.length; i++) {
			spanSegments.add(spans[i]);
		}
		String string = text.toString();
		int spanIndex = 0;
		Integer codePoint;
		int i = 0;
		// Plain characters before the next span are emitted one code point at a time, stepping two
		// chars over a surrogate pair; at a span's start the whole segment is emitted and i jumps
		// to its end. Example: "abcde" with a span over "cd" gives "a", "b", segment(cd), "e".
		do {
			if (i >= text.length()) {
				break;
			}
			
			if (spanIndex < spanSegments.size()) {
				TextSegment nextSpan = (TextSegment) spanSegments.get(spanIndex);
				if (i < nextSpan.start) {
					codePoint = string.codePointAt(i);
					i = Character.isSupplementaryCodePoint(codePoint) ? i + 2 : i + 1;
					segments.add(new String(Character.toChars(codePoint)));
				} else if (i >= nextSpan.start) {
					segments.add(nextSpan);
					spanIndex++;
					i = nextSpan.end;
				}
			} else {
				codePoint = string.codePointAt(i);
				i = Character.isSupplementaryCodePoint(codePoint) ? i + 2 : i + 1;
				segments.add(new String(Character.toChars(codePoint)));
			}
		} while (true);
		// The resulting onMeasure rebuilds lines from the new segments unless the cache already
		// holds a matching layout for this text.
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (useSuperDraw) {
			super.onDraw(canvas);
		} else {
			// Nothing is drawn until onMeasure has built at least one line.
			if (lines.isEmpty()) {
				return;
			}
			int startX = 0 + getCompoundPaddingLeft();
			float totalY = 0 + getCompoundPaddingTop() + lineSpacing;
			float lineTop = totalY;
			// A single line is centred in the measured height instead of starting below the top
			// padding: measured height 90 with line height 40 gives 45 - 20 = 25.
			if (singleLineWidth != -1) {
				int measuredHeight = getMeasuredHeight();
				LineInfo info = (LineInfo) lines.get(0);
				lineTop = measuredHeight / 2 - (info.height / 2);
			}
			float left;
			for (Object item : lines) {
				LineInfo line = (LineInfo) item;
				left = startX;
				for (int lineIndex = 0; lineIndex < line.keys.size(); lineIndex++) {
					Object key = line.keys.get(lineIndex);
					int width = ((Integer) line.values.get(lineIndex)).intValue();
					if (key instanceof String) {
						String run = (String) key;
						// The baseline sits one font descent above the line's bottom edge, so
						// descenders end at lineTop + line.height.
						canvas.drawText(run, left, (lineTop + line.height) - textPaint.getFontMetrics().descent, textPaint);
						left += width;
					} else if (key instanceof TextSegment) {
						TextSegment segment = (TextSegment) key;
						CharacterStyle span = segment.span;
						int textSize;
						if (span instanceof ImageSpan) {
							Drawable drawable = ((ImageSpan) span).getDrawable();
							// The image is stretched to its stored width and the full height of
							// the line.
							drawable.setBounds((int) left, (int) lineTop, (int) (left + width), (int) (lineTop + line.height));
							drawable.draw(canvas);
							left += width;
						} else {
							// Any span other than an image is drawn as plain text with textPaint;
							// a BackgroundColorSpan first gets its rectangle painted behind it.
							if (span instanceof BackgroundColorSpan) {
								BackgroundColorSpan bgSpan = (BackgroundColorSpan) span;
								bgPaint.setColor(bgSpan.getBackgroundColor());
								bgPaint.setStyle(Paint.Style.FILL);
								bgRect.left = (int) left;
								// the background reaches a line spacing further down than the text baseline.
								textSize = (int) getTextSize();
								// Example: lineTop 20, line height 40, text size 30, descent 8 and
								// spacing 5 give a rectangle from 22 to 57 around a baseline at
								// 52.
								bgRect.top = (int) (lineTop + line.height - textSize - textPaint.getFontMetrics().descent);
								bgRect.right = bgRect.left + width;
								bgRect.bottom = (int) (lineTop + line.height + lineSpacing - textPaint.getFontMetrics().descent);
								canvas.drawRect(bgRect, bgPaint);
							}
							canvas.drawText(segment.text.toString(), left, (lineTop + line.height) - textPaint.getFontMetrics().descent, textPaint);
							left += width;
						}
					}
				}
				// Each line starts lineSpacing below the previous line's bottom.
				lineTop = line.height + lineSpacing + lineTop;
			}
		}
	}

	/**
	 * Reused by every background-span draw instead of being allocated per call.
	 */
	private Paint bgPaint = new Paint();
	private Rect bgRect = new Rect();

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int limitLineWidth = 0;
		int cachedHeight, measuredWidth, measuredHeight;
		if (useSuperDraw) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);
			switch (widthMode) {
			// The screen width comes from the context's resources, whatever the context.
			case MeasureSpec.UNSPECIFIED:
				displayMetrics.setTo(context.getResources().getDisplayMetrics());
				limitLineWidth = displayMetrics.widthPixels;
				break;
			case MeasureSpec.EXACTLY:
				limitLineWidth = widthSize;
				break;
			case MeasureSpec.AT_MOST:
				limitLineWidth = widthSize;
				break;
			default:
				limitLineWidth = 0;
				break;
			}
			// A positive maxWidth narrows the limit: a spec of 1080 with maxWidth 800 gives 800.
			if (maxWidth > 0) {
				limitLineWidth = Math.min(limitLineWidth, maxWidth);
			}
			// Measuring and drawing both use textPaint, so it takes the TextView's current size
			// and colour before any width is measured.
			textPaint.setTextSize(getTextSize());
			textPaint.setColor(textColor);
			cachedHeight = -1;
			// An entry is used only if its soft reference is still set and its text size and
			// stored width both match; its lines are cloned so a later lines.clear() cannot reach
			// the cached list.
			SoftReference reference = (SoftReference) cache.get(text);
			if (reference != null) {
				TextLine entry = (TextLine) reference.get();
				if (entry != null) {
					if (!(entry.textSize != getTextSize() || limitLineWidth != entry.width)) {
						maxLineWidth = entry.maxLineWidth;
						lines = (ArrayList) entry.lines.clone();
						singleLineWidth = entry.singleLineWidth;
						cachedHeight = entry.height;
					}
				}
			}
			// cachedHeight stays -1 on a cache miss; a cached height of zero or less also forces a fresh
			// layout.
			if (cachedHeight <= 0) {
				// Lines started by wrapping begin at the text size, while the first line begins at
				// the full font height from top to bottom.
				float lineHeight = getTextSize();
				Paint.FontMetrics fm = textPaint.getFontMetrics();
				float textLineHeight = fm.bottom - fm.top;

				// totalHeight ends as lineSpacing plus each line's height and spacing: two lines
				// of 40 with spacing 5 give 5 + 45 + 45 = 95.
				float totalHeight = lineSpacing;
				measuredWidth = getCompoundPaddingLeft();
				measuredHeight = getCompoundPaddingRight();
				// Usable width is the limit minus horizontal padding: 1080 - 24 - 24 = 1032.
				// measuredWidth and measuredHeight briefly hold the left and right padding here.
				int actualLineWidth = limitLineWidth - measuredWidth - measuredHeight;
				singleLineWidth = -1;
				lines.clear();
				LineInfo line = new LineInfo(this);
				float itemWidth = 0.0f;
				float curLineWidth = 0.0f;
				// height the current line keeps when the item fits into it
				float fitHeight = 0.0f;
				float curLineHeight = textLineHeight;
				for (int i = 0; i < segments.size(); i++) {
					Object item = segments.get(i);
					// height a new line gets when the item starts it
					float newLineHeight;
					if (item instanceof String) {
						String string = (String) item;
						itemWidth = textPaint.measureText(string);
						fitHeight = curLineHeight;
						newLineHeight = lineHeight;
					} else if (item instanceof TextSegment) {
						TextSegment segment = (TextSegment) item;
						CharacterStyle span = segment.span;
						if (span instanceof ImageSpan) {
							ImageSpan imageSpan = (ImageSpan) span;
							Drawable drawable = imageSpan.getDrawable();
							Rect rect = drawable.getBounds();
							itemWidth = rect.right - rect.left;
							fitHeight = rect.bottom - rect.top;
							if (fitHeight > curLineHeight) {
								newLineHeight = fitHeight;
							} else {
								newLineHeight = fitHeight;
								fitHeight = curLineHeight;
							}
						} else if (span instanceof BackgroundColorSpan) {
							String spanText = segment.text.toString();
							itemWidth = textPaint.measureText(spanText);
							// After the loop the kept prefix has rightStrLen + 1 chars, because
							// rightStrLen drops after each measurement: for "abcde" that fits only
							// as "abcd" the loop ends with rightStrLen 3.
							int rightStrLen = spanText.length() - 1;
							// shorten the span until it fits into the rest of the line, keeping at
							// least one char
							while (rightStrLen > 0 && actualLineWidth - curLineWidth < itemWidth) {
								String prefix = spanText.substring(0, rightStrLen);
								itemWidth = textPaint.measureText(prefix);
								rightStrLen--;
							}
							if (rightStrLen < spanText.length() - 1) {
								// The first part stays on this line when it fits; the rest, which
								// then does not, starts the next one.
								TextSegment first = new TextSegment(this);
								first.start = segment.start;
								first.end = first.start + rightStrLen;
								first.text = spanText.substring(0, rightStrLen + 1);
								first.span = segment.span;
								TextSegment second = new TextSegment(this);
								second.start = first.end;
								second.end = segment.end;
								second.text = spanText.substring(rightStrLen + 1, spanText.length());
								second.span = segment.span;
								// The remainder takes this slot and i-- makes the loop come back
								// to it once the first part has been placed.
								segments.set(i, second);
								i--;
								fitHeight = curLineHeight;
								newLineHeight = lineHeight;
								item = first;
							} else {
								fitHeight = curLineHeight;
								newLineHeight = lineHeight;
							}
						} else {
							String spanText = segment.text.toString();
							itemWidth = textPaint.measureText(spanText);
							fitHeight = curLineHeight;
							newLineHeight = lineHeight;
						}
					} else {
						newLineHeight = fitHeight;
						fitHeight = curLineHeight;
					}
					// Wraps when the item does not fit in what is left of the line; a first item
					// wider than the whole line pushes a line with no items.
					if (actualLineWidth - curLineWidth < itemWidth) {
						lines.add(line);
						if (curLineWidth > maxLineWidth) {
							maxLineWidth = curLineWidth;
						}
						totalHeight += line.height + lineSpacing;
						line = new LineInfo(this);
						curLineHeight = newLineHeight;
						curLineWidth = 0;
					} else {
						curLineHeight = fitHeight;
					}
					curLineWidth += itemWidth;
					if (item instanceof String && line.keys.size() > 0 && line.keys.get(line.keys.size() - 1) instanceof String) {
						int lastIndex = line.keys.size();
						String run = (String) item;
						// merge adjacent plain text into one run.
						String merged = (new StringBuilder()).append(line.keys.get(lastIndex - 1)).append(run).toString();
						// Widths are stored as ints, so merging truncates: "a" at 10.6 is stored
						// as 10, and "b" at 10.6 makes 20.6, stored as 20, while curLineWidth
						// keeps the float sum.
						itemWidth += (Integer) line.values.get(lastIndex - 1);
						line.keys.set(lastIndex - 1, merged);
						line.values.set(lastIndex - 1, (int) itemWidth);
						line.height = (int) curLineHeight;
					} else {
						line.keys.add(item);
						line.values.add((int) itemWidth);
						line.height = (int) curLineHeight;
					}
					fitHeight = newLineHeight;
				}

				if (curLineWidth > maxLineWidth) {
					maxLineWidth = curLineWidth;
				}
				// The last line is added only when it holds items, so empty text leaves lines
				// empty and onDraw draws nothing.
				if (line.keys.size() > 0) {
					lines.add(line);
					totalHeight += lineSpacing + curLineHeight;
				}
				// A single line gets spacing above and below: height 40 with spacing 5 gives 50.
				if (lines.size() <= 1) {
					singleLineWidth = measuredWidth + (int) curLineWidth + measuredHeight;
					totalHeight = lineSpacing + curLineHeight + lineSpacing;
				}
				saveToCache(actualLineWidth, (int) totalHeight);
				if (singleLineWidth >= 0) {
					measuredWidth = singleLineWidth;
				} else {
					measuredWidth = getCompoundPaddingLeft();
					measuredHeight = getCompoundPaddingRight();
					measuredWidth = measuredWidth + (int) maxLineWidth + measuredHeight;
					measuredWidth = Math.min(limitLineWidth, measuredWidth);
				}
				// UNSPECIFIED and AT_MOST both take the laid-out height; only EXACTLY uses the
				// spec size.
				switch (heightMode) {
				case MeasureSpec.UNSPECIFIED:
				case MeasureSpec.AT_MOST:
					measuredHeight = (int) totalHeight;
					break;
				case MeasureSpec.EXACTLY:
					measuredHeight = heightSize;
					break;
				default:
					measuredHeight = 0;
					break;
				}
				// Vertical padding is added to the height, and the result is raised to minHeight
				// if smaller.
				setMeasuredDimension(measuredWidth, Math.max(measuredHeight + (getCompoundPaddingTop() + getCompoundPaddingBottom()), minHeight));

			} else {
				// Cache hit: the same width rules as a fresh layout, applied to the restored
				// maxLineWidth and singleLineWidth.
				measuredWidth = getCompoundPaddingLeft();
				measuredHeight = getCompoundPaddingRight();
				measuredWidth = Math.min(limitLineWidth, measuredWidth + (int) maxLineWidth + measuredHeight);
				if (singleLineWidth >= 0) {
					measuredWidth = singleLineWidth;
				}
				switch (heightMode) {
				case MeasureSpec.UNSPECIFIED:
				case MeasureSpec.AT_MOST:
					measuredHeight = cachedHeight;
					break;
				case MeasureSpec.EXACTLY:
					measuredHeight = heightSize;
					break;
				default:
					measuredHeight = 0;
					break;
				}
				setMeasuredDimension(measuredWidth, Math.max(measuredHeight + (getCompoundPaddingTop() + getCompoundPaddingBottom()), minHeight));
			}
		}
	}
}
