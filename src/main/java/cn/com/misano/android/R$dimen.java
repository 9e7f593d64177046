package cn.com.misano.android;

/**
 * Dimension IDs use type 0x07. Entries run from 0x00 to 0x15, 22 in all, in declaration order
 * rather than name order.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f070000;
    public static final int activity_vertical_margin = 0x7f070001;
    public static final int downbar_btn_wh = 0x7f070009;
    public static final int header_footer_left_right_padding = 0x7f070014;
    public static final int header_footer_top_bottom_padding = 0x7f070015;
    public static final int height_30 = 0x7f070004;
    public static final int indicator_corner_radius = 0x7f070012;
    public static final int indicator_internal_padding = 0x7f070013;
    public static final int indicator_right_padding = 0x7f070011;
    public static final int navibar_childheight = 0x7f070003;
    public static final int navibar_height = 0x7f070002;
    /**
     * A number inside a name, such as the 10 in textsize_10dp, is only part of the name. The
     * actual size is read from the resource table at run time, so these fields carry no unit or
     * value.
     */
    public static final int textsize_10dp = 0x7f07000d;
    public static final int textsize_13dp = 0x7f07000b;
    public static final int textsize_15dp = 0x7f07000e;
    public static final int textsize_17dp = 0x7f07000a;
    public static final int textsize_20dp = 0x7f070010;
    public static final int textsize_25dp = 0x7f07000f;
    public static final int textsize_48 = 0x7f070006;
    public static final int textsize_8dp = 0x7f07000c;
    public static final int width_15 = 0x7f070005;
    public static final int width_175 = 0x7f070008;
    public static final int width_2 = 0x7f070007;
}
