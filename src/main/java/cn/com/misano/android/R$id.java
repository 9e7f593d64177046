package cn.com.misano.android;

/**
 * Resource-id table. Each field is the integer a layout declares with @+id/<field name>, and code
 * uses it with findViewById and when comparing view ids. If a value here changes without the
 * layouts being rebuilt to match, code and layouts point at different views.
 */
@SuppressWarnings("all")
public final class R$id {
  /**
   * Every value follows the 0xPPTTEEEE resource-id layout. 0x7f is the application package, 0x06
   * is the type slot for id resources in this table, and the low 16 bits are the entry index. Here
   * 0x7f06016f splits into 0x7f, 0x06 and entry 0x016f = 367.
   */
  public static final int account_btn_intogold=0x7f06016f;
  /**
   * These are static final ints set from constant expressions, so javac copies the number into
   * every class that reads them. A changed value only reaches callers that are recompiled as well.
   */
  public static final int account_btn_outofgold=0x7f06016e;
  public static final int account_ll_journalaccount=0x7f06016b;
  public static final int account_ll_myposition=0x7f060169;
  public static final int account_ll_mytrust=0x7f06016a;
  public static final int account_ll_outin=0x7f06016c;
  public static final int account_ll_totalassets=0x7f060164;
  public static final int account_ll_totalrevenue=0x7f060166;
  public static final int account_ll_transactionrecord=0x7f06016d;
  /**
   * This is the highest entry, 0x01ca = 458. With disabled at 0x0000, the range holds 459 slots,
   * one for each of the 459 fields here. Fields are listed by name, not by entry, so never work
   * out one id from another by arithmetic or by range checks. Ids can be renumbered when resources
   * are rebuilt, so do not persist them beyond one build.
   */
  public static final int action_settings=0x7f0601ca;
  public static final int actionbarLayout=0x7f0601ae;
  public static final int atDescTextView=0x7f0601ba;
  public static final int atLayout=0x7f0601b5;
  public static final int atTextView=0x7f0601b9;
  public static final int backImageView=0x7f0601bd;
  public static final int basefragment_nav_bar=0x7f060013;
  public static final int bbc_btn_complete=0x7f06003a;
  public static final int bbc_image_agree=0x7f060035;
  public static final int bbc_ll_bank=0x7f060026;
  public static final int bbc_tv_deal=0x7f060036;
  /**
   * The short generic names (disabled, pullFromStart, pullFromEnd, both, manualOnly,
   * pullDownFromTop, pullUpFromBottom, rotate, flip) take entries 0x0000 to 0x0008. Every layout
   * or attribute that uses one of these names gets this same number, so renaming one affects all
   * of its users at once.
   */
  public static final int both=0x7f060003;
  public static final int bottom_tab_layout=0x7f060016;
  public static final int boundbankcard_nav_bar=0x7f06000f;
  public static final int branch_lv_province=0x7f060040;
  public static final int branch_nav_bar=0x7f06003f;
  public static final int btn_account_quit=0x7f060170;
  public static final int btn_confirm=0x7f06012f;
  public static final int btn_getcode=0x7f0600d0;
  public static final int btn_login_login=0x7f060085;
  public static final int btn_login_register=0x7f060086;
  public static final int btn_ok=0x7f06003e;
  public static final int btn_query=0x7f06013d;
  public static final int btn_register_confirm=0x7f0600d4;
  public static final int btn_savename=0x7f060082;
  public static final int btn_unbind=0x7f060012;
  public static final int btnboundcard=0x7f0600d9;
  public static final int btngetcode=0x7f06003c;
  public static final int btngetcodemail=0x7f06005a;
  public static final int btngetcodephone=0x7f060059;
  public static final int btnshopping=0x7f0600d8;
  public static final int changepassword_btn_confirm=0x7f060045;
  public static final int changepassword_nav_bar=0x7f060041;
  public static final int changepasswordok_btn_returnhome=0x7f060047;
  public static final int changepasswordok_nav_bar=0x7f060046;
  public static final int checkedImageView=0x7f0601c2;
  public static final int closeImageView=0x7f0601b2;
  public static final int container_layout=0x7f060014;
  public static final int currenttrust_nav_bar=0x7f060048;
  public static final int dialog_share_rl=0x7f060142;
  public static final int dialog_tz_ll_dismiss=0x7f060144;
  public static final int dialog_tz_nav_bar=0x7f060137;
  public static final int dialog_wl_ll_dismiss=0x7f060155;
  public static final int dialog_wl_nav_bar=0x7f060154;
  /**
   * Entry 0x0000 still gives a non-zero id, 0x7f060000, because the package and type bytes are
   * set. The top bit is clear, so every value here is positive and none equals 0 or View.NO_ID
   * (-1).
   */
  public static final int disabled=0x7f060000;
  public static final int divider=0x7f0601b3;
  public static final int edt_actualUnit=0x7f0600f9;
  public static final int edt_actualeRate=0x7f0600f8;
  public static final int edt_amount=0x7f060074;
  public static final int edt_bankcard=0x7f060028;
  public static final int edt_delegateNum=0x7f0600a6;
  public static final int edt_input=0x7f060070;
  public static final int edt_new_pass=0x7f0600dc;
  public static final int edt_new_repass=0x7f0600de;
  public static final int edt_newpwd=0x7f060043;
  public static final int edt_newrepwd=0x7f060044;
  public static final int edt_oldpwd=0x7f060042;
  public static final int edt_password=0x7f060075;
  public static final int edt_payNum=0x7f060117;
  public static final int edt_phone=0x7f06012d;
  public static final int edt_phone_code=0x7f06012e;
  public static final int edt_strName=0x7f060172;
  public static final int edt_tradepwd=0x7f06012c;
  public static final int edtgetcode=0x7f0600d1;
  public static final int edtidcard=0x7f0600d2;
  public static final int edtname=0x7f060080;
  public static final int edtphone=0x7f0600cf;
  public static final int edtpwd=0x7f060081;
  public static final int edtrepwd=0x7f0600d3;
  public static final int ep_dialog_cancel=0x7f06013e;
  public static final int ep_dialog_ok=0x7f06013f;
  public static final int et_code=0x7f06003b;
  public static final int et_end=0x7f06013b;
  public static final int et_start=0x7f06013a;
  public static final int evaluate_lv_answer=0x7f06004c;
  public static final int evaluate_nav_bar=0x7f06004a;
  public static final int evaluaterresualt_btn_retry=0x7f060051;
  public static final int evaluaterresualt_btn_returnhome=0x7f060050;
  public static final int evaluaterresualt_nav_bar=0x7f06004d;
  public static final int fl_inner=0x7f0601a9;
  public static final int flip=0x7f060008;
  public static final int gesture_container=0x7f060060;
  public static final int gesture_nav_bar=0x7f06005d;
  public static final int gesture_tip_layout=0x7f06005e;
  public static final int goldhis_lv_data=0x7f060099;
  public static final int goldhis_nav_bar=0x7f060098;
  /**
   * Names are case-sensitive. gridView (0x7f0601bf) and gridview (0x7f060009) are different ids,
   * so a view declared with one is not found by looking up the other. The same holds for
   * webView/webview, tv_userName/tv_username and tv_sumIncome/tv_sumincome.
   */
  public static final int gridView=0x7f0601bf;
  public static final int gridview=0x7f060009;
  public static final int hScrollView=0x7f0601b7;
  public static final int help_lv_data=0x7f06006c;
  public static final int htrust_lv_data=0x7f06006e;
  public static final int htrust_nav_bar=0x7f06006d;
  public static final int huaxia_image_agree=0x7f060038;
  public static final int huaxia_tv_deal=0x7f060039;
  public static final int imageRemoveBtn=0x7f0601bc;
  public static final int imageView=0x7f0601bb;
  public static final int imagesLinearLayout=0x7f0601b8;
  public static final int input_nav_bar=0x7f06006f;
  public static final int intogold_btn_confirm=0x7f060078;
  public static final int intogold_nav_bar=0x7f060071;
  public static final int introduce_background=0x7f06007b;
  public static final int introduce_nav_bar=0x7f060079;
  public static final int item_answer_dottedline=0x7f060135;
  public static final int item_answer_right=0x7f060134;
  public static final int item_answer_text=0x7f060133;
  public static final int item_branch_title=0x7f060181;
  public static final int item_pulicnotice_date=0x7f0601a8;
  public static final int item_pulicnotice_onclick=0x7f0601a6;
  public static final int item_pulicnotice_title=0x7f0601a7;
  public static final int item_share_click=0x7f060182;
  public static final int item_share_image=0x7f060193;
  public static final int item_share_title=0x7f060194;
  public static final int iv_bg=0x7f060131;
  public static final int iv_branch=0x7f0600a0;
  public static final int iv_icon=0x7f06017d;
  public static final int iv_isNew=0x7f0601a4;
  public static final int iv_isSoldOut=0x7f0601a3;
  public static final int iv_isTransfer=0x7f0601a0;
  public static final int iv_recommend=0x7f06017f;
  public static final int iv_search=0x7f060171;
  public static final int iv_weibo=0x7f060130;
  public static final int ja_nav_bar=0x7f060064;
  public static final int jouralaccount_item_tv_amount=0x7f060188;
  public static final int jouralaccount_item_tv_remark=0x7f060189;
  public static final int jouralaccount_item_tv_time=0x7f060187;
  public static final int la_nav_bar=0x7f06007c;
  public static final int la_tv_subtitle=0x7f06007e;
  public static final int la_tv_text=0x7f06007f;
  public static final int la_tv_title=0x7f06007d;
  public static final int layout_button=0x7f060011;
  public static final int line=0x7f060015;
  public static final int line_mostHoldAmount=0x7f0600c6;
  public static final int linearlayout_actualIncom=0x7f0600fb;
  public static final int linearlayout_actualIncom_mes=0x7f0600fd;
  public static final int linearlayout_actualSum=0x7f060103;
  public static final int linearlayout_actualSum_mes=0x7f060105;
  public static final int linearlayout_background=0x7f0600ce;
  public static final int linearlayout_bg=0x7f060065;
  public static final int linearlayout_btn=0x7f0600b8;
  public static final int linearlayout_button=0x7f06013c;
  public static final int linearlayout_channel=0x7f06002b;
  public static final int linearlayout_channelDetail=0x7f06002e;
  public static final int linearlayout_channelremark=0x7f060033;
  public static final int linearlayout_downlaod=0x7f0600ab;
  /**
   * linearlayout_downlaod_title (0x7f060106) and linearlayout_download_title (0x7f0600a9) are
   * separate ids. Each one matches only a layout that spells it exactly the same way.
   */
  public static final int linearlayout_downlaod_title=0x7f060106;
  public static final int linearlayout_download_title=0x7f0600a9;
  public static final int linearlayout_help=0x7f060092;
  public static final int linearlayout_huaxiabank=0x7f060037;
  public static final int linearlayout_incomeFee=0x7f06011d;
  public static final int linearlayout_incomeFeeMessage=0x7f06011f;
  public static final int linearlayout_message=0x7f0600df;
  public static final int linearlayout_mostHoldAmount=0x7f0600c7;
  public static final int linearlayout_payNum=0x7f060116;
  public static final int linearlayout_productName=0x7f060191;
  public static final int linearlayout_query=0x7f060139;
  public static final int linearlayout_remark=0x7f0600c9;
  public static final int linearlayout_tel=0x7f06008c;
  public static final int linearlayout_tip=0x7f0601a1;
  public static final int linearlayout_totalFee=0x7f060118;
  public static final int linearlayout_totalFeeMessage=0x7f06011a;
  public static final int linearlayout_tradeIncome=0x7f0600ff;
  public static final int linearlayout_tradeIncomeMessage=0x7f06011b;
  public static final int linearlayout_tradeIncome_mes=0x7f060101;
  public static final int linearlayout_transferFloat=0x7f0600f5;
  public static final int linearlayout_url=0x7f060090;
  public static final int linearlayout_weibo=0x7f06008f;
  public static final int linearlayout_weixin=0x7f06008e;
  public static final int linearout_ad=0x7f06019e;
  public static final int linearout_query=0x7f060175;
  public static final int ll_account_account=0x7f060168;
  public static final int ll_saccount_safesetting=0x7f0600e6;
  public static final int loading_process_dialog_progressBar=0x7f0601a5;
  public static final int logoImageView=0x7f0601c0;
  public static final int lv_bankchannel=0x7f060136;
  public static final int lv_currenttrust=0x7f060049;
  public static final int lv_selectbank=0x7f060010;
  public static final int mainRelLayout=0x7f0601af;
  public static final int manualOnly=0x7f060004;
  public static final int more_ll_activitarea=0x7f06008b;
  public static final int more_ll_intoduce=0x7f06008a;
  public static final int more_ll_publicnotice=0x7f060089;
  public static final int more_ll_share=0x7f060088;
  public static final int more_nav_bar=0x7f060087;
  public static final int mp_item_iv_isnoinventory=0x7f06018e;
  public static final int mp_item_tv_days=0x7f06018c;
  public static final int mp_item_tv_expectedreturng=0x7f06018d;
  public static final int mp_item_tv_positionprincipal=0x7f06018b;
  public static final int mp_item_tv_title=0x7f06018a;
  public static final int myposition_lv_data=0x7f060094;
  public static final int myposition_nav_bar=0x7f060093;
  public static final int mytrust_ll_currenttrust=0x7f060096;
  public static final int mytrust_ll_historicaltrust=0x7f060097;
  public static final int mytrust_nav_bar=0x7f060095;
  public static final int nameTextView=0x7f0601c1;
  /**
   * The nav_* ids have no screen prefix, unlike the per-screen *_nav_bar ids. If one hierarchy
   * holds more than one view with the same nav_* id, findViewById from a shared ancestor returns
   * just one of them. Look these up from the bar's own container.
   */
  public static final int nav_center_image=0x7f0601c6;
  public static final int nav_center_text=0x7f0601c7;
  public static final int nav_left_image=0x7f0601c4;
  public static final int nav_left_text=0x7f0601c5;
  public static final int nav_right_image=0x7f0601c8;
  public static final int nav_right_text=0x7f0601c9;
  public static final int navibar_ll_background=0x7f0601c3;
  public static final int noevaluation_btn_go=0x7f060141;
  public static final int noevaluation_rl=0x7f060140;
  public static final int noticedetail_nav_bar=0x7f06000e;
  public static final int okImageView=0x7f0601be;
  public static final int outofgold_btn_confirm=0x7f0600a2;
  public static final int outofgold_ll_branch=0x7f06009e;
  public static final int outofgold_nav_bar=0x7f06009a;
  public static final int pay_btn_confirm=0x7f0600ac;
  public static final int pay_nav_bar=0x7f0600a3;
  public static final int payok_btn_returnhome=0x7f0600af;
  public static final int payok_nav_bar=0x7f0600ad;
  public static final int payok_tv_oktext=0x7f0600ae;
  public static final int pd_btn_buy=0x7f0600cc;
  public static final int pd_btn_confirm=0x7f0600b9;
  public static final int pd_nav_bar=0x7f0600b0;
  public static final int publicnotice_lv_data=0x7f06000d;
  public static final int publicnotice_nav_bar=0x7f06000c;
  public static final int pullDownFromTop=0x7f060005;
  public static final int pullFromEnd=0x7f060002;
  public static final int pullFromStart=0x7f060001;
  public static final int pullUpFromBottom=0x7f060006;
  public static final int pull_refresh_scrollview=0x7f060163;
  public static final int pull_to_refresh_image=0x7f0601aa;
  public static final int pull_to_refresh_progress=0x7f0601ab;
  public static final int pull_to_refresh_sub_text=0x7f0601ad;
  public static final int pull_to_refresh_text=0x7f0601ac;
  public static final int radioButton=0x7f060190;
  public static final int register_check=0x7f060083;
  public static final int register_nav_bar=0x7f0600cd;
  public static final int registersuccess_container_layout=0x7f06004e;
  public static final int registersuccess_nav_bar=0x7f0600d7;
  public static final int relativelayout=0x7f060138;
  public static final int relativelayout_bg=0x7f060113;
  public static final int resettp_btn_next=0x7f06005c;
  public static final int resettp_et_phoneormail=0x7f060058;
  public static final int resettp_et_verificationcode=0x7f06005b;
  public static final int resettp_ll_mail=0x7f060054;
  public static final int resettp_ll_phone=0x7f060053;
  public static final int resettp_nav_bar=0x7f060052;
  public static final int resettp_tv_phoneormail=0x7f060057;
  public static final int resettp_v_left=0x7f060055;
  public static final int resettp_v_right=0x7f060056;
  public static final int resettpi_btn_confirm=0x7f0600e1;
  public static final int resettpi_nav_bar=0x7f0600da;
  public static final int rotate=0x7f060007;
  public static final int saccount_ll_bankcard=0x7f0600ea;
  public static final int saccount_ll_evaluate=0x7f0600e5;
  public static final int saccount_ll_updategesture=0x7f0600e9;
  public static final int saccount_nav_bar=0x7f0600e2;
  public static final int saccount_sv_gesture=0x7f0600e7;
  public static final int safesetting_ll_changepassword=0x7f0600ec;
  public static final int safesetting_ll_changetppassword=0x7f0600ed;
  public static final int safesetting_ll_resettp=0x7f0600ee;
  public static final int safesetting_nav_bar=0x7f0600eb;
  public static final int sb_ll_bocselected=0x7f06017c;
  public static final int scrollview=0x7f06000b;
  public static final int sd_btn_buy=0x7f060107;
  public static final int sd_nav_bar=0x7f0600f0;
  public static final int selectbank_nav_bar=0x7f0600ef;
  public static final int share_gridview=0x7f060143;
  public static final int tab0_imageView=0x7f060018;
  public static final int tab0_linearLayout=0x7f060017;
  public static final int tab0_textView=0x7f060019;
  public static final int tab1_imageView=0x7f06001b;
  public static final int tab1_linearLayout=0x7f06001a;
  public static final int tab1_textView=0x7f06001c;
  public static final int tab2_imageView=0x7f06001e;
  public static final int tab2_linearLayout=0x7f06001d;
  public static final int tab2_textView=0x7f06001f;
  public static final int tab3_imageView=0x7f060021;
  public static final int tab3_linearLayout=0x7f060020;
  public static final int tab3_textView=0x7f060022;
  public static final int td_btn_buy=0x7f060122;
  public static final int td_nav_bar=0x7f060114;
  public static final int textCounterTextView=0x7f0601b6;
  public static final int textEditText=0x7f0601b4;
  public static final int titleEditText=0x7f0601b1;
  public static final int titleLayout=0x7f0601b0;
  public static final int totalassets_nav_bar=0x7f060108;
  public static final int totalrevenue_nav_bar=0x7f06010c;
  public static final int tr_item_tv_amount=0x7f060198;
  public static final int tr_item_tv_charge=0x7f060199;
  public static final int tr_item_tv_name=0x7f060195;
  public static final int tr_item_tv_time=0x7f060197;
  public static final int tr_nav_bar=0x7f06010f;
  public static final int tr_transCode=0x7f060186;
  public static final int trustdetails_btn_confirm=0x7f06012a;
  public static final int trustdetails_ll_confirm=0x7f060129;
  public static final int trustdetails_nav_bar=0x7f060123;
  public static final int tv_actualIncom=0x7f0600fc;
  public static final int tv_actualIncom_mes=0x7f0600fe;
  public static final int tv_actualRate=0x7f0600f2;
  public static final int tv_actualRateField=0x7f0600f1;
  public static final int tv_actualSum=0x7f060104;
  public static final int tv_amount=0x7f060111;
  public static final int tv_avlAmount=0x7f06009b;
  public static final int tv_avlUnit=0x7f0600b2;
  public static final int tv_balance=0x7f0600a7;
  public static final int tv_bank=0x7f06017e;
  public static final int tv_bankCard=0x7f06009d;
  public static final int tv_bankName=0x7f06009c;
  public static final int tv_bankcard=0x7f060073;
  public static final int tv_bankchannel=0x7f06002c;
  public static final int tv_bankname=0x7f060072;
  public static final int tv_bizNo=0x7f060066;
  public static final int tv_branchName=0x7f06009f;
  public static final int tv_buyEndDate=0x7f0600c0;
  public static final int tv_buyStartDate=0x7f0600bf;
  public static final int tv_cannelremark=0x7f060034;
  public static final int tv_channel=0x7f060076;
  public static final int tv_clearpwd=0x7f060062;
  public static final int tv_comment=0x7f06003d;
  public static final int tv_cost=0x7f0600fa;
  public static final int tv_costFee=0x7f060121;
  public static final int tv_deadline=0x7f0600bc;
  public static final int tv_dealDate=0x7f060110;
  public static final int tv_delegateAmount=0x7f060183;
  public static final int tv_delegateNum=0x7f0600a5;
  public static final int tv_delegateStatus=0x7f060125;
  public static final int tv_delegateTime=0x7f060128;
  public static final int tv_delegateType=0x7f060124;
  public static final int tv_desireableAmount=0x7f060109;
  public static final int tv_download_title=0x7f0600aa;
  public static final int tv_endDate=0x7f0600b5;
  public static final int tv_expectIncome=0x7f0600b7;
  public static final int tv_expectRate=0x7f0600b6;
  public static final int tv_expectedRate=0x7f0600bb;
  public static final int tv_extraCost=0x7f060112;
  public static final int tv_freezeAmount=0x7f06010b;
  public static final int tv_freezeUnit=0x7f0600b3;
  public static final int tv_hMaxAmount=0x7f06002f;
  public static final int tv_holdDayNum=0x7f0600b4;
  public static final int tv_idCard=0x7f060024;
  public static final int tv_in=0x7f060132;
  public static final int tv_incomeFee=0x7f06011e;
  public static final int tv_increase=0x7f0600c5;
  public static final int tv_into=0x7f060077;
  public static final int tv_ishavedata=0x7f06018f;
  public static final int tv_levelresult=0x7f06004f;
  public static final int tv_license=0x7f0600d5;
  public static final int tv_line=0x7f0600e8;
  public static final int tv_link=0x7f060185;
  public static final int tv_lixiMes=0x7f060120;
  public static final int tv_login=0x7f060063;
  public static final int tv_mMaxAmount=0x7f060032;
  public static final int tv_mainType=0x7f0600bd;
  public static final int tv_manageEndDate=0x7f0600c3;
  public static final int tv_mangeStartDate=0x7f0600c2;
  public static final int tv_maxAmount=0x7f060031;
  public static final int tv_maxNum=0x7f060030;
  public static final int tv_memo=0x7f06006b;
  public static final int tv_message=0x7f0600e0;
  public static final int tv_minAmount=0x7f0600ba;
  public static final int tv_mobile=0x7f060025;
  public static final int tv_mostHoldAmount=0x7f0600c8;
  public static final int tv_myUnit=0x7f06010a;
  public static final int tv_new_pass=0x7f0600db;
  public static final int tv_new_repass=0x7f0600dd;
  public static final int tv_nextPayDate=0x7f060115;
  public static final int tv_out=0x7f0600a1;
  public static final int tv_payType=0x7f0600c4;
  public static final int tv_phone=0x7f0600e4;
  public static final int tv_postAmount=0x7f06006a;
  public static final int tv_productCode=0x7f0600f3;
  public static final int tv_productName=0x7f0600a4;
  public static final int tv_question=0x7f06004b;
  public static final int tv_recommend=0x7f060180;
  public static final int tv_remainAmount=0x7f0600c1;
  public static final int tv_remark=0x7f0600ca;
  public static final int tv_reset=0x7f060061;
  public static final int tv_riskLevelName=0x7f060192;
  public static final int tv_saleType=0x7f060196;
  public static final int tv_selbank=0x7f060027;
  public static final int tv_status=0x7f06005f;
  public static final int tv_subType=0x7f0600be;
  public static final int tv_sumIncome=0x7f06010e;
  public static final int tv_sumincome=0x7f060167;
  public static final int tv_tel=0x7f06008d;
  public static final int tv_tip=0x7f0601a2;
  public static final int tv_title=0x7f060184;
  public static final int tv_todayIncome=0x7f06010d;
  public static final int tv_totalFee=0x7f060119;
  public static final int tv_totalasset=0x7f060165;
  public static final int tv_tradeIncome=0x7f060100;
  public static final int tv_tradeIncome_mes=0x7f060102;
  public static final int tv_transAmount=0x7f060069;
  public static final int tv_transCode=0x7f060067;
  public static final int tv_transDate=0x7f060068;
  public static final int tv_transactionAmount=0x7f060127;
  public static final int tv_transactionNum=0x7f060126;
  public static final int tv_transferFloat=0x7f0600f6;
  public static final int tv_unit=0x7f0600b1;
  public static final int tv_url=0x7f060091;
  public static final int tv_userName=0x7f060023;
  public static final int tv_username=0x7f0600e3;
  public static final int tv_version=0x7f06007a;
  public static final int tv_yearDay=0x7f0600f4;
  public static final int tv_yearDayMes=0x7f06011c;
  public static final int tvfindpwd=0x7f060084;
  public static final int tz_dialog_btn_clear=0x7f060152;
  public static final int tz_dialog_btn_confirm=0x7f060153;
  public static final int tz_dialog_et_term=0x7f060151;
  public static final int tz_dialog_iv_down=0x7f060147;
  public static final int tz_dialog_iv_up=0x7f06014a;
  public static final int tz_dialog_ll_down=0x7f060145;
  public static final int tz_dialog_ll_up=0x7f060148;
  public static final int tz_dialog_tv_default=0x7f06014b;
  public static final int tz_dialog_tv_down=0x7f060146;
  public static final int tz_dialog_tv_lssuerate=0x7f06014d;
  public static final int tz_dialog_tv_nextrightday=0x7f06014f;
  public static final int tz_dialog_tv_referencerate=0x7f06014e;
  public static final int tz_dialog_tv_residuaterm=0x7f060150;
  public static final int tz_dialog_tv_transfersum=0x7f06014c;
  public static final int tz_dialog_tv_up=0x7f060149;
  public static final int tz_ll_screening=0x7f060173;
  public static final int tz_lv_wares=0x7f060174;
  public static final int unbound_icbc_nav_bar=0x7f06012b;
  public static final int v_line1=0x7f06002a;
  public static final int v_line2=0x7f06002d;
  public static final int v_line3=0x7f060029;
  public static final int v_lineremark=0x7f0600cb;
  public static final int viewGroup=0x7f06017a;
  public static final int view_line2=0x7f0600f7;
  public static final int view_line_download=0x7f0600a8;
  public static final int webView=0x7f0600d6;
  public static final int webview=0x7f06000a;
  public static final int wl_dialog_btn_clear=0x7f060161;
  public static final int wl_dialog_btn_confirm=0x7f060162;
  public static final int wl_dialog_et_term=0x7f060160;
  public static final int wl_dialog_iv_down=0x7f060158;
  public static final int wl_dialog_iv_up=0x7f06015b;
  public static final int wl_dialog_ll_down=0x7f060156;
  public static final int wl_dialog_ll_up=0x7f060159;
  public static final int wl_dialog_tv_date=0x7f06015f;
  public static final int wl_dialog_tv_default=0x7f06015c;
  public static final int wl_dialog_tv_down=0x7f060157;
  public static final int wl_dialog_tv_startsum=0x7f06015d;
  public static final int wl_dialog_tv_up=0x7f06015a;
  public static final int wl_dialog_tv_yield=0x7f06015e;
  public static final int wl_fl_showvp=0x7f060177;
  public static final int wl_item_tv_annualearning=0x7f06019b;
  public static final int wl_item_tv_date=0x7f06019d;
  public static final int wl_item_tv_startsum=0x7f06019c;
  public static final int wl_item_tv_title=0x7f06019a;
  public static final int wl_iv_ads=0x7f06019f;
  public static final int wl_iv_showvp=0x7f060179;
  public static final int wl_ll_screening=0x7f060176;
  public static final int wl_lv_wares=0x7f06017b;
  public static final int wl_vp_ads=0x7f060178;

  /**
   * All members are static, so reading an id never needs an instance, and an instance holds no
   * state.
   */
  public R$id() {
  }
}
