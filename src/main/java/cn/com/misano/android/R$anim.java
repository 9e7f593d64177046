package cn.com.misano.android;

/**
 * IDs read as package 0x7f, type 0x04, then the entry index.
 */
public final class R$anim {
    /**
     * This is entry 0. The slide animations take entries 1 to 4 in name order.
     */
    public static final int shake = 0x7f040000;
    public static final int slide_in_from_bottom = 0x7f040001;
    public static final int slide_in_from_top = 0x7f040002;
    public static final int slide_out_to_bottom = 0x7f040003;
    public static final int slide_out_to_top = 0x7f040004;
}
