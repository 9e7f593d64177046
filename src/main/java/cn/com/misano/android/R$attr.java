package cn.com.misano.android;

/**
 * Attribute IDs use type 0x01. Entries are numbered in declaration order, not in the alphabetical
 * order of these fields. So show_left_text is entry 0 and ptrDrawableBottom is entry 0x1e.
 */
public final class R$attr {
    public static final int background_center_image = 0x7f01000b;
    public static final int background_left_image = 0x7f010009;
    public static final int background_right_image = 0x7f01000a;
    public static final int center_text = 0x7f010007;
    public static final int left_text = 0x7f010006;
    /**
     * The 19 ptr attributes fill entries 0x0c to 0x1e. The 12 other attributes hold 0x00 to 0x0b.
     */
    public static final int ptrAdapterViewBackground = 0x7f01001c;
    public static final int ptrAnimationStyle = 0x7f010018;
    public static final int ptrDrawable = 0x7f010012;
    public static final int ptrDrawableBottom = 0x7f01001e;
    public static final int ptrDrawableEnd = 0x7f010014;
    public static final int ptrDrawableStart = 0x7f010013;
    public static final int ptrDrawableTop = 0x7f01001d;
    public static final int ptrHeaderBackground = 0x7f01000d;
    public static final int ptrHeaderSubTextColor = 0x7f01000f;
    public static final int ptrHeaderTextAppearance = 0x7f010016;
    public static final int ptrHeaderTextColor = 0x7f01000e;
    public static final int ptrListViewExtrasEnabled = 0x7f01001a;
    public static final int ptrMode = 0x7f010010;
    public static final int ptrOverScroll = 0x7f010015;
    public static final int ptrRefreshableViewBackground = 0x7f01000c;
    public static final int ptrRotateDrawableWhilePulling = 0x7f01001b;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010019;
    public static final int ptrShowIndicator = 0x7f010011;
    public static final int ptrSubHeaderTextAppearance = 0x7f010017;
    public static final int right_text = 0x7f010008;
    public static final int show_center_image = 0x7f010004;
    public static final int show_center_text = 0x7f010001;
    public static final int show_left_image = 0x7f010003;
    public static final int show_left_text = 0x7f010000;
    public static final int show_right_image = 0x7f010005;
    public static final int show_right_text = 0x7f010002;
}
