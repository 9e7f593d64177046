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

/**
 * Lays rich text out by itself: each code point outside a span becomes its own item, each
 * CharacterStyle span one item, wrapped greedily into lines in onMeasure and drawn in onDraw.
 */
public class MTextView extends TextView {

	/**
	 * Holds LineInfo entries; each has keys (String runs or TextSegments) and values (pixel width
	 * of each key, in the same order).
	 */
	ArrayList lines = new ArrayList();
	/**
	 * Static, so it is shared by every instance and keyed by the text with its spans; SoftReference
	 * values can be cleared by the garbage collector, which just forces a fresh layout.
	 */
	private static HashMap cache = new HashMap();
	private int maxWidth;
	private int minHeight;
	private TextPaint textPaint = new TextPaint();
	private int textColor = Color.BLACK;
	private int lineSpacingDp = 5;
	private float lineSpacing;
	/**
	 * -1 means multi-line layout; any value >= 0 is the padded width of a single-line layout and
	 * switches onDraw to vertical centring.
	 */
	private int singleLineWidth = -1;
	private float maxLineWidth = -1;
	private ArrayList segments = new ArrayList();
	private boolean useSuperDraw = false;
	private Context context;
	private DisplayMetrics displayMetrics;
	private CharSequence text = "";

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

	private static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to nearest: 5 dp at density 1.5 gives 7.5 + 0.5 =
		// 8 px.
		return (int) ((dp * displayMetrics.density) + 0.5f);
	}

	/**
	 * TextLine fields are reused as plain slots: startX = text size, endX = widest line, lineCount
	 * = singleLineWidth, startIndex = total height, endIndex = width. onMeasure reads them back
	 * with the same mapping, so both places must change together.
	 */
	private void saveToCache(int width, int height) {
		TextLine line = new TextLine(this);
		// ArrayList.clone is shallow: the cache and this view share the same LineInfo objects.
		line.segments = (ArrayList) lines.clone();
		line.startX = getTextSize();
		line.endX = maxLineWidth;
		line.lineCount = singleLineWidth;
		line.startIndex = height;
		line.endIndex = width;
		line.gravity = ++cacheCounter;
		StringBuilder s = new StringBuilder();
		for (int j = 0; j < lines.size(); j++) {
			LineInfo info = (LineInfo) lines.get(j);
			s.append(info.toString());
		}
		SoftReference c = new SoftReference(line);
		// A later layout of the same text replaces this entry.
		cache.put(text, c);
	}

	/**
	 * Only a SpannableString has its spans read; any other CharSequence is split into plain code
	 * points. Empty text yields no segments.
	 */
	public final void setRichText(CharSequence text) {
		this.text = text;
		segments.clear();
		ArrayList sporadicList = new ArrayList();
		useSuperDraw = false;
		if (text instanceof SpannableString) {
			SpannableString spannable = (SpannableString) text;
			CharacterStyle[] spans = spannable.getSpans(0, spannable.length(), CharacterStyle.class);
			for (int i = 0; i < spans.length; i++) {
				int s = spannable.getSpanStart(spans[i]);
				int e = spannable.getSpanEnd(spans[i]);
				TextSegment seg = new TextSegment(this);
				seg.tag = spans[i];
				seg.start = s;
				seg.end = e;
				seg.text = spannable.subSequence(s, e);
				sporadicList.add(seg);
			}
		}
		TextSegment[] spans = new TextSegment[sporadicList.size()];
		sporadicList.toArray(spans);
		// Spans are ordered with SegmentComparator so the walk below can meet them one after
		// another.
		Arrays.sort(spans, 0, spans.length, new SegmentComparator(this));
		sporadicList.clear();
		for (int i = 0; i < spans.length; i++) {
			sporadicList.add(spans[i]);
		}
		String s = text.toString();
		int sporadicIndex = 0;
		Integer seg;
		int i = 0;
		do {
			if (i >= text.length()) {
				break;
			}
			
			if (sporadicIndex < sporadicList.size()) {
				TextSegment micro = (TextSegment) sporadicList.get(sporadicIndex);
				if (i < micro.start) {
					seg = s.codePointAt(i);
					// A supplementary code point takes two chars (a surrogate pair), so the index
					// moves by 2 to keep it whole.
					i = Character.isSupplementaryCodePoint(seg) ? i + 2 : i + 1;
					segments.add(new String(Character.toChars(seg)));
				} else if (i >= micro.start) {
					segments.add(micro);
					sporadicIndex++;
					// Jumps past the span's text, so its characters are not also emitted as single
					// code points.
					i = micro.end;
				}
			} else {
				seg = s.codePointAt(i);
				i = Character.isSupplementaryCodePoint(seg) ? i + 2 : i + 1;
				segments.add(new String(Character.toChars(seg)));
			}
		} while (true);
		// The segment list changed, so onMeasure must rebuild the lines before the next draw.
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (useSuperDraw) {
			super.onDraw(canvas);
		} else {
			if (lines.isEmpty()) {
				return;
			}
			int startX = 0 + getCompoundPaddingLeft();
			float totalY = 0 + getCompoundPaddingTop() + lineSpacing;
			float tempY = totalY;
			// Single-line layouts are centred vertically with integer division: measured height
			// 100 and line height 40 give a top of 50 - 20 = 30.
			if (singleLineWidth != -1) {
				int totalH = getMeasuredHeight();
				LineInfo info = (LineInfo) lines.get(0);
				tempY = totalH / 2 - (info.height / 2);
			}
			float tempX;
			for (Object item : lines) {
				LineInfo line = (LineInfo) item;
				tempX = startX;
				for (int lineIndex = 0; lineIndex < line.keys.size(); lineIndex++) {
					Object key = line.keys.get(lineIndex);
					int x = ((Integer) line.values.get(lineIndex)).intValue();
					if (key instanceof String) {
						String s = (String) key;
						// The baseline sits one descent above the bottom of the line.
						canvas.drawText(s, tempX, (tempY + line.height) - textPaint.getFontMetrics().descent, textPaint);
						tempX += x;
					} else if (key instanceof TextSegment) {
						TextSegment seg = (TextSegment) key;
						CharacterStyle span = seg.tag;
						int y;
						if (span instanceof ImageSpan) {
							Drawable d1 = ((ImageSpan) span).getDrawable();
							// The image is stretched to its measured run width and the full line
							// height.
							d1.setBounds((int) tempX, (int) tempY, (int) (tempX + x), (int) (tempY + line.height));
							d1.draw(canvas);
							tempX += x;
						} else {
							if (span instanceof BackgroundColorSpan) {
								BackgroundColorSpan bgSpan = (BackgroundColorSpan) span;
								bgPaint.setColor(bgSpan.getBackgroundColor());
								bgPaint.setStyle(Paint.Style.FILL);
								bgRect.left = (int) tempX;
								// the background reaches a line spacing further down than the text baseline.
								y = (int) getTextSize();
								// The background top is one text size above the baseline.
								bgRect.top = (int) (tempY + line.height - y - textPaint.getFontMetrics().descent);
								bgRect.right = bgRect.left + x;
								bgRect.bottom = (int) (tempY + line.height + lineSpacing - textPaint.getFontMetrics().descent);
								canvas.drawRect(bgRect, bgPaint);
							}
							canvas.drawText(seg.text.toString(), tempX, (tempY + line.height) - textPaint.getFontMetrics().descent, textPaint);
							tempX += x;
						}
					}
				}
				// Each line advances by its own height plus the fixed spacing.
				tempY = line.height + lineSpacing + tempY;
			}
		}
	}

	private Paint bgPaint = new Paint();
	private Rect bgRect = new Rect();

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int limitLineWidth = 0;
		int totalH, measuredWith, measuredHeight;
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
			// maxWidth only caps the width once setMaxWidth was given a positive value.
			if (maxWidth > 0) {
				limitLineWidth = Math.min(limitLineWidth, maxWidth);
			}
			textPaint.setTextSize(getTextSize());
			textPaint.setColor(textColor);
			totalH = -1;
			SoftReference c = (SoftReference) cache.get(text);
			if (c != null) {
				TextLine line = (TextLine) c.get();
				if (line != null) {
					// A cached layout is reused only when both the text size and the width equal
					// the stored values.
					if (!(line.startX != getTextSize() || limitLineWidth != line.endIndex)) {
						maxLineWidth = line.endX;
						lines = (ArrayList) line.segments.clone();
						singleLineWidth = line.lineCount;
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < lines.size(); i++) {
							LineInfo info = (LineInfo) lines.get(i);
							sb.append(info.toString());
						}
						totalH = line.startIndex;
					}
				}
			}
			// totalH stays -1 on a cache miss; a cached height of zero or less also forces a fresh
			// layout.
			if (totalH <= 0) {
				float lineHeight = getTextSize();
				Paint.FontMetrics fm = textPaint.getFontMetrics();
				float textLineHeight = fm.bottom - fm.top;

				float totalHeight = lineSpacing;
				measuredWith = getCompoundPaddingLeft();
				measuredHeight = getCompoundPaddingRight();
				// Usable width is the limit minus horizontal padding: 1080 - 24 - 24 = 1032.
				// measuredWith and measuredHeight briefly hold the left and right padding here.
				int actualLineWidth = limitLineWidth - measuredWith - measuredHeight;
				singleLineWidth = -1;
				lines.clear();
				LineInfo line = new LineInfo(this);
				float box = 0.0f;
				float curLineWidth = 0.0f;
				// height the current line keeps when the item fits into it
				float sduration = 0.0f;
				float curLineHeight = textLineHeight;
				for (int i = 0; i < segments.size(); i++) {
					Object segs = segments.get(i);
					// height a new line gets when the item starts it
					float lineHeight2;
					if (segs instanceof String) {
						String s = (String) segs;
						box = textPaint.measureText(s);
						sduration = curLineHeight;
						lineHeight2 = lineHeight;
					} else if (segs instanceof TextSegment) {
						TextSegment msegs = (TextSegment) segs;
						CharacterStyle span = msegs.tag;
						if (span instanceof ImageSpan) {
							ImageSpan imageSpan = (ImageSpan) span;
							Drawable drawable = imageSpan.getDrawable();
							Rect rect = drawable.getBounds();
							box = rect.right - rect.left;
							// An unset bounds rect gives the image zero width and height.
							sduration = rect.bottom - rect.top;
							// A taller image raises the height of a new line; a shorter one keeps
							// the current line height.
							if (sduration > curLineHeight) {
								lineHeight2 = sduration;
							} else {
								lineHeight2 = sduration;
								sduration = curLineHeight;
							}
						} else if (span instanceof BackgroundColorSpan) {
							String sporadic = msegs.text.toString();
							box = textPaint.measureText(sporadic);
							int rightStrLen = sporadic.length() - 1;
							// shorten the span until it fits into the rest of the line, keeping at
							// least one char
							while (rightStrLen > 0 && actualLineWidth - curLineWidth < box) {
								// Each pass measures a prefix of rightStrLen chars, then
								// decrements, so after the loop the fitting prefix is rightStrLen
								// + 1 chars.
								String str = sporadic.substring(0, rightStrLen);
								box = textPaint.measureText(str);
								rightStrLen--;
							}
							// Splits only when at least one char was dropped. For "abcdef"
							// (rightStrLen starts at 5), if "abcde" fits, rightStrLen ends at 4:
							// first = "abcde", second = "f".
							if (rightStrLen < sporadic.length() - 1) {
								// The first part stays on this line when it fits; the rest, which
								// then does not, starts the next one.
								TextSegment first = new TextSegment(this);
								first.start = msegs.start;
								first.end = first.start + rightStrLen;
								first.text = sporadic.substring(0, rightStrLen + 1);
								first.tag = msegs.tag;
								TextSegment second = new TextSegment(this);
								second.start = first.end;
								second.end = msegs.end;
								second.text = sporadic.substring(rightStrLen + 1, sporadic.length());
								second.tag = msegs.tag;
								segments.set(i, second);
								// The remainder replaces the current slot and is processed again
								// next iteration, so one span can be split across several lines.
								i--;
								sduration = curLineHeight;
								lineHeight2 = lineHeight;
								segs = first;
							} else {
								sduration = curLineHeight;
								lineHeight2 = lineHeight;
							}
						} else {
							String sporadic = msegs.text.toString();
							box = textPaint.measureText(sporadic);
							sduration = curLineHeight;
							lineHeight2 = lineHeight;
						}
					} else {
						lineHeight2 = sduration;
						sduration = curLineHeight;
					}
					// An item wider than a whole line still goes onto a line by itself and
					// overflows it.
					if (actualLineWidth - curLineWidth < box) {
						lines.add(line);
						if (curLineWidth > maxLineWidth) {
							maxLineWidth = curLineWidth;
						}
						// Height adds up line height plus spacing for every finished line.
						totalHeight += line.height + lineSpacing;
						line = new LineInfo(this);
						curLineHeight = lineHeight2;
						curLineWidth = 0;
					} else {
						curLineHeight = sduration;
					}
					curLineWidth += box;
					// Widths are stored as ints, so merged runs accumulate the truncated widths of
					// earlier runs.
					if (segs instanceof String && line.keys.size() > 0 && line.keys.get(line.keys.size() - 1) instanceof String) {
						int lastIndex = line.keys.size();
						String s1 = (String) segs;
						// merge adjacent plain text into one run.
						String as2 = (new StringBuilder()).append(line.keys.get(lastIndex - 1)).append(s1).toString();
						box += (Integer) line.values.get(lastIndex - 1);
						line.keys.set(lastIndex - 1, as2);
						line.values.set(lastIndex - 1, (int) box);
						line.height = (int) curLineHeight;
					} else {
						line.keys.add(segs);
						line.values.add((int) box);
						line.height = (int) curLineHeight;
					}
					sduration = lineHeight2;
				}

				if (curLineWidth > maxLineWidth) {
					maxLineWidth = curLineWidth;
				}
				// The last line is added only if it holds something.
				if (line.keys.size() > 0) {
					lines.add(line);
					totalHeight += lineSpacing + curLineHeight;
				}
				// With one line or none, the width fits the content and the height is spacing +
				// line + spacing: 8 + 40 + 8 = 56.
				if (lines.size() <= 1) {
					singleLineWidth = measuredWith + (int) curLineWidth + measuredHeight;
					totalHeight = lineSpacing + curLineHeight + lineSpacing;
				}
				// The cache stores the layout before the measured size is derived from it.
				saveToCache(actualLineWidth, (int) totalHeight);
				if (singleLineWidth >= 0) {
					measuredWith = singleLineWidth;
				} else {
					measuredWith = getCompoundPaddingLeft();
					measuredHeight = getCompoundPaddingRight();
					measuredWith = measuredWith + (int) maxLineWidth + measuredHeight;
					// Multi-line width never exceeds the limit.
					measuredWith = Math.min(limitLineWidth, measuredWith);
				}
				switch (heightMode) {
				case MeasureSpec.UNSPECIFIED:
				case MeasureSpec.AT_MOST:
					// AT_MOST uses the content height without clamping it to heightSize.
					measuredHeight = (int) totalHeight;
					break;
				case MeasureSpec.EXACTLY:
					measuredHeight = heightSize;
					break;
				default:
					measuredHeight = 0;
					break;
				}
				// minHeight sets a floor on the height; it defaults to 30 dp from the constructor.
				setMeasuredDimension(measuredWith, Math.max(measuredHeight + (getCompoundPaddingTop() + getCompoundPaddingBottom()), minHeight));

			} else {
				measuredWith = getCompoundPaddingLeft();
				measuredHeight = getCompoundPaddingRight();
				measuredWith = Math.min(limitLineWidth, measuredWith + (int) maxLineWidth + measuredHeight);
				if (singleLineWidth >= 0) {
					measuredWith = singleLineWidth;
				}
				switch (heightMode) {
				case MeasureSpec.UNSPECIFIED:
				case MeasureSpec.AT_MOST:
					measuredHeight = totalH;
					break;
				case MeasureSpec.EXACTLY:
					measuredHeight = heightSize;
					break;
				default:
					measuredHeight = 0;
					break;
				}
				setMeasuredDimension(measuredWith, Math.max(measuredHeight + (getCompoundPaddingTop() + getCompoundPaddingBottom()), minHeight));
			}
		}
	}
}
