package cn.com.misano.android;

/**
 * Drawable IDs use type 0x02. Entries run from 0x000 to 0x129, 298 drawables, in alphabetical
 * order of name. Adding or renaming a drawable can therefore shift the ID of every later name, so
 * an ID should not be stored beyond one build. These fields are compile-time constants, and their
 * values are copied into every class that reads them. A changed value only reaches classes
 * compiled against it.
 */
public final class R$drawable {
    /**
     * The first name in sort order gets entry 0x000.
     */
    public static final int account_outin = 0x7f020000;
    public static final int back = 0x7f020001;
    public static final int background_login = 0x7f020002;
    public static final int background_register = 0x7f020003;
    public static final int background_success = 0x7f020004;
    public static final int background_success_short = 0x7f020005;
    public static final int background_welcomepage = 0x7f020006;
    public static final int bbc_right_normal = 0x7f020007;
    public static final int bbc_right_selected = 0x7f020008;
    public static final int bell = 0x7f020009;
    public static final int btn_more_about = 0x7f02000a;
    public static final int btn_more_activityarea = 0x7f02000b;
    public static final int btn_more_message = 0x7f02000c;
    public static final int btn_more_share = 0x7f02000d;
    public static final int default_ptr_flip = 0x7f02000e;
    public static final int default_ptr_rotate = 0x7f02000f;
    public static final int dialog_style_xml_color = 0x7f020010;
    /**
     * downlaodfile and downloadfile are two separate resources, entries 0x11 and 0x12. Each name
     * resolves only to its own ID.
     */
    public static final int downlaodfile = 0x7f020011;
    public static final int downloadfile = 0x7f020012;
    /**
     * The three gesture node states take consecutive entries 0x013 to 0x015 only because their
     * names sort together.
     */
    public static final int gesture_node_normal = 0x7f020013;
    public static final int gesture_node_pressed = 0x7f020014;
    public static final int gesture_node_wrong = 0x7f020015;
    public static final int hold_no_transfer = 0x7f020016;
    public static final int hold_ok_transfer = 0x7f020017;
    public static final int home_title = 0x7f020018;
    public static final int ic_launcher = 0x7f020019;
    public static final int icon_success = 0x7f02001a;
    public static final int image_account_account = 0x7f02001b;
    public static final int image_account_deal = 0x7f02001c;
    public static final int image_account_journal = 0x7f02001d;
    public static final int image_account_mydepute = 0x7f02001e;
    public static final int image_account_myposition = 0x7f02001f;
    public static final int image_bangzu_address = 0x7f020020;
    public static final int image_bbc_boc = 0x7f020021;
    public static final int image_bbc_ccb = 0x7f020022;
    public static final int image_bbc_ceb = 0x7f020023;
    public static final int image_bbc_cmbc = 0x7f020024;
    public static final int image_bbc_down = 0x7f020025;
    public static final int image_bbc_icbc = 0x7f020026;
    public static final int image_bbc_pingan = 0x7f020027;
    public static final int image_bbc_spbd = 0x7f020028;
    public static final int image_changepasswordok = 0x7f020029;
    public static final int image_dottedline = 0x7f02002a;
    public static final int image_evaluate_warn = 0x7f02002b;
    public static final int image_evaluateresult_line = 0x7f02002c;
    public static final int image_evaluateresult_warn = 0x7f02002d;
    public static final int image_home_address = 0x7f02002e;
    public static final int image_login_password = 0x7f02002f;
    public static final int image_login_user = 0x7f020030;
    public static final int image_more_custom_service = 0x7f020031;
    public static final int image_more_weibo = 0x7f020032;
    public static final int image_more_weixin = 0x7f020033;
    public static final int image_my_transfer = 0x7f020034;
    public static final int image_mymessage = 0x7f020035;
    public static final int image_noevaluation_sad = 0x7f020036;
    public static final int image_oog_dollar = 0x7f020037;
    public static final int image_pay_no = 0x7f020038;
    public static final int image_pay_yes = 0x7f020039;
    public static final int image_pd_background = 0x7f02003a;
    public static final int image_publicnotice_logo = 0x7f02003b;
    public static final int image_resettpmail = 0x7f02003c;
    public static final int image_resettpphone = 0x7f02003d;
    public static final int image_right = 0x7f02003e;
    public static final int image_saccount_head = 0x7f02003f;
    public static final int image_saccount_leftbackground = 0x7f020040;
    public static final int image_saccount_rightbackground = 0x7f020041;
    public static final int image_saccount_round = 0x7f020042;
    public static final int image_sb_collection = 0x7f020043;
    public static final int image_screening_downblue = 0x7f020044;
    public static final int image_screening_downwhite = 0x7f020045;
    public static final int image_screening_upblue = 0x7f020046;
    public static final int image_screening_upwhite = 0x7f020047;
    public static final int image_sd_check = 0x7f020048;
    public static final int image_td_query = 0x7f020049;
    public static final int image_tt_search = 0x7f02004a;
    /**
     * The three wl_ad images are consecutive, 0x04b to 0x04d, only by name order. Nothing here
     * fixes that spacing if a name sorting between them is added.
     */
    public static final int image_wl_ad1 = 0x7f02004b;
    public static final int image_wl_ad2 = 0x7f02004c;
    public static final int image_wl_ad3 = 0x7f02004d;
    public static final int image_wl_delete = 0x7f02004e;
    public static final int image_wl_noinventory = 0x7f02004f;
    public static final int image_wl_screening = 0x7f020050;
    public static final int image_wl_searche = 0x7f020051;
    public static final int indicator_arrow = 0x7f020052;
    public static final int indicator_bg_bottom = 0x7f020053;
    public static final int indicator_bg_top = 0x7f020054;
    public static final int license_normal = 0x7f020055;
    public static final int license_pressed = 0x7f020056;
    public static final int linshi_number = 0x7f020057;
    public static final int listview_arrow = 0x7f020058;
    public static final int login_logo = 0x7f020059;
    /**
     * The four tab selectors hold 0x05a to 0x05d. The tabN_normal and tabN_pressed images sit far
     * away at 0x11f to 0x126 because they sort under "t".
     */
    public static final int main_tab0_selector = 0x7f02005a;
    public static final int main_tab1_selector = 0x7f02005b;
    public static final int main_tab2_selector = 0x7f02005c;
    public static final int main_tab3_selector = 0x7f02005d;
    public static final int point_focused = 0x7f02005e;
    public static final int point_unfocused = 0x7f02005f;
    public static final int product_list_new = 0x7f020060;
    public static final int riskname_0 = 0x7f020061;
    public static final int search_cursor = 0x7f020062;
    public static final int shape_account_btn_quit = 0x7f020063;
    public static final int shape_account_btn_recharge = 0x7f020064;
    public static final int shape_account_btn_withdraw = 0x7f020065;
    public static final int shape_account_subtitle_background = 0x7f020066;
    public static final int shape_evaluateresult_btn_retry = 0x7f020067;
    public static final int shape_login_btn_grey = 0x7f020068;
    public static final int shape_login_btn_login = 0x7f020069;
    public static final int shape_login_btn_register = 0x7f02006a;
    public static final int shape_login_radius = 0x7f02006b;
    public static final int shape_navi_background = 0x7f02006c;
    public static final int shape_navi_background_account = 0x7f02006d;
    public static final int shape_payok_home = 0x7f02006e;
    public static final int shape_productdetials_tv_type = 0x7f02006f;
    public static final int shape_resetpt_btn_next = 0x7f020070;
    public static final int shape_screening_backgroundblue = 0x7f020071;
    public static final int shape_screening_backgroundblueannulus = 0x7f020072;
    public static final int shape_success_btn_shopping = 0x7f020073;
    public static final int shape_success_btn_tiecard = 0x7f020074;
    public static final int shape_wl_subtitle_search = 0x7f020075;
    public static final int share_douban = 0x7f020076;
    public static final int share_logo = 0x7f020077;
    public static final int share_mail = 0x7f020078;
    public static final int share_message = 0x7f020079;
    public static final int share_pengyouquan = 0x7f02007a;
    public static final int share_qq = 0x7f02007b;
    public static final int share_qqzone = 0x7f02007c;
    public static final int share_renren = 0x7f02007d;
    public static final int share_ttweibo = 0x7f02007e;
    public static final int share_weibo = 0x7f02007f;
    public static final int share_weixin = 0x7f020080;
    public static final int ssdk_auth_title_back = 0x7f020081;
    public static final int ssdk_back_arr = 0x7f020082;
    public static final int ssdk_logo = 0x7f020083;
    public static final int ssdk_oks_auth_follow_cb_chd = 0x7f020084;
    public static final int ssdk_oks_auth_follow_cb_unc = 0x7f020085;
    public static final int ssdk_oks_auth_title_back = 0x7f020086;
    public static final int ssdk_oks_blue_point = 0x7f020087;
    public static final int ssdk_oks_btn_back_nor = 0x7f020088;
    public static final int ssdk_oks_classic_platform_corners_bg = 0x7f020089;
    public static final int ssdk_oks_edittext_back = 0x7f02008a;
    public static final int ssdk_oks_img_cancel = 0x7f02008b;
    public static final int ssdk_oks_light_blue_point = 0x7f02008c;
    /**
     * The plain logo set holds 40 entries, from 0x08d to 0x0b4.
     */
    public static final int ssdk_oks_logo_alipay = 0x7f02008d;
    public static final int ssdk_oks_logo_bluetooth = 0x7f02008e;
    public static final int ssdk_oks_logo_douban = 0x7f02008f;
    public static final int ssdk_oks_logo_dropbox = 0x7f020090;
    public static final int ssdk_oks_logo_email = 0x7f020091;
    public static final int ssdk_oks_logo_evernote = 0x7f020092;
    public static final int ssdk_oks_logo_facebook = 0x7f020093;
    public static final int ssdk_oks_logo_facebookmessenger = 0x7f020094;
    public static final int ssdk_oks_logo_flickr = 0x7f020095;
    public static final int ssdk_oks_logo_foursquare = 0x7f020096;
    public static final int ssdk_oks_logo_googleplus = 0x7f020097;
    public static final int ssdk_oks_logo_instagram = 0x7f020098;
    public static final int ssdk_oks_logo_instapaper = 0x7f020099;
    public static final int ssdk_oks_logo_kaixin = 0x7f02009a;
    public static final int ssdk_oks_logo_kakaostory = 0x7f02009b;
    public static final int ssdk_oks_logo_kakaotalk = 0x7f02009c;
    public static final int ssdk_oks_logo_laiwang = 0x7f02009d;
    public static final int ssdk_oks_logo_laiwangmoments = 0x7f02009e;
    public static final int ssdk_oks_logo_line = 0x7f02009f;
    public static final int ssdk_oks_logo_linkedin = 0x7f0200a0;
    public static final int ssdk_oks_logo_mingdao = 0x7f0200a1;
    public static final int ssdk_oks_logo_pinterest = 0x7f0200a2;
    public static final int ssdk_oks_logo_pocket = 0x7f0200a3;
    public static final int ssdk_oks_logo_qq = 0x7f0200a4;
    public static final int ssdk_oks_logo_qzone = 0x7f0200a5;
    public static final int ssdk_oks_logo_renren = 0x7f0200a6;
    public static final int ssdk_oks_logo_shortmessage = 0x7f0200a7;
    public static final int ssdk_oks_logo_sinaweibo = 0x7f0200a8;
    public static final int ssdk_oks_logo_sohusuishenkan = 0x7f0200a9;
    public static final int ssdk_oks_logo_tencentweibo = 0x7f0200aa;
    public static final int ssdk_oks_logo_tumblr = 0x7f0200ab;
    public static final int ssdk_oks_logo_twitter = 0x7f0200ac;
    public static final int ssdk_oks_logo_vkontakte = 0x7f0200ad;
    public static final int ssdk_oks_logo_wechat = 0x7f0200ae;
    public static final int ssdk_oks_logo_wechatfavorite = 0x7f0200af;
    public static final int ssdk_oks_logo_wechatmoments = 0x7f0200b0;
    public static final int ssdk_oks_logo_whatsapp = 0x7f0200b1;
    public static final int ssdk_oks_logo_yixin = 0x7f0200b2;
    public static final int ssdk_oks_logo_yixinmoments = 0x7f0200b3;
    public static final int ssdk_oks_logo_youdao = 0x7f0200b4;
    public static final int ssdk_oks_pin = 0x7f0200b5;
    public static final int ssdk_oks_ptr_ptr = 0x7f0200b6;
    public static final int ssdk_oks_shake_to_share_back = 0x7f0200b7;
    public static final int ssdk_oks_skyblue_actionbar_back_btn = 0x7f0200b8;
    public static final int ssdk_oks_skyblue_actionbar_ok_btn = 0x7f0200b9;
    public static final int ssdk_oks_skyblue_editpage_bg = 0x7f0200ba;
    public static final int ssdk_oks_skyblue_editpage_close = 0x7f0200bb;
    public static final int ssdk_oks_skyblue_editpage_divider = 0x7f0200bc;
    public static final int ssdk_oks_skyblue_editpage_image_bg = 0x7f0200bd;
    public static final int ssdk_oks_skyblue_editpage_image_remove = 0x7f0200be;
    /**
     * The skyblue set holds 84 entries, from 0x0bf to 0x112: 42 platforms, each immediately
     * followed by its _checked variant. For example, alipayshare is 0x0bf and its checked form is
     * 0x0c0. This set and the plain logo set do not list the same platforms. Names such as
     * baidutieba and neteasemicroblog appear only here, while alipay and laiwang appear only in
     * the plain set.
     */
    public static final int ssdk_oks_skyblue_logo_alipayshare = 0x7f0200bf;
    public static final int ssdk_oks_skyblue_logo_alipayshare_checked = 0x7f0200c0;
    public static final int ssdk_oks_skyblue_logo_baidutieba = 0x7f0200c1;
    public static final int ssdk_oks_skyblue_logo_baidutieba_checked = 0x7f0200c2;
    public static final int ssdk_oks_skyblue_logo_bluetooth = 0x7f0200c3;
    public static final int ssdk_oks_skyblue_logo_bluetooth_checked = 0x7f0200c4;
    public static final int ssdk_oks_skyblue_logo_douban = 0x7f0200c5;
    public static final int ssdk_oks_skyblue_logo_douban_checked = 0x7f0200c6;
    public static final int ssdk_oks_skyblue_logo_dropbox = 0x7f0200c7;
    public static final int ssdk_oks_skyblue_logo_dropbox_checked = 0x7f0200c8;
    public static final int ssdk_oks_skyblue_logo_email = 0x7f0200c9;
    public static final int ssdk_oks_skyblue_logo_email_checked = 0x7f0200ca;
    public static final int ssdk_oks_skyblue_logo_evernote = 0x7f0200cb;
    public static final int ssdk_oks_skyblue_logo_evernote_checked = 0x7f0200cc;
    public static final int ssdk_oks_skyblue_logo_facebook = 0x7f0200cd;
    public static final int ssdk_oks_skyblue_logo_facebook_checked = 0x7f0200ce;
    public static final int ssdk_oks_skyblue_logo_facebookmessenger = 0x7f0200cf;
    public static final int ssdk_oks_skyblue_logo_facebookmessenger_checked = 0x7f0200d0;
    public static final int ssdk_oks_skyblue_logo_flickr = 0x7f0200d1;
    public static final int ssdk_oks_skyblue_logo_flickr_checked = 0x7f0200d2;
    public static final int ssdk_oks_skyblue_logo_foursquare = 0x7f0200d3;
    public static final int ssdk_oks_skyblue_logo_foursquare_checked = 0x7f0200d4;
    public static final int ssdk_oks_skyblue_logo_googleplus = 0x7f0200d5;
    public static final int ssdk_oks_skyblue_logo_googleplus_checked = 0x7f0200d6;
    public static final int ssdk_oks_skyblue_logo_instagram = 0x7f0200d7;
    public static final int ssdk_oks_skyblue_logo_instagram_checked = 0x7f0200d8;
    public static final int ssdk_oks_skyblue_logo_instapaper = 0x7f0200d9;
    public static final int ssdk_oks_skyblue_logo_instapaper_checked = 0x7f0200da;
    public static final int ssdk_oks_skyblue_logo_kaixin = 0x7f0200db;
    public static final int ssdk_oks_skyblue_logo_kaixin_checked = 0x7f0200dc;
    public static final int ssdk_oks_skyblue_logo_kakaostory = 0x7f0200dd;
    public static final int ssdk_oks_skyblue_logo_kakaostory_checked = 0x7f0200de;
    public static final int ssdk_oks_skyblue_logo_kakaotalk = 0x7f0200df;
    public static final int ssdk_oks_skyblue_logo_kakaotalk_checked = 0x7f0200e0;
    public static final int ssdk_oks_skyblue_logo_laiwangmoments = 0x7f0200e1;
    public static final int ssdk_oks_skyblue_logo_laiwangmoments_checked = 0x7f0200e2;
    public static final int ssdk_oks_skyblue_logo_line = 0x7f0200e3;
    public static final int ssdk_oks_skyblue_logo_line_checked = 0x7f0200e4;
    public static final int ssdk_oks_skyblue_logo_linkedin = 0x7f0200e5;
    public static final int ssdk_oks_skyblue_logo_linkedin_checked = 0x7f0200e6;
    public static final int ssdk_oks_skyblue_logo_mingdao = 0x7f0200e7;
    public static final int ssdk_oks_skyblue_logo_mingdao_checked = 0x7f0200e8;
    public static final int ssdk_oks_skyblue_logo_neteasemicroblog = 0x7f0200e9;
    public static final int ssdk_oks_skyblue_logo_neteasemicroblog_checked = 0x7f0200ea;
    public static final int ssdk_oks_skyblue_logo_pinterest = 0x7f0200eb;
    public static final int ssdk_oks_skyblue_logo_pinterest_checked = 0x7f0200ec;
    public static final int ssdk_oks_skyblue_logo_pocket = 0x7f0200ed;
    public static final int ssdk_oks_skyblue_logo_pocket_checked = 0x7f0200ee;
    public static final int ssdk_oks_skyblue_logo_qq = 0x7f0200ef;
    public static final int ssdk_oks_skyblue_logo_qq_checked = 0x7f0200f0;
    public static final int ssdk_oks_skyblue_logo_qzone = 0x7f0200f1;
    public static final int ssdk_oks_skyblue_logo_qzone_checked = 0x7f0200f2;
    public static final int ssdk_oks_skyblue_logo_renren = 0x7f0200f3;
    public static final int ssdk_oks_skyblue_logo_renren_checked = 0x7f0200f4;
    public static final int ssdk_oks_skyblue_logo_shortmessage = 0x7f0200f5;
    public static final int ssdk_oks_skyblue_logo_shortmessage_checked = 0x7f0200f6;
    public static final int ssdk_oks_skyblue_logo_sinaweibo = 0x7f0200f7;
    public static final int ssdk_oks_skyblue_logo_sinaweibo_checked = 0x7f0200f8;
    public static final int ssdk_oks_skyblue_logo_sohumicroblog = 0x7f0200f9;
    public static final int ssdk_oks_skyblue_logo_sohumicroblog_checked = 0x7f0200fa;
    public static final int ssdk_oks_skyblue_logo_sohusuishenkan = 0x7f0200fb;
    public static final int ssdk_oks_skyblue_logo_sohusuishenkan_checked = 0x7f0200fc;
    public static final int ssdk_oks_skyblue_logo_tencentweibo = 0x7f0200fd;
    public static final int ssdk_oks_skyblue_logo_tencentweibo_checked = 0x7f0200fe;
    public static final int ssdk_oks_skyblue_logo_tumblr = 0x7f0200ff;
    public static final int ssdk_oks_skyblue_logo_tumblr_checked = 0x7f020100;
    public static final int ssdk_oks_skyblue_logo_twitter = 0x7f020101;
    public static final int ssdk_oks_skyblue_logo_twitter_checked = 0x7f020102;
    public static final int ssdk_oks_skyblue_logo_vkontakte = 0x7f020103;
    public static final int ssdk_oks_skyblue_logo_vkontakte_checked = 0x7f020104;
    public static final int ssdk_oks_skyblue_logo_wechat = 0x7f020105;
    public static final int ssdk_oks_skyblue_logo_wechat_checked = 0x7f020106;
    public static final int ssdk_oks_skyblue_logo_wechatfavorite = 0x7f020107;
    public static final int ssdk_oks_skyblue_logo_wechatfavorite_checked = 0x7f020108;
    public static final int ssdk_oks_skyblue_logo_wechatmoments = 0x7f020109;
    public static final int ssdk_oks_skyblue_logo_wechatmoments_checked = 0x7f02010a;
    public static final int ssdk_oks_skyblue_logo_whatsapp = 0x7f02010b;
    public static final int ssdk_oks_skyblue_logo_whatsapp_checked = 0x7f02010c;
    public static final int ssdk_oks_skyblue_logo_yixin = 0x7f02010d;
    public static final int ssdk_oks_skyblue_logo_yixin_checked = 0x7f02010e;
    public static final int ssdk_oks_skyblue_logo_yixinmoments = 0x7f02010f;
    public static final int ssdk_oks_skyblue_logo_yixinmoments_checked = 0x7f020110;
    public static final int ssdk_oks_skyblue_logo_youdao = 0x7f020111;
    public static final int ssdk_oks_skyblue_logo_youdao_checked = 0x7f020112;
    /**
     * The platform state drawables come after the logos because "platform" sorts after "logo"
     * within the skyblue prefix.
     */
    public static final int ssdk_oks_skyblue_platform_checked = 0x7f020113;
    public static final int ssdk_oks_skyblue_platform_checked_disabled = 0x7f020114;
    public static final int ssdk_oks_skyblue_platform_list_item = 0x7f020115;
    public static final int ssdk_oks_skyblue_platform_list_item_selected = 0x7f020116;
    public static final int ssdk_oks_skyblue_platform_list_selector = 0x7f020117;
    public static final int ssdk_oks_title_back = 0x7f020118;
    public static final int ssdk_oks_title_shadow = 0x7f020119;
    public static final int ssdk_oks_yaoyiyao = 0x7f02011a;
    public static final int ssdk_title_div = 0x7f02011b;
    public static final int success_baseline = 0x7f02011c;
    public static final int success_buy = 0x7f02011d;
    public static final int success_current_line = 0x7f02011e;
    /**
     * Each tab has a normal and a pressed image on adjacent entries. Tab 0 uses 0x11f and 0x120,
     * and tab 3 uses 0x125 and 0x126.
     */
    public static final int tab0_normal = 0x7f02011f;
    public static final int tab0_pressed = 0x7f020120;
    public static final int tab1_normal = 0x7f020121;
    public static final int tab1_pressed = 0x7f020122;
    public static final int tab2_normal = 0x7f020123;
    public static final int tab2_pressed = 0x7f020124;
    public static final int tab3_normal = 0x7f020125;
    public static final int tab3_pressed = 0x7f020126;
    public static final int tabbar_home_login = 0x7f020127;
    public static final int weibo = 0x7f020128;
    /**
     * The last name in sort order gets the highest drawable ID, 0x7f020129.
     */
    public static final int weixin = 0x7f020129;
}
