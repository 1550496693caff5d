/*
 * Maps 2416 names to distinct int identifiers, and the values run without holes from 2131361792 to
 * 2131364207, so no two names share a number. Most fields are constant variables with their value
 * written inline. The other seven are blank finals that the static initializer fills with the
 * seven values missing from the inline run. The class keeps no state that changes: it can't be
 * instantiated, and the only thing other code can do is read the fields. Values are compared as
 * plain ints, so the name picked, not any type, decides which identifier a caller gets, and a
 * wrong but similar name still compiles.
 */
package net.branerel;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated, and
 * every use goes through the static fields. Because the inline fields are constant variables,
 * javac copies their values into any class that reads them. A changed value here therefore reaches
 * other classes only after they are recompiled too. Reading one of them also doesn't trigger
 * initialization of this class; reading one of the seven blank finals does.
 */
public final class R$id {
    /**
     * ALT holds the lowest value in the class. Each inline field's value is 2131361792 plus its
     * position in the list (counting from 0) plus the number of static-block values that fall
     * below it. ALT at position 0 gets 2131361792 + 0 + 0. The last field, at position 2408, has
     * all seven static-block values below it, so it gets 2131361792 + 2408 + 7 = 2131364207.
     */
    public static final int ALT = 2131361792;
    /**
     * Address and address (2131361955) differ only in letter case. Java treats them as two
     * separate fields with values 162 apart, so a case slip compiles cleanly and yields the other
     * number.
     */
    public static final int Address = 2131361793;
    public static final int BOTTOM = 2131361794;
    /**
     * BOTTOM (2131361794) and bottom (2131362054) are unrelated ints 260 apart. An int comparison
     * between them never matches, even though the names read alike.
     */
    public static final int BOTTOM_CENTER = 2131361795;
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_LEFT = 2131361797;
    public static final int BOTTOM_RIGHT = 2131361798;
    public static final int BOTTOM_START = 2131361799;
    public static final int BUTT = 2131361800;
    /**
     * BookingListView (2131361801) is not the same field as bookingList (2131362050) or
     * booking_list (2131362051). The three values are distinct; the lowercase pair differ by just
     * 1, so swapping them picks a neighbouring id with no compile error.
     */
    public static final int BookingListView = 2131361801;
    /**
     * ButtonLayout (2131361802), buttonLayout (2131362102) and button_layout (2131362144) are
     * three distinct fields. The first two differ by 300 even though only the first letter's case
     * differs.
     */
    public static final int ButtonLayout = 2131361802;
    /**
     * CENTER (2131361803) and center (2131362263) are 460 apart, and center_horizontal and
     * center_vertical have values of their own again. None of these four fields aliases another.
     */
    public static final int CENTER = 2131361803;
    public static final int CTRL = 2131361804;
    public static final int CustomerEditButtonLinearLayout = 2131361805;
    public static final int DataLayout = 2131361806;
    public static final int ExpenseListView = 2131361807;
    public static final int FLOAT = 2131361808;
    public static final int FUNCTION = 2131361809;
    public static final int FeeLayout = 2131361810;
    /**
     * The numbered names in this run take consecutive values in list order. FrameLayoutDrawing2 is
     * FrameLayoutDrawing1 + 1 (2131361812), and FrameLayoutPhoto3 is FrameLayoutPhoto1 + 2
     * (2131361815).
     */
    public static final int FrameLayoutDrawing1 = 2131361811;
    public static final int FrameLayoutDrawing2 = 2131361812;
    public static final int FrameLayoutPhoto1 = 2131361813;
    public static final int FrameLayoutPhoto2 = 2131361814;
    public static final int FrameLayoutPhoto3 = 2131361815;
    public static final int GoodsLayout = 2131361816;
    public static final int GoodsListView = 2131361817;
    public static final int GraphWebView = 2131361818;
    /**
     * HORIZONTAL (2131361819) and horizontal (2131362782) differ by 963. The lowercase
     * horizontal_only (2131362783) sits directly after horizontal, not after HORIZONTAL.
     */
    public static final int HORIZONTAL = 2131361819;
    public static final int HalfLineIndicator = 2131361820;
    public static final int INTEGER = 2131361821;
    public static final int KiteIndicator = 2131361822;
    /**
     * LEFT (2131361823) and left (2131362932) are 1109 apart. left is in turn distinct from
     * leftToRight, left_pane and left_pane_parent, which follow it at 2131362933 to 2131362935.
     */
    public static final int LEFT = 2131361823;
    public static final int LineIndicator = 2131361824;
    public static final int LinearLayout01 = 2131361825;
    public static final int LinearLayout02 = 2131361826;
    public static final int LinearLayoutServices = 2131361827;
    public static final int META = 2131361828;
    /**
     * NORMAL (2131361829) and normal (2131363159) differ by 1330. Code that holds one of them and
     * compares it with the other gets false.
     */
    public static final int NORMAL = 2131361829;
    /**
     * Despite the name, NO_DEBUG is just another int here (2131361830), one above NORMAL. Nothing
     * in this class ties it to any debug setting.
     */
    public static final int NO_DEBUG = 2131361830;
    public static final int NeedleIndicator = 2131361831;
    public static final int NoIndicator = 2131361832;
    public static final int NormalIndicator = 2131361833;
    public static final int NormalSmallIndicator = 2131361834;
    public static final int PaymentListView = 2131361835;
    public static final int PrinterName = 2131361836;
    public static final int QuarterLineIndicator = 2131361837;
    /**
     * RIGHT (2131361838) and right (2131363496) are 1658 apart. rightToLeft, right_guide,
     * right_icon and right_side take the next four values after right, up to 2131363500.
     */
    public static final int RIGHT = 2131361838;
    public static final int ROUND = 2131361839;
    public static final int ResultListView = 2131361840;
    public static final int SHIFT = 2131361841;
    public static final int SHOW_ALL = 2131361842;
    public static final int SHOW_PATH = 2131361843;
    public static final int SHOW_PROGRESS = 2131361844;
    public static final int SYM = 2131361845;
    public static final int ScheduleMain = 2131361846;
    public static final int SeekBarImageSize = 2131361847;
    public static final int ServiceLayout = 2131361848;
    public static final int ServiceSaleListView = 2131361849;
    public static final int SpindleIndicator = 2131361850;
    /**
     * TOP (2131361851) and top (2131363951) differ by 2100. The TOP_ family that follows runs from
     * 2131361852 (TOP_CENTER) to 2131361856 (TOP_START), one apart in list order.
     */
    public static final int TOP = 2131361851;
    public static final int TOP_CENTER = 2131361852;
    public static final int TOP_END = 2131361853;
    public static final int TOP_LEFT = 2131361854;
    public static final int TOP_RIGHT = 2131361855;
    public static final int TOP_START = 2131361856;
    /**
     * The numeric suffixes here are not a formula. TableRow06 is TableRow01 + 3 (2131361860), not
     * + 5, because no fields exist for 04 or 05. Likewise TableRow11 is TableRow08 + 1
     * (2131361862).
     */
    public static final int TableRow01 = 2131361857;
    public static final int TableRow02 = 2131361858;
    public static final int TableRow03 = 2131361859;
    public static final int TableRow06 = 2131361860;
    public static final int TableRow08 = 2131361861;
    public static final int TableRow11 = 2131361862;
    public static final int TextFee = 2131361863;
    /**
     * TextView numbering has holes (no 07 or 08, and only some numbers past 12). For example,
     * TextView09 (2131361870) follows TextView06 (2131361869) directly, so no value can be
     * computed from the digits.
     */
    public static final int TextView01 = 2131361864;
    public static final int TextView02 = 2131361865;
    public static final int TextView03 = 2131361866;
    public static final int TextView04 = 2131361867;
    public static final int TextView05 = 2131361868;
    public static final int TextView06 = 2131361869;
    public static final int TextView09 = 2131361870;
    public static final int TextView10 = 2131361871;
    public static final int TextView11 = 2131361872;
    public static final int TextView12 = 2131361873;
    public static final int TextView21 = 2131361874;
    public static final int TextView34 = 2131361875;
    public static final int TextView36 = 2131361876;
    public static final int TextView37 = 2131361877;
    public static final int TextView42 = 2131361878;
    public static final int TextView43 = 2131361879;
    public static final int TextView44 = 2131361880;
    public static final int TextView45 = 2131361881;
    public static final int TriangleIndicator = 2131361882;
    /**
     * VERTICAL (2131361883) and vertical (2131364104) are 2221 apart. VERTICAL is also the last of
     * the 92 leading names, ALT through VERTICAL, which hold 2131361792 to 2131361883.
     */
    public static final int VERTICAL = 2131361883;
    /**
     * accelerate begins the lowercase-initial run at 2131361884, directly after VERTICAL. It is
     * the 93rd field, so its value is 2131361792 + 92.
     */
    public static final int accelerate = 2131361884;
    /**
     * The value jumps by 2 from accelerate. The skipped 2131361885 belongs to acceptButton, which
     * the static initializer assigns, so counting across both places keeps the sequence without
     * holes.
     */
    public static final int accessibility_action_clickable_span = 2131361886;
    /**
     * The suffix order is textual, not numeric: after _1 comes _10 through _19, then _2. So
     * accessibility_custom_action_0 + 2 gives 2131361889, which is _10, while _2 is 2131361899.
     * Adding the suffix to _0 only works for _0 and _1.
     */
    public static final int accessibility_custom_action_0 = 2131361887;
    public static final int accessibility_custom_action_1 = 2131361888;
    public static final int accessibility_custom_action_10 = 2131361889;
    public static final int accessibility_custom_action_11 = 2131361890;
    public static final int accessibility_custom_action_12 = 2131361891;
    public static final int accessibility_custom_action_13 = 2131361892;
    public static final int accessibility_custom_action_14 = 2131361893;
    public static final int accessibility_custom_action_15 = 2131361894;
    public static final int accessibility_custom_action_16 = 2131361895;
    public static final int accessibility_custom_action_17 = 2131361896;
    public static final int accessibility_custom_action_18 = 2131361897;
    public static final int accessibility_custom_action_19 = 2131361898;
    /**
     * accessibility_custom_action_2 lands ten values above _1 (2131361888 to 2131361899) because
     * _10 through _19 sit between them. Any loop that steps through these by adding 1 visits them
     * in the order 0, 1, 10, 11 and so on.
     */
    public static final int accessibility_custom_action_2 = 2131361899;
    public static final int accessibility_custom_action_20 = 2131361900;
    public static final int accessibility_custom_action_21 = 2131361901;
    public static final int accessibility_custom_action_22 = 2131361902;
    public static final int accessibility_custom_action_23 = 2131361903;
    public static final int accessibility_custom_action_24 = 2131361904;
    public static final int accessibility_custom_action_25 = 2131361905;
    public static final int accessibility_custom_action_26 = 2131361906;
    public static final int accessibility_custom_action_27 = 2131361907;
    public static final int accessibility_custom_action_28 = 2131361908;
    public static final int accessibility_custom_action_29 = 2131361909;
    public static final int accessibility_custom_action_3 = 2131361910;
    public static final int accessibility_custom_action_30 = 2131361911;
    public static final int accessibility_custom_action_31 = 2131361912;
    public static final int accessibility_custom_action_4 = 2131361913;
    public static final int accessibility_custom_action_5 = 2131361914;
    public static final int accessibility_custom_action_6 = 2131361915;
    public static final int accessibility_custom_action_7 = 2131361916;
    public static final int accessibility_custom_action_8 = 2131361917;
    public static final int accessibility_custom_action_9 = 2131361918;
    /**
     * Values keep rising by 1 per field through this run. account is the 128th field and has no
     * static-block value below it except acceptButton's, so it is 2131361792 + 127 = 2131361919.
     */
    public static final int account = 2131361919;
    public static final int accounting_label = 2131361920;
    public static final int acquire_date = 2131361921;
    public static final int acquired_list = 2131361922;
    public static final int acquired_point = 2131361923;
    /**
     * action0 (2131361924) and actionItem (2131361927) belong to the same run. action0 is just a
     * name with a digit: actionDown and actionDownUp sit between them, and action0 + 1 is
     * actionDown.
     */
    public static final int action0 = 2131361924;
    public static final int actionDown = 2131361925;
    public static final int actionDownUp = 2131361926;
    public static final int actionItem = 2131361927;
    public static final int actionUp = 2131361928;
    public static final int action_bar = 2131361929;
    public static final int action_bar_activity_content = 2131361930;
    public static final int action_bar_container = 2131361931;
    public static final int action_bar_root = 2131361932;
    public static final int action_bar_spinner = 2131361933;
    public static final int action_bar_subtitle = 2131361934;
    public static final int action_bar_title = 2131361935;
    public static final int action_container = 2131361936;
    public static final int action_context_bar = 2131361937;
    public static final int action_divider = 2131361938;
    public static final int action_image = 2131361939;
    public static final int action_menu_divider = 2131361940;
    public static final int action_menu_presenter = 2131361941;
    public static final int action_mode_bar = 2131361942;
    public static final int action_mode_bar_stub = 2131361943;
    public static final int action_mode_close_button = 2131361944;
    public static final int action_search = 2131361945;
    public static final int action_settings = 2131361946;
    public static final int action_text = 2131361947;
    public static final int actions = 2131361948;
    /**
     * active (2131361949) and the later enabled/disabled style names are plain distinct ints.
     * Nothing in this class links one to another or groups them.
     */
    public static final int active = 2131361949;
    public static final int activity_chooser_view_content = 2131361950;
    public static final int add = 2131361951;
    public static final int add_customer_layout = 2131361952;
    public static final int add_free_item = 2131361953;
    public static final int add_template_button = 2131361954;
    public static final int address = 2131361955;
    public static final int adjacent = 2131361956;
    public static final int adjust_height = 2131361957;
    public static final int adjust_point = 2131361958;
    public static final int adjust_width = 2131361959;
    public static final int age = 2131361960;
    public static final int alert = 2131361961;
    public static final int alertTitle = 2131361962;
    public static final int alias_name = 2131361963;
    public static final int alignBounds = 2131361964;
    public static final int alignMargins = 2131361965;
    public static final int aligned = 2131361966;
    public static final int all = 2131361967;
    public static final int allStates = 2131361968;
    public static final int all_checkbox = 2131361969;
    /**
     * always (2131361970) is followed by alwaysAllow and alwaysDisallow at 2131361971 and
     * 2131361972. Each name is its own constant, and the shared prefix carries no relation in the
     * values beyond their being adjacent.
     */
    public static final int always = 2131361970;
    public static final int alwaysAllow = 2131361971;
    public static final int alwaysDisallow = 2131361972;
    public static final int amount_to_earn_1_point = 2131361973;
    public static final int analytics_1 = 2131361974;
    public static final int analytics_2 = 2131361975;
    public static final int androidx_window_activity_scope = 2131361976;
    public static final int animateToEnd = 2131361977;
    public static final int animateToStart = 2131361978;
    public static final int antiClockwise = 2131361979;
    public static final int anticipate = 2131361980;
    public static final int any = 2131361981;
    public static final int app_bar_layout = 2131361982;
    public static final int app_update = 2131361983;
    public static final int application_name = 2131361984;
    public static final int applications_list = 2131361985;
    public static final int apply_date = 2131361986;
    public static final int appointment_time_layout = 2131361987;
    public static final int appointment_type_chart = 2131361988;
    public static final int arc = 2131361989;
    public static final int asConfigured = 2131361990;
    public static final int ask_biz_layout = 2131361991;
    public static final int async = 2131361992;
    public static final int auth_method_type_segment = 2131361993;
    public static final int auth_type_finger_print = 2131361994;
    public static final int auth_type_none = 2131361995;
    public static final int auth_type_password = 2131361996;
    public static final int auto = 2131361997;
    public static final int autoComplete = 2131361998;
    public static final int autoCompleteToEnd = 2131361999;
    public static final int autoCompleteToStart = 2131362000;
    /**
     * The auto_ names that follow take consecutive values from 2131362001 (auto_backup_interval)
     * to 2131362018 (auto_renewable_status). A new name inserted into such a run would shift every
     * later inline value if the numbering were regenerated, which is why callers must not store
     * these numbers across builds.
     */
    public static final int auto_backup_interval = 2131362001;
    public static final int auto_detail_open_close = 2131362002;
    public static final int auto_receipt_button_layout = 2131362003;
    public static final int auto_receipt_description = 2131362004;
    public static final int auto_receipt_description_holder = 2131362005;
    public static final int auto_receipt_info_holder = 2131362006;
    public static final int auto_receipt_label = 2131362007;
    public static final int auto_receipt_sent_image = 2131362008;
    public static final int auto_receipt_sent_label = 2131362009;
    public static final int auto_receipt_state = 2131362010;
    public static final int auto_receipts_description_card = 2131362011;
    public static final int auto_receipts_privacy_policy_description = 2131362012;
    public static final int auto_receipts_progress = 2131362013;
    public static final int auto_receipts_title = 2131362014;
    public static final int auto_receipts_toggle = 2131362015;
    public static final int auto_receipts_toggle_label = 2131362016;
    public static final int auto_reminder_type_segment = 2131362017;
    public static final int auto_renewable_status = 2131362018;
    public static final int averageSalesGoods = 2131362019;
    public static final int averageSalesServiceFemale = 2131362020;
    public static final int averageSalesServiceFemaleExp = 2131362021;
    public static final int averageSalesServiceMale = 2131362022;
    public static final int averageSalesServiceMaleExp = 2131362023;
    public static final int averageSalesServiceTotal = 2131362024;
    public static final int averageSalesServiceTotalExp = 2131362025;
    public static final int averageStockCycle = 2131362026;
    public static final int averageStockCycleExp = 2131362027;
    public static final int average_sales = 2131362028;
    public static final int back_to_home = 2131362029;
    public static final int balance = 2131362030;
    public static final int barcode = 2131362031;
    public static final int barrier = 2131362032;
    public static final int baseScrollView = 2131362033;
    public static final int baseline = 2131362034;
    public static final int battery_fill_level = 2131362035;
    public static final int battery_level = 2131362036;
    public static final int battery_level_layout = 2131362037;
    public static final int beginOnFirstDraw = 2131362038;
    public static final int beginning = 2131362039;
    public static final int bestChoice = 2131362040;
    public static final int bill_to = 2131362041;
    public static final int birthday = 2131362042;
    public static final int blocking = 2131362043;
    public static final int bluetooth_setting = 2131362044;
    public static final int bluetooth_setup_layout = 2131362045;
    /**
     * book_date is 2131362047, two above bluetooth_setup_layout's 2131362045. The value between
     * them, 2131362046, is bodyTextView, which the static initializer assigns.
     */
    public static final int book_date = 2131362047;
    public static final int book_end_time = 2131362048;
    public static final int book_start_time = 2131362049;
    /**
     * bookingList (2131362050) and booking_list (2131362051) are adjacent values with names that
     * differ only by underscore and case. A mix-up picks the neighbouring id and still compiles.
     */
    public static final int bookingList = 2131362050;
    public static final int booking_list = 2131362051;
    public static final int booking_made_chart = 2131362052;
    public static final int booking_request_list = 2131362053;
    public static final int bottom = 2131362054;
    public static final int bottomContainer = 2131362055;
    public static final int bottomToTop = 2131362056;
    public static final int bottom_control = 2131362057;
    public static final int bottom_guide = 2131362058;
    public static final int bounce = 2131362059;
    public static final int bounceBoth = 2131362060;
    public static final int bounceEnd = 2131362061;
    public static final int bounceStart = 2131362062;
    public static final int break_cb = 2131362063;
    public static final int break_content = 2131362064;
    public static final int break_length = 2131362065;
    public static final int break_parent = 2131362066;
    public static final int break_start_time = 2131362067;
    public static final int breed = 2131362068;
    public static final int browser_actions_header_text = 2131362069;
    public static final int browser_actions_menu_item_icon = 2131362070;
    public static final int browser_actions_menu_item_text = 2131362071;
    public static final int browser_actions_menu_items = 2131362072;
    public static final int browser_actions_menu_view = 2131362073;
    public static final int brush_blur_radius = 2131362074;
    public static final int brush_blur_style = 2131362075;
    public static final int brush_size = 2131362076;
    /**
     * The btn_ names (2131362077 to 2131362094) are separate from the longer button_ names further
     * on. For example, btn_next is 2131362087 while button_next is 2131362160, a difference of 73.
     */
    public static final int btn_close = 2131362077;
    public static final int btn_connect = 2131362078;
    public static final int btn_footer = 2131362079;
    public static final int btn_footer_primary = 2131362080;
    public static final int btn_footer_secondary = 2131362081;
    public static final int btn_forgot_password = 2131362082;
    public static final int btn_fw_update = 2131362083;
    public static final int btn_holder = 2131362084;
    public static final int btn_log_in = 2131362085;
    public static final int btn_new_setup = 2131362086;
    public static final int btn_next = 2131362087;
    public static final int btn_open_support = 2131362088;
    public static final int btn_previous = 2131362089;
    public static final int btn_primary = 2131362090;
    public static final int btn_secondary = 2131362091;
    public static final int btn_sign_up = 2131362092;
    public static final int btn_stop_auto_receipts = 2131362093;
    public static final int btn_toggle_bt = 2131362094;
    public static final int bulk_delete = 2131362095;
    public static final int bulk_delete_layout = 2131362096;
    public static final int business_day_hour = 2131362097;
    public static final int business_hour = 2131362098;
    public static final int business_name = 2131362099;
    public static final int business_no = 2131362100;
    /**
     * button (2131362101), buttonLayout (2131362102) and buttonPanel (2131362103) come before the
     * button_ run. Each is distinct from the similarly named fields elsewhere.
     */
    public static final int button = 2131362101;
    public static final int buttonLayout = 2131362102;
    public static final int buttonPanel = 2131362103;
    /**
     * Single-digit suffixes keep list order here, so button_n equals 2131362103 + n for n from 1
     * to 6. For example, button_4 is 2131362103 + 4 = 2131362107.
     */
    public static final int button_1 = 2131362104;
    public static final int button_2 = 2131362105;
    public static final int button_3 = 2131362106;
    public static final int button_4 = 2131362107;
    public static final int button_5 = 2131362108;
    public static final int button_6 = 2131362109;
    public static final int button_activate = 2131362110;
    public static final int button_add = 2131362111;
    public static final int button_add_color = 2131362112;
    public static final int button_add_walk_in = 2131362113;
    public static final int button_cancel = 2131362114;
    public static final int button_card_reader = 2131362115;
    public static final int button_category = 2131362116;
    public static final int button_check_out = 2131362117;
    public static final int button_clear = 2131362118;
    public static final int button_clear_selected = 2131362119;
    public static final int button_confirm = 2131362120;
    public static final int button_connect = 2131362121;
    public static final int button_container = 2131362122;
    public static final int button_continue = 2131362123;
    public static final int button_create = 2131362124;
    /**
     * button_create_new_booking2 (2131362126) is button_create_new_booking + 1. The digit is part
     * of the name and says nothing more about the value.
     */
    public static final int button_create_new_booking = 2131362125;
    public static final int button_create_new_booking2 = 2131362126;
    public static final int button_customer_data_import = 2131362127;
    public static final int button_data_export = 2131362128;
    public static final int button_day_back = 2131362129;
    public static final int button_day_forward = 2131362130;
    public static final int button_delete = 2131362131;
    public static final int button_delete_online_backup_file = 2131362132;
    public static final int button_done = 2131362133;
    public static final int button_drawer_open = 2131362134;
    public static final int button_edit = 2131362135;
    public static final int button_email = 2131362136;
    public static final int button_expense_detail = 2131362137;
    public static final int button_forgot = 2131362138;
    public static final int button_gift_voucher = 2131362139;
    public static final int button_goods_data_import = 2131362140;
    public static final int button_icon_select = 2131362141;
    public static final int button_identify = 2131362142;
    public static final int button_import_from_contact_list = 2131362143;
    public static final int button_layout = 2131362144;
    public static final int button_legal_text_close_terms = 2131362145;
    public static final int button_map_view = 2131362146;
    /**
     * As with the accessibility actions, the marketing suffixes sort textually. button_marketing10
     * (2131362148) sits between button_marketing1 (2131362147) and button_marketing2 (2131362149),
     * so button_marketing1 + 1 is marketing10, not marketing2.
     */
    public static final int button_marketing1 = 2131362147;
    public static final int button_marketing10 = 2131362148;
    public static final int button_marketing2 = 2131362149;
    public static final int button_marketing3 = 2131362150;
    public static final int button_marketing4 = 2131362151;
    public static final int button_marketing5 = 2131362152;
    public static final int button_marketing6 = 2131362153;
    public static final int button_marketing7 = 2131362154;
    public static final int button_marketing8 = 2131362155;
    /**
     * button_marketing9 closes that group at 2131362156, which is button_marketing1 + 9. Only here
     * does the offset happen to equal the suffix difference, because marketing10 occupies the slot
     * right after marketing1.
     */
    public static final int button_marketing9 = 2131362156;
    public static final int button_month_back = 2131362157;
    public static final int button_month_next = 2131362158;
    public static final int button_new_customer = 2131362159;
    public static final int button_next = 2131362160;
    public static final int button_ok = 2131362161;
    public static final int button_page_back = 2131362162;
    public static final int button_page_forward = 2131362163;
    public static final int button_pay = 2131362164;
    public static final int button_phone = 2131362165;
    public static final int button_phone2 = 2131362166;
    public static final int button_receipt = 2131362167;
    public static final int button_receipt_print = 2131362168;
    public static final int button_redo = 2131362169;
    public static final int button_refresh = 2131362170;
    public static final int button_refund = 2131362171;
    public static final int button_refund_revert = 2131362172;
    public static final int button_regist_new = 2131362173;
    public static final int button_regist_new_customer = 2131362174;
    public static final int button_register = 2131362175;
    public static final int button_remove = 2131362176;
    public static final int button_resend_email = 2131362177;
    public static final int button_reset = 2131362178;
    public static final int button_restore = 2131362179;
    public static final int button_restore_from_auto_backup_file = 2131362180;
    public static final int button_return_to_catalog_list = 2131362181;
    public static final int button_sales_detail = 2131362182;
    public static final int button_save = 2131362183;
    public static final int button_scan = 2131362184;
    public static final int button_schedule_color_reset_to_default = 2131362185;
    public static final int button_select_booking = 2131362186;
    public static final int button_select_goods = 2131362187;
    public static final int button_service_record = 2131362188;
    public static final int button_set_booking_time = 2131362189;
    public static final int button_show_data = 2131362190;
    public static final int button_show_total_graph = 2131362191;
    public static final int button_sign_in = 2131362192;
    public static final int button_sms = 2131362193;
    public static final int button_stats_mode_customer_number = 2131362194;
    public static final int button_stats_mode_goods_sales = 2131362195;
    public static final int button_stats_mode_service_sales = 2131362196;
    public static final int button_stylist_back = 2131362197;
    public static final int button_stylist_next = 2131362198;
    public static final int button_subscribe = 2131362199;
    public static final int button_today = 2131362200;
    public static final int button_undo = 2131362201;
    public static final int button_view_customer = 2131362202;
    public static final int cache_measures = 2131362203;
    public static final int calcDays = 2131362204;
    public static final int calendar = 2131362205;
    public static final int calendar_base_grid = 2131362206;
    public static final int calendar_layout = 2131362207;
    public static final int calendar_start_weekday = 2131362208;
    public static final int camera = 2131362209;
    /**
     * cancelTextView is 2131362211, two above camera's 2131362209. The value between them,
     * 2131362210, is cancelButton from the static initializer. It differs from cancel_button
     * (2131362213) by 3 and, unlike it, is not a constant variable.
     */
    public static final int cancelTextView = 2131362211;
    public static final int cancel_action = 2131362212;
    public static final int cancel_button = 2131362213;
    public static final int canvas = 2131362214;
    public static final int card_basic = 2131362215;
    public static final int card_cvv_field = 2131362216;
    public static final int card_cvv_title = 2131362217;
    public static final int card_detailed = 2131362218;
    public static final int card_expire_title = 2131362219;
    public static final int card_icon = 2131362220;
    public static final int card_info_panel = 2131362221;
    public static final int card_integration_help = 2131362222;
    public static final int card_number_field = 2131362223;
    public static final int card_number_title = 2131362224;
    public static final int card_processor_logo = 2131362225;
    public static final int card_reader_detail_layout = 2131362226;
    public static final int card_reader_overlay = 2131362227;
    public static final int card_reader_pinplus_battery_warning = 2131362228;
    public static final int card_reader_pinplus_battery_warning_frame = 2131362229;
    public static final int card_reader_pinplus_battery_warning_indicator = 2131362230;
    public static final int card_reader_status_image = 2131362231;
    public static final int card_reader_type_segment = 2131362232;
    public static final int card_scheme = 2131362233;
    public static final int carryVelocity = 2131362234;
    public static final int catalog_list_control = 2131362235;
    public static final int catalog_photo_image = 2131362236;
    public static final int catalog_photo_info = 2131362237;
    public static final int category = 2131362238;
    public static final int category_expense_list = 2131362239;
    public static final int category_filter_spinner = 2131362240;
    public static final int category_spinner = 2131362241;
    public static final int cb = 2131362242;
    public static final int cb_accounting = 2131362243;
    public static final int cb_auto_backup_wifi_only = 2131362244;
    public static final int cb_delete = 2131362245;
    public static final int cb_direct = 2131362246;
    public static final int cb_goods = 2131362247;
    public static final int cb_invoiced = 2131362248;
    public static final int cb_layout = 2131362249;
    public static final int cb_marketing = 2131362250;
    public static final int cb_named = 2131362251;
    public static final int cb_new_customer = 2131362252;
    public static final int cb_notify_auto_backup_complete = 2131362253;
    public static final int cb_report = 2131362254;
    public static final int cb_stats = 2131362255;
    public static final int cb_with_sr = 2131362256;
    public static final int cb_without_sr = 2131362257;
    public static final int cc_number = 2131362258;
    public static final int cell_color = 2131362259;
    public static final int cell_color_clear_button = 2131362260;
    public static final int cell_color_edit_button = 2131362261;
    public static final int cell_height_seekbar = 2131362262;
    public static final int center = 2131362263;
    public static final int centerCrop = 2131362264;
    public static final int centerInside = 2131362265;
    public static final int center_horizontal = 2131362266;
    public static final int center_vertical = 2131362267;
    public static final int chain = 2131362268;
    public static final int chains = 2131362269;
    public static final int change = 2131362270;
    public static final int char_count = 2131362271;
    public static final int chart_view = 2131362272;
    /**
     * check_box (2131362273) and checkbox (2131362277) are four apart and unrelated.
     * check_box_layout and checkbox_show_deactivated also belong to different spellings.
     */
    public static final int check_box = 2131362273;
    public static final int check_box_layout = 2131362274;
    public static final int check_in = 2131362275;
    /**
     * check_out (2131362276) is distinct from menu_check_out (2131363030) and menu_checkout
     * (2131363031). The last two are adjacent, so an underscore slip between them passes a value
     * off by one.
     */
    public static final int check_out = 2131362276;
    public static final int checkbox = 2131362277;
    public static final int checkbox_show_deactivated = 2131362278;
    public static final int checked = 2131362279;
    public static final int checkout_control_view = 2131362280;
    public static final int checkout_item_border = 2131362281;
    public static final int checkout_item_select_layout = 2131362282;
    public static final int checkout_items_amount = 2131362283;
    public static final int checkout_list_view = 2131362284;
    public static final int checkout_summary_view = 2131362285;
    public static final int checkout_title = 2131362286;
    public static final int checkout_toolbar = 2131362287;
    public static final int checkout_total_amount = 2131362288;
    public static final int chevronNavigationIcon = 2131362289;
    public static final int chevron_icon = 2131362290;
    public static final int chronometer = 2131362291;
    public static final int circle_center = 2131362292;
    public static final int circle_progress = 2131362293;
    public static final int clear_account = 2131362294;
    public static final int clear_button = 2131362295;
    public static final int clear_imagebutton = 2131362296;
    public static final int clear_last_backup_date = 2131362297;
    public static final int clear_online_data = 2131362298;
    public static final int clear_setting = 2131362299;
    public static final int clear_text = 2131362300;
    public static final int clear_voucher = 2131362301;
    public static final int clickDrawingText1 = 2131362302;
    public static final int clickDrawingText2 = 2131362303;
    public static final int clickPhotoText1 = 2131362304;
    public static final int clickPhotoText2 = 2131362305;
    public static final int clickPhotoText3 = 2131362306;
    public static final int clickRemove = 2131362307;
    public static final int clip_horizontal = 2131362308;
    public static final int clip_vertical = 2131362309;
    public static final int clipboard = 2131362310;
    public static final int clipboard_booking_info = 2131362311;
    public static final int clipboard_cancel = 2131362312;
    public static final int clipboard_date = 2131362313;
    public static final int clipboard_image = 2131362314;
    public static final int clipboard_name = 2131362315;
    public static final int clipboard_pet = 2131362316;
    public static final int clipboard_time = 2131362317;
    public static final int clipboard_title = 2131362318;
    public static final int clockwise = 2131362319;
    public static final int closable = 2131362320;
    public static final int close = 2131362321;
    public static final int closest = 2131362322;
    public static final int collapseActionView = 2131362323;
    public static final int color = 2131362324;
    public static final int colorPicker = 2131362325;
    public static final int color_booking = 2131362326;
    /**
     * The overlap suffixes follow color_booking directly, so color_booking_overlapN is 2131362326
     * + N for N from 1 to 4. For example, overlap3 is 2131362329.
     */
    public static final int color_booking_overlap1 = 2131362327;
    public static final int color_booking_overlap2 = 2131362328;
    public static final int color_booking_overlap3 = 2131362329;
    public static final int color_booking_overlap4 = 2131362330;
    public static final int color_general_appointment = 2131362331;
    public static final int color_google_calendar_event = 2131362332;
    public static final int color_kennel_check_in = 2131362333;
    public static final int color_kennel_check_out = 2131362334;
    public static final int color_layout = 2131362335;
    public static final int color_pallete = 2131362336;
    public static final int color_walk_in = 2131362337;
    public static final int commission = 2131362338;
    public static final int commission_detail_list = 2131362339;
    public static final int commission_header_label = 2131362340;
    public static final int commission_layout = 2131362341;
    public static final int commission_rate = 2131362342;
    public static final int compress = 2131362343;
    public static final int confirm = 2131362344;
    public static final int confirm_button = 2131362345;
    public static final int confirmation = 2131362346;
    public static final int confirmation_cc_myself = 2131362347;
    public static final int confirmation_code = 2131362348;
    public static final int confirmation_code_layout = 2131362349;
    public static final int confirmation_message_template = 2131362350;
    public static final int consent_form = 2131362351;
    public static final int consent_form_description = 2131362352;
    public static final int consent_form_scroll_view = 2131362353;
    public static final int constraint = 2131362354;
    public static final int container = 2131362355;
    public static final int container_activation_code = 2131362356;
    public static final int container_animation = 2131362357;
    public static final int container_attribute_five = 2131362358;
    public static final int container_auto_login = 2131362359;
    public static final int container_buttons = 2131362360;
    public static final int container_dots = 2131362361;
    public static final int container_fields = 2131362362;
    public static final int container_header = 2131362363;
    public static final int container_info = 2131362364;
    public static final int container_instructions = 2131362365;
    public static final int container_login = 2131362366;
    public static final int container_login_button = 2131362367;
    public static final int container_pinplus_back = 2131362368;
    public static final int container_reader_not_saved = 2131362369;
    public static final int container_state = 2131362370;
    public static final int container_status = 2131362371;
    public static final int container_steps = 2131362372;
    public static final int content = 2131362373;
    public static final int contentDialog = 2131362374;
    public static final int contentPanel = 2131362375;
    public static final int content_container = 2131362376;
    public static final int contiguous = 2131362377;
    public static final int continue_button = 2131362378;
    public static final int continuousVelocity = 2131362379;
    public static final int controll_scrollview = 2131362380;
    public static final int controls_shadow = 2131362381;
    public static final int controls_wrapper = 2131362382;
    public static final int coordinator = 2131362383;
    public static final int copy_google_calendar_help = 2131362384;
    public static final int cos = 2131362385;
    public static final int cost_link = 2131362386;
    public static final int count = 2131362387;
    /**
     * count1 to count3 run on from count, so countN is 2131362387 + N, giving count2 = 2131362389.
     * count_immediate and the other count_ names follow after count3.
     */
    public static final int count1 = 2131362388;
    public static final int count2 = 2131362389;
    public static final int count3 = 2131362390;
    public static final int count_immediate = 2131362391;
    public static final int count_last_year = 2131362392;
    public static final int count_over_due = 2131362393;
    public static final int count_paid = 2131362394;
    public static final int count_unpaid = 2131362395;
    public static final int count_within_due = 2131362396;
    public static final int counterclockwise = 2131362397;
    public static final int country_code_spinner = 2131362398;
    public static final int country_list = 2131362399;
    public static final int country_list_layout = 2131362400;
    public static final int country_list_popup_anchor = 2131362401;
    public static final int cover = 2131362402;
    public static final int cradle = 2131362403;
    public static final int credit = 2131362404;
    public static final int cross_device_linking_body = 2131362405;
    public static final int currency_symbol_2 = 2131362406;
    public static final int currentState = 2131362407;
    public static final int current_balance = 2131362408;
    public static final int current_data_timestamp = 2131362409;
    public static final int current_password = 2131362410;
    public static final int current_point = 2131362411;
    public static final int current_time_label = 2131362412;
    public static final int current_time_label_layout = 2131362413;
    public static final int current_value = 2131362414;
    public static final int cust_csv_format = 2131362415;
    public static final int cust_csv_sample = 2131362416;
    public static final int cust_data_export = 2131362417;
    public static final int custom = 2131362418;
    public static final int customPanel = 2131362419;
    public static final int customer = 2131362420;
    public static final int customerDataImportLayout = 2131362421;
    public static final int customer_basic_info = 2131362422;
    public static final int customer_clear = 2131362423;
    public static final int customer_id = 2131362424;
    public static final int customer_info_tab = 2131362425;
    public static final int customer_layout = 2131362426;
    public static final int customer_name = 2131362427;
    public static final int customer_register = 2131362428;
    public static final int customer_search_condition = 2131362429;
    public static final int customer_search_header = 2131362430;
    public static final int customer_search_list = 2131362431;
    public static final int customer_signature = 2131362432;
    public static final int customer_type_count_graph_layout = 2131362433;
    public static final int customer_type_layout = 2131362434;
    public static final int customer_type_list = 2131362435;
    public static final int customer_type_pie_chart = 2131362436;
    public static final int cut = 2131362437;
    public static final int daily_projection_list = 2131362438;
    public static final int dark = 2131362439;
    public static final int data_sync_help = 2131362440;
    public static final int data_upload = 2131362441;
    public static final int date = 2131362442;
    public static final int date_picker_actions = 2131362443;
    public static final int date_time = 2131362444;
    public static final int day_decrement = 2131362445;
    public static final int day_increment = 2131362446;
    public static final int day_input = 2131362447;
    public static final int day_list = 2131362448;
    public static final int day_next = 2131362449;
    public static final int day_of_week = 2131362450;
    public static final int day_of_week_header = 2131362451;
    public static final int day_prev = 2131362452;
    public static final int day_week_dist_from = 2131362453;
    public static final int day_week_dist_to = 2131362454;
    public static final int day_week_distribution = 2131362455;
    public static final int db_email = 2131362456;
    public static final int deceasedAge = 2131362457;
    public static final int deceasedDate = 2131362458;
    public static final int decelerate = 2131362459;
    public static final int decelerateAndComplete = 2131362460;
    public static final int decor_content_parent = 2131362461;
    public static final int decorated_disabled = 2131362462;
    public static final int default_activity_button = 2131362463;
    public static final int default_bg = 2131362464;
    public static final int default_booking_length = 2131362465;
    public static final int default_length = 2131362466;
    public static final int default_state = 2131362467;
    public static final int defaults = 2131362468;
    public static final int delete = 2131362469;
    public static final int delete_button = 2131362470;
    public static final int deltaRelative = 2131362471;
    public static final int dependency_ordering = 2131362472;
    public static final int description = 2131362473;
    public static final int desexed_flg = 2131362474;
    public static final int design_bottom_sheet = 2131362475;
    public static final int design_menu_item_action_area = 2131362476;
    public static final int design_menu_item_action_area_stub = 2131362477;
    public static final int design_menu_item_text = 2131362478;
    public static final int design_navigation_view = 2131362479;
    public static final int detail_layout = 2131362480;
    public static final int detail_projection_list = 2131362481;
    public static final int device_name = 2131362482;
    public static final int dialog_about = 2131362483;
    public static final int dialog_button = 2131362484;
    public static final int dialog_clear = 2131362485;
    public static final int dialog_contents = 2131362486;
    public static final int dialog_exit = 2131362487;
    public static final int dialog_open = 2131362488;
    public static final int dialog_return = 2131362489;
    public static final int dialog_share = 2131362490;
    public static final int dimensions = 2131362491;
    public static final int dimensionsLabel = 2131362492;
    public static final int direct = 2131362493;
    public static final int direct_layout = 2131362494;
    public static final int direct_mail = 2131362495;
    public static final int direct_outstanding = 2131362496;
    public static final int direct_settled = 2131362497;
    public static final int direct_total = 2131362498;
    public static final int disableHome = 2131362499;
    public static final int disableIntraAutoTransition = 2131362500;
    public static final int disablePostScroll = 2131362501;
    public static final int disableScroll = 2131362502;
    public static final int disabled = 2131362503;
    public static final int disc_by_amount = 2131362504;
    public static final int disc_by_percent = 2131362505;
    public static final int disc_reward_required_point = 2131362506;
    public static final int discount_amount = 2131362507;
    public static final int discount_clear = 2131362508;
    public static final int discount_individual = 2131362509;
    public static final int discount_label = 2131362510;
    public static final int discount_layout = 2131362511;
    public static final int discount_rate = 2131362512;
    public static final int discount_rate_layout = 2131362513;
    public static final int discount_total = 2131362514;
    public static final int discount_type_segment = 2131362515;
    public static final int discount_type_toggle = 2131362516;
    public static final int discount_unit_amount = 2131362517;
    public static final int discount_unit_percent = 2131362518;
    public static final int discount_unit_segment = 2131362519;
    public static final int discount_value = 2131362520;
    public static final int disjoint = 2131362521;
    public static final int divider = 2131362522;
    public static final int divider_center = 2131362523;
    public static final int divider_details = 2131362524;
    public static final int done = 2131362525;
    public static final int dragAnticlockwise = 2131362526;
    public static final int dragClockwise = 2131362527;
    public static final int dragDown = 2131362528;
    public static final int dragEnd = 2131362529;
    public static final int dragLeft = 2131362530;
    public static final int dragRight = 2131362531;
    public static final int dragStart = 2131362532;
    public static final int dragUp = 2131362533;
    public static final int drag_handle = 2131362534;
    public static final int drawer_open = 2131362535;
    /**
     * drawing1 and drawing2 (2131362536, 2131362537) precede drawing_blank. The templates then
     * follow, so drawing_templateN is 2131362538 + N for N from 1 to 8; drawing_template8 is
     * 2131362546.
     */
    public static final int drawing1 = 2131362536;
    public static final int drawing2 = 2131362537;
    public static final int drawing_blank = 2131362538;
    public static final int drawing_template1 = 2131362539;
    public static final int drawing_template2 = 2131362540;
    public static final int drawing_template3 = 2131362541;
    public static final int drawing_template4 = 2131362542;
    public static final int drawing_template5 = 2131362543;
    public static final int drawing_template6 = 2131362544;
    public static final int drawing_template7 = 2131362545;
    public static final int drawing_template8 = 2131362546;
    public static final int dropdown_menu = 2131362547;
    public static final int due_date = 2131362548;
    public static final int earn_by_spent_layout = 2131362549;
    public static final int earn_by_visit_layout = 2131362550;
    public static final int earn_only_when_with_service = 2131362551;
    public static final int earn_type_amount_spent = 2131362552;
    public static final int earn_type_visit = 2131362553;
    public static final int easeIn = 2131362554;
    public static final int easeInOut = 2131362555;
    public static final int easeOut = 2131362556;
    public static final int east = 2131362557;
    public static final int edit = 2131362558;
    public static final int edit_booking_button = 2131362559;
    public static final int edit_button = 2131362560;
    public static final int edit_layout = 2131362561;
    public static final int edit_phone_number = 2131362562;
    public static final int edit_query = 2131362563;
    public static final int edit_search = 2131362564;
    public static final int elastic = 2131362565;
    public static final int email = 2131362566;
    public static final int emailSend = 2131362567;
    public static final int email_button = 2131362568;
    public static final int email_footer_tos_and_pp_text = 2131362569;
    public static final int email_icon = 2131362570;
    public static final int email_layout = 2131362571;
    public static final int email_tos_and_pp_text = 2131362572;
    public static final int embed = 2131362573;
    public static final int empty_list_notice = 2131362574;
    public static final int enable_socket_mobile = 2131362575;
    public static final int enabled = 2131362576;
    public static final int end = 2131362577;
    public static final int endToStart = 2131362578;
    public static final int end_date = 2131362579;
    public static final int end_elements_barrier = 2131362580;
    public static final int end_padder = 2131362581;
    public static final int end_time = 2131362582;
    public static final int ending_month = 2131362583;
    public static final int enterAlways = 2131362584;
    public static final int enterAlwaysCollapsed = 2131362585;
    public static final int erase_data = 2131362586;
    public static final int error = 2131362587;
    public static final int eula = 2131362588;
    public static final int exitUntilCollapsed = 2131362589;
    public static final int exp_add = 2131362590;
    public static final int exp_average_sales_per_payment = 2131362591;
    public static final int exp_subscription = 2131362592;
    public static final int expand_activities_button = 2131362593;
    public static final int expanded_menu = 2131362594;
    public static final int expense_link = 2131362595;
    public static final int expense_list = 2131362596;
    public static final int expense_summary = 2131362597;
    public static final int expense_type = 2131362598;
    public static final int expense_type_spinner = 2131362599;
    public static final int expire_date = 2131362600;
    public static final int expire_date_label = 2131362601;
    public static final int expire_month_field = 2131362602;
    public static final int expire_year_field = 2131362603;
    public static final int expired = 2131362604;
    public static final int expiry_date = 2131362605;
    public static final int fab = 2131362606;
    public static final int fade = 2131362607;
    public static final int fail_image = 2131362608;
    public static final int favorite = 2131362609;
    public static final int fee = 2131362610;
    public static final int fill = 2131362611;
    public static final int fill_horizontal = 2131362612;
    public static final int fill_vertical = 2131362613;
    public static final int filled = 2131362614;
    public static final int filter_all = 2131362615;
    public static final int filter_favorite = 2131362616;
    public static final int filter_segment = 2131362617;
    public static final int fingerprint_description = 2131362618;
    public static final int fingerprint_error = 2131362619;
    public static final int fingerprint_icon = 2131362620;
    public static final int fingerprint_subtitle = 2131362621;
    public static final int firebase_account = 2131362622;
    public static final int first_Visit = 2131362623;
    public static final int first_message = 2131362624;
    public static final int fitCenter = 2131362625;
    public static final int fitEnd = 2131362626;
    public static final int fitStart = 2131362627;
    public static final int fitToContents = 2131362628;
    public static final int fitXY = 2131362629;
    public static final int fixed = 2131362630;
    public static final int flg_color = 2131362631;
    public static final int flg_easy_to_set = 2131362632;
    public static final int flg_ladies = 2131362633;
    public static final int flg_long = 2131362634;
    public static final int flg_medium = 2131362635;
    public static final int flg_mens = 2131362636;
    public static final int flg_permanent = 2131362637;
    public static final int flg_short = 2131362638;
    public static final int flg_straight = 2131362639;
    public static final int flg_wedding = 2131362640;
    public static final int flingRemove = 2131362641;
    public static final int flip = 2131362642;
    public static final int floating = 2131362643;
    public static final int focused = 2131362644;
    /**
     * forever is 2131362646, two above focused's 2131362644. The missing 2131362645 is
     * footer_text, assigned in the static initializer.
     */
    public static final int forever = 2131362646;
    public static final int form_main = 2131362647;
    public static final int form_name = 2131362648;
    public static final int fragment_container = 2131362649;
    public static final int fragment_container_view_tag = 2131362650;
    public static final int fragment_phone = 2131362651;
    public static final int fragment_register_email = 2131362652;
    public static final int free_item_list = 2131362653;
    /**
     * Each weekday group has the same shape: the short day name, then _end, _off_label, _start,
     * _time, then the full day name. So _start is always the short name + 3 and the full name is
     * the short name + 5. For example, fri is 2131362654, fri_start is 2131362657 and friday is
     * 2131362659.
     */
    public static final int fri = 2131362654;
    public static final int fri_end = 2131362655;
    public static final int fri_off_label = 2131362656;
    public static final int fri_start = 2131362657;
    public static final int fri_time = 2131362658;
    public static final int friday = 2131362659;
    public static final int from = 2131362660;
    public static final int frost = 2131362661;
    public static final int full_auto_layout = 2131362662;
    public static final int fullscreen = 2131362663;
    public static final int fullscreen_header = 2131362664;
    public static final int gallery_customer_photo = 2131362665;
    public static final int gender = 2131362666;
    public static final int gender_graph_layout = 2131362667;
    public static final int gender_layout = 2131362668;
    public static final int gender_list = 2131362669;
    public static final int gender_pie_chart = 2131362670;
    public static final int gender_spinner = 2131362671;
    public static final int ghost_view = 2131362672;
    public static final int ghost_view_holder = 2131362673;
    public static final int giftVoucherMasterListView = 2131362674;
    public static final int gift_voucher_list = 2131362675;
    public static final int gift_voucher_master_list = 2131362676;
    public static final int gift_voucher_owner_layout = 2131362677;
    public static final int gift_voucher_review_list = 2131362678;
    public static final int gift_voucher_review_summary = 2131362679;
    public static final int giga = 2131362680;
    public static final int gone = 2131362681;
    public static final int goods = 2131362682;
    public static final int goods_commission = 2131362683;
    public static final int goods_csv_format = 2131362684;
    public static final int goods_csv_sample = 2131362685;
    public static final int goods_data_export = 2131362686;
    public static final int goods_default = 2131362687;
    public static final int goods_default_switch = 2131362688;
    public static final int goods_image = 2131362689;
    public static final int goods_invoice = 2131362690;
    public static final int goods_list = 2131362691;
    public static final int goods_manage = 2131362692;
    public static final int goods_master_list_record = 2131362693;
    public static final int goods_name = 2131362694;
    public static final int goods_sale = 2131362695;
    public static final int goods_sale_pie_chart = 2131362696;
    public static final int goods_spinner = 2131362697;
    public static final int goods_stock_layout = 2131362698;
    public static final int goods_total = 2131362699;
    public static final int googleContactImportLayout = 2131362700;
    public static final int graph = 2131362701;
    public static final int graph_range_spinner = 2131362702;
    public static final int graph_wrap = 2131362703;
    public static final int green = 2131362704;
    public static final int group_activation_code = 2131362705;
    public static final int group_card_reader = 2131362706;
    public static final int group_divider = 2131362707;
    public static final int group_reader_fw_update = 2131362708;
    public static final int group_software_update = 2131362709;
    public static final int grouping = 2131362710;
    public static final int groups = 2131362711;
    public static final int gst = 2131362712;
    public static final int gst_expense = 2131362713;
    public static final int gst_profit = 2131362714;
    public static final int gst_sales_goods = 2131362715;
    public static final int gst_sales_service = 2131362716;
    public static final int gst_sales_sum = 2131362717;
    public static final int gst_sales_voucher = 2131362718;
    public static final int guideline = 2131362719;
    public static final int guideline_btn = 2131362720;
    public static final int guideline_external_left = 2131362721;
    public static final int guideline_external_right = 2131362722;
    public static final int guideline_internal_left = 2131362723;
    public static final int guideline_internal_right = 2131362724;
    public static final int guideline_left = 2131362725;
    public static final int guideline_left_btn = 2131362726;
    public static final int guideline_left_reset_option = 2131362727;
    public static final int guideline_right = 2131362728;
    public static final int guideline_right_btn = 2131362729;
    public static final int guideline_right_reset_option = 2131362730;
    public static final int hair_color_list = 2131362731;
    /**
     * header (2131362732) and header_bar (2131362733) start a long header_ run that ends with
     * header_with_sr at 2131362773. The fields within it are one apart except at the single slot
     * held by header_text.
     */
    public static final int header = 2131362732;
    public static final int header_bar = 2131362733;
    public static final int header_barcode = 2131362734;
    public static final int header_bill_to = 2131362735;
    public static final int header_category = 2131362736;
    public static final int header_commission = 2131362737;
    public static final int header_customer = 2131362738;
    public static final int header_date = 2131362739;
    public static final int header_drag_handle = 2131362740;
    public static final int header_due_date = 2131362741;
    public static final int header_gender = 2131362742;
    public static final int header_id = 2131362743;
    public static final int header_initial_value = 2131362744;
    public static final int header_invoice_id = 2131362745;
    public static final int header_issue_date = 2131362746;
    public static final int header_last_visit = 2131362747;
    public static final int header_main = 2131362748;
    public static final int header_memo = 2131362749;
    public static final int header_name = 2131362750;
    public static final int header_net = 2131362751;
    public static final int header_payment_type = 2131362752;
    public static final int header_pet = 2131362753;
    public static final int header_phone = 2131362754;
    public static final int header_profit_tip = 2131362755;
    public static final int header_purchase_date = 2131362756;
    public static final int header_purchase_price = 2131362757;
    public static final int header_rate = 2131362758;
    public static final int header_receipt = 2131362759;
    public static final int header_remain_value = 2131362760;
    public static final int header_sales = 2131362761;
    public static final int header_sales_tip = 2131362762;
    public static final int header_sub = 2131362763;
    public static final int header_supplier = 2131362764;
    public static final int header_tax = 2131362765;
    /**
     * header_title is 2131362767, two above header_tax's 2131362765. The value 2131362766 is
     * header_text, set in the static initializer.
     */
    public static final int header_title = 2131362767;
    public static final int header_total = 2131362768;
    public static final int header_valid_till = 2131362769;
    public static final int header_value = 2131362770;
    public static final int header_visits = 2131362771;
    public static final int header_voucher_id = 2131362772;
    public static final int header_with_sr = 2131362773;
    public static final int heading = 2131362774;
    public static final int hidden = 2131362775;
    public static final int hide_paid = 2131362776;
    public static final int hideable = 2131362777;
    public static final int home = 2131362778;
    public static final int homeAsUp = 2131362779;
    public static final int homeNavigationIcon = 2131362780;
    public static final int honorRequest = 2131362781;
    public static final int horizontal = 2131362782;
    public static final int horizontal_only = 2131362783;
    public static final int horizontal_scroll_view = 2131362784;
    public static final int ic_illustration = 2131362785;
    public static final int icon = 2131362786;
    public static final int icon_card_swipe = 2131362787;
    public static final int icon_cross = 2131362788;
    public static final int icon_frame = 2131362789;
    public static final int icon_grid = 2131362790;
    public static final int icon_group = 2131362791;
    public static final int icon_layout = 2131362792;
    public static final int icon_only = 2131362793;
    public static final int iconics_tag_id = 2131362794;
    public static final int iconsOnly = 2131362795;
    /**
     * A field named id inside this class is just another entry (2131362796). It has no special
     * role, and its value follows icon_only and iconics_tag_id like any other.
     */
    public static final int id = 2131362796;
    public static final int identityBusiness = 2131362797;
    public static final int identityProfile = 2131362798;
    public static final int ifRoom = 2131362799;
    public static final int ignore = 2131362800;
    public static final int ignoreRequest = 2131362801;
    public static final int image = 2131362802;
    public static final int imageView = 2131362803;
    public static final int imageView1 = 2131362804;
    public static final int imageView2 = 2131362805;
    public static final int imageView3 = 2131362806;
    public static final int imageView4 = 2131362807;
    public static final int imageView5 = 2131362808;
    public static final int image_input_container = 2131362809;
    public static final int image_mode_segment = 2131362810;
    public static final int image_permission_explanation = 2131362811;
    public static final int image_view_crop = 2131362812;
    public static final int image_view_logo = 2131362813;
    public static final int image_view_state_aspect_ratio = 2131362814;
    public static final int image_view_state_rotate = 2131362815;
    public static final int image_view_state_scale = 2131362816;
    public static final int images_barrier = 2131362817;
    public static final int immediateStop = 2131362818;
    public static final int inactivate = 2131362819;
    public static final int included = 2131362820;
    public static final int indeterminate = 2131362821;
    public static final int indeterminate_progress = 2131362822;
    public static final int indicator = 2131362823;
    public static final int info = 2131362824;
    public static final int info_label = 2131362825;
    public static final int info_panel_text = 2131362826;
    public static final int initial_value = 2131362827;
    public static final int inner_view = 2131362828;
    public static final int inputField = 2131362829;
    public static final int input_layout = 2131362830;
    public static final int inset = 2131362831;
    public static final int install_socketmobile_companion = 2131362832;
    public static final int instruction_item_container = 2131362833;
    public static final int instruction_message = 2131362834;
    public static final int instruction_title = 2131362835;
    public static final int inventoryTurnover = 2131362836;
    public static final int inventoryTurnoverExp = 2131362837;
    public static final int invisible = 2131362838;
    public static final int invisible_frame = 2131362839;
    public static final int invoice_id = 2131362840;
    public static final int invoice_layout = 2131362841;
    public static final int invoice_list = 2131362842;
    public static final int invoice_review_list = 2131362843;
    public static final int invoice_review_summary = 2131362844;
    public static final int invoiced = 2131362845;
    public static final int invoiced_count = 2131362846;
    public static final int invoiced_sales = 2131362847;
    public static final int inward = 2131362848;
    public static final int issue_date = 2131362849;
    public static final int italic = 2131362850;
    public static final int item = 2131362851;
    /**
     * item1 to item3 take item + N, so item2 is 2131362851 + 2 = 2131362853. The item_ names
     * follow from 2131362855.
     */
    public static final int item1 = 2131362852;
    public static final int item2 = 2131362853;
    public static final int item3 = 2131362854;
    public static final int item_checkbox = 2131362855;
    public static final int item_container = 2131362856;
    public static final int item_content = 2131362857;
    public static final int item_description = 2131362858;
    public static final int item_icon = 2131362859;
    public static final int item_label = 2131362860;
    public static final int item_name = 2131362861;
    public static final int item_title = 2131362862;
    public static final int item_touch_helper_previous_elevation = 2131362863;
    public static final int iv_back = 2131362864;
    public static final int iv_clear = 2131362865;
    public static final int iv_confirmation = 2131362866;
    public static final int iv_cta = 2131362867;
    public static final int iv_header = 2131362868;
    public static final int iv_icon = 2131362869;
    public static final int iv_input = 2131362870;
    public static final int iv_loader = 2131362871;
    public static final int iv_logo = 2131362872;
    public static final int iv_navigation_icon = 2131362873;
    public static final int iv_notification_toast_dismiss_icon = 2131362874;
    public static final int iv_notification_toast_icon = 2131362875;
    public static final int iv_notify = 2131362876;
    public static final int iv_onboarding_slide_image = 2131362877;
    public static final int iv_option_checkmark = 2131362878;
    public static final int iv_option_image = 2131362879;
    public static final int iv_pinplus_back = 2131362880;
    public static final int iv_pinplus_background = 2131362881;
    public static final int iv_pinplus_front = 2131362882;
    public static final int iv_reader_icon = 2131362883;
    public static final int iv_state = 2131362884;
    public static final int iv_status = 2131362885;
    public static final int jumpToEnd = 2131362886;
    public static final int jumpToStart = 2131362887;
    public static final int kennel_check_in = 2131362888;
    public static final int kennel_check_in_date = 2131362889;
    public static final int kennel_check_in_time = 2131362890;
    public static final int kennel_check_out = 2131362891;
    public static final int kennel_check_out_date = 2131362892;
    public static final int kennel_check_out_time = 2131362893;
    public static final int kennel_help = 2131362894;
    public static final int kennel_layout = 2131362895;
    public static final int kennel_list = 2131362896;
    public static final int kennel_time_layout = 2131362897;
    public static final int kilo = 2131362898;
    public static final int label = 2131362899;
    public static final int label_address = 2131362900;
    public static final int label_sales_visits = 2131362901;
    public static final int labeled = 2131362902;
    public static final int ladies = 2131362903;
    public static final int language = 2131362904;
    public static final int large = 2131362905;
    public static final int last_auto_backup_datetime = 2131362906;
    public static final int last_point_acquire_date = 2131362907;
    public static final int last_visit_date = 2131362908;
    public static final int last_visit_fee = 2131362909;
    public static final int last_visit_pet = 2131362910;
    public static final int last_visit_service = 2131362911;
    public static final int latest_visit = 2131362912;
    public static final int lay_down = 2131362913;
    public static final int layout = 2131362914;
    public static final int layout_aspect_ratio = 2131362915;
    public static final int layout_for_booking = 2131362916;
    public static final int layout_legal_text = 2131362917;
    public static final int layout_long_legal_text = 2131362918;
    public static final int layout_quantity = 2131362919;
    public static final int layout_refund_quantity = 2131362920;
    public static final int layout_rotate_wheel = 2131362921;
    public static final int layout_scale_wheel = 2131362922;
    public static final int layout_success_overlay = 2131362923;
    public static final int lblColA = 2131362924;
    public static final int lblColB = 2131362925;
    public static final int lblLeft = 2131362926;
    public static final int lblMiddle = 2131362927;
    public static final int lblRight = 2131362928;
    public static final int lblSubTitle = 2131362929;
    public static final int lblText = 2131362930;
    public static final int lblTitle = 2131362931;
    public static final int left = 2131362932;
    public static final int leftToRight = 2131362933;
    public static final int left_pane = 2131362934;
    public static final int left_pane_parent = 2131362935;
    public static final int legacy = 2131362936;
    public static final int legal_text = 2131362937;
    public static final int length = 2131362938;
    public static final int lettersAndDigits = 2131362939;
    public static final int license_expire_soon = 2131362940;
    public static final int lifetime_point = 2131362941;
    public static final int light = 2131362942;
    public static final int line = 2131362943;
    /**
     * No line2 field exists, so line3 (2131362945) is line1 + 1, not line1 + 2. Code that derives
     * these ids from the digit would land on the wrong field.
     */
    public static final int line1 = 2131362944;
    public static final int line3 = 2131362945;
    public static final int linear = 2131362946;
    public static final int linearLayout = 2131362947;
    /**
     * linearLayoutN is linearLayout (2131362947) + N for N from 1 to 5, giving linearLayout5 =
     * 2131362952. This is a separate field from LinearLayout01 and LinearLayout02, which sit among
     * the uppercase names.
     */
    public static final int linearLayout1 = 2131362948;
    public static final int linearLayout2 = 2131362949;
    public static final int linearLayout3 = 2131362950;
    public static final int linearLayout4 = 2131362951;
    public static final int linearLayout5 = 2131362952;
    public static final int list = 2131362953;
    public static final int listMode = 2131362954;
    public static final int list_header_check_box = 2131362955;
    public static final int list_header_customer = 2131362956;
    public static final int list_header_date = 2131362957;
    public static final int list_header_direct = 2131362958;
    public static final int list_header_name = 2131362959;
    public static final int list_header_settled = 2131362960;
    public static final int list_header_stylist = 2131362961;
    public static final int list_header_tip = 2131362962;
    public static final int list_header_voucher = 2131362963;
    public static final int list_item = 2131362964;
    public static final int list_options = 2131362965;
    public static final int list_payment_types = 2131362966;
    public static final int list_view = 2131362967;
    public static final int loading_activation_code = 2131362968;
    public static final int loading_connect = 2131362969;
    public static final int loading_indicator = 2131362970;
    public static final int local_app_version = 2131362971;
    public static final int locale = 2131362972;
    public static final int login_spinner = 2131362973;
    public static final int logo = 2131362974;
    public static final int logo_top = 2131362975;
    public static final int long_legal_text = 2131362976;
    public static final int low_battery_warning = 2131362977;
    public static final int loyalty_earn_type_group = 2131362978;
    public static final int loyalty_redeem_type_group = 2131362979;
    public static final int loyalty_reward = 2131362980;
    public static final int loyalty_reward_cc_myself = 2131362981;
    public static final int ltr = 2131362982;
    public static final int main_chart_view = 2131362983;
    public static final int main_item = 2131362984;
    public static final int main_layout = 2131362985;
    public static final int main_tos_and_pp = 2131362986;
    public static final int manual_entry_btn = 2131362987;
    public static final int map_root = 2131362988;
    public static final int margin = 2131362989;
    public static final int margin_view = 2131362990;
    public static final int mark_as_redeemed = 2131362991;
    public static final int marketing_checkbox = 2131362992;
    public static final int marquee = 2131362993;
    public static final int masked = 2131362994;
    public static final int master_data_edit = 2131362995;
    public static final int master_data_list = 2131362996;
    public static final int match_constraint = 2131362997;
    public static final int match_parent = 2131362998;
    public static final int materialCardView = 2131362999;
    public static final int materialCardViewLayout = 2131363000;
    public static final int material_clock_display = 2131363001;
    public static final int material_clock_face = 2131363002;
    public static final int material_clock_hand = 2131363003;
    public static final int material_clock_period_am_button = 2131363004;
    public static final int material_clock_period_pm_button = 2131363005;
    public static final int material_clock_period_toggle = 2131363006;
    public static final int material_hour_text_input = 2131363007;
    public static final int material_hour_tv = 2131363008;
    public static final int material_label = 2131363009;
    public static final int material_minute_text_input = 2131363010;
    public static final int material_minute_tv = 2131363011;
    public static final int material_textinput_timepicker = 2131363012;
    public static final int material_timepicker_cancel_button = 2131363013;
    public static final int material_timepicker_container = 2131363014;
    public static final int material_timepicker_mode_button = 2131363015;
    public static final int material_timepicker_ok_button = 2131363016;
    public static final int material_timepicker_view = 2131363017;
    public static final int material_value_index = 2131363018;
    public static final int matrix = 2131363019;
    public static final int mcv_pager = 2131363020;
    public static final int media_actions = 2131363021;
    public static final int medium = 2131363022;
    public static final int memo = 2131363023;
    public static final int mens = 2131363024;
    public static final int menu = 2131363025;
    public static final int menu_accounting = 2131363026;
    public static final int menu_admin = 2131363027;
    public static final int menu_back_nav = 2131363028;
    public static final int menu_catalog = 2131363029;
    /**
     * menu_check_out and menu_checkout are adjacent values (2131363030 and 2131363031) with
     * near-identical names. Choosing the wrong one still compiles and yields an id one off.
     */
    public static final int menu_check_out = 2131363030;
    public static final int menu_checkout = 2131363031;
    public static final int menu_confirmation = 2131363032;
    public static final int menu_crop = 2131363033;
    public static final int menu_customer = 2131363034;
    public static final int menu_forward_nav = 2131363035;
    public static final int menu_help = 2131363036;
    public static final int menu_home = 2131363037;
    public static final int menu_info = 2131363038;
    public static final int menu_invoice_list = 2131363039;
    public static final int menu_list = 2131363040;
    public static final int menu_loader = 2131363041;
    public static final int menu_marketing = 2131363042;
    public static final int menu_payment_list = 2131363043;
    public static final int menu_print = 2131363044;
    public static final int menu_refresh = 2131363045;
    public static final int menu_reminder = 2131363046;
    public static final int menu_report = 2131363047;
    public static final int menu_return = 2131363048;
    public static final int menu_schedule = 2131363049;
    public static final int menu_setting = 2131363050;
    public static final int menu_stats = 2131363051;
    public static final int menu_troubleshooting = 2131363052;
    public static final int menu_view = 2131363053;
    public static final int menu_wifi_setting = 2131363054;
    public static final int merchant_activation_code = 2131363055;
    public static final int merchant_activation_code_value = 2131363056;
    public static final int message = 2131363057;
    public static final int message_permission_explanation = 2131363058;
    public static final int message_template_body = 2131363059;
    public static final int messaging = 2131363060;
    public static final int messaging_app_layout = 2131363061;
    public static final int messaging_icon = 2131363062;
    public static final int messaging_test_layout = 2131363063;
    public static final int middle = 2131363064;
    public static final int min_purchase_req = 2131363065;
    public static final int mini = 2131363066;
    public static final int mode_camera = 2131363067;
    public static final int mode_photo = 2131363068;
    public static final int model = 2131363069;
    public static final int model_layout = 2131363070;
    /**
     * The Monday group has the same five-plus-one shape as the other days. mon_start is 2131363071
     * + 3 = 2131363074 and monday is 2131363071 + 5 = 2131363076.
     */
    public static final int mon = 2131363071;
    public static final int mon_end = 2131363072;
    public static final int mon_off_label = 2131363073;
    public static final int mon_start = 2131363074;
    public static final int mon_time = 2131363075;
    public static final int monday = 2131363076;
    public static final int month = 2131363077;
    public static final int month_decrement = 2131363078;
    public static final int month_grid = 2131363079;
    public static final int month_increment = 2131363080;
    public static final int month_input = 2131363081;
    public static final int month_navigation_bar = 2131363082;
    public static final int month_navigation_fragment_toggle = 2131363083;
    public static final int month_navigation_next = 2131363084;
    public static final int month_navigation_previous = 2131363085;
    public static final int month_title = 2131363086;
    public static final int month_total = 2131363087;
    public static final int monthly = 2131363088;
    public static final int monthly_view_base = 2131363089;
    public static final int motion_base = 2131363090;
    public static final int move_stylist_layout = 2131363091;
    public static final int msg_loyalty_item_acquired = 2131363092;
    public static final int mtrl_anchor_parent = 2131363093;
    public static final int mtrl_calendar_day_selector_frame = 2131363094;
    public static final int mtrl_calendar_days_of_week = 2131363095;
    public static final int mtrl_calendar_frame = 2131363096;
    public static final int mtrl_calendar_main_pane = 2131363097;
    public static final int mtrl_calendar_months = 2131363098;
    public static final int mtrl_calendar_selection_frame = 2131363099;
    public static final int mtrl_calendar_text_input_frame = 2131363100;
    public static final int mtrl_calendar_year_selector_frame = 2131363101;
    public static final int mtrl_card_checked_layer_id = 2131363102;
    public static final int mtrl_child_content_container = 2131363103;
    public static final int mtrl_internal_children_alpha_tag = 2131363104;
    public static final int mtrl_motion_snapshot_view = 2131363105;
    public static final int mtrl_picker_fullscreen = 2131363106;
    public static final int mtrl_picker_header = 2131363107;
    public static final int mtrl_picker_header_selection_text = 2131363108;
    public static final int mtrl_picker_header_title_and_selection = 2131363109;
    public static final int mtrl_picker_header_toggle = 2131363110;
    public static final int mtrl_picker_text_input_date = 2131363111;
    public static final int mtrl_picker_text_input_range_end = 2131363112;
    public static final int mtrl_picker_text_input_range_start = 2131363113;
    public static final int mtrl_picker_title_text = 2131363114;
    public static final int mtrl_view_tag_bottom_padding = 2131363115;
    public static final int multiply = 2131363116;
    public static final int name = 2131363117;
    public static final int name_layout = 2131363118;
    public static final int nav_container = 2131363119;
    public static final int nav_controller_view_tag = 2131363120;
    public static final int nav_host_fragment_container = 2131363121;
    public static final int navigationIcon = 2131363122;
    public static final int navigation_bar_item_active_indicator_view = 2131363123;
    public static final int navigation_bar_item_icon_container = 2131363124;
    public static final int navigation_bar_item_icon_view = 2131363125;
    public static final int navigation_bar_item_labels_group = 2131363126;
    public static final int navigation_bar_item_large_label_view = 2131363127;
    public static final int navigation_bar_item_small_label_view = 2131363128;
    public static final int navigation_caret = 2131363129;
    public static final int navigation_header_container = 2131363130;
    public static final int navigational = 2131363131;
    public static final int net = 2131363132;
    public static final int net_expense = 2131363133;
    public static final int net_profit = 2131363134;
    public static final int net_sales_goods = 2131363135;
    public static final int net_sales_service = 2131363136;
    public static final int net_sales_sum = 2131363137;
    public static final int net_sales_voucher = 2131363138;
    public static final int neutral = 2131363139;
    public static final int never = 2131363140;
    public static final int neverCompleteToEnd = 2131363141;
    public static final int neverCompleteToStart = 2131363142;
    public static final int newCustomerRate = 2131363143;
    public static final int newCustomerRateExp = 2131363144;
    public static final int new_password = 2131363145;
    public static final int new_password_confirm = 2131363146;
    public static final int next = 2131363147;
    public static final int next_booking_date = 2131363148;
    public static final int next_booking_pet = 2131363149;
    public static final int next_booking_service = 2131363150;
    public static final int next_reward = 2131363151;
    public static final int noScroll = 2131363152;
    public static final int noShowRate = 2131363153;
    public static final int noShowRateExp = 2131363154;
    public static final int noState = 2131363155;
    public static final int no_name_help = 2131363156;
    public static final int non_named_booking = 2131363157;
    public static final int none = 2131363158;
    public static final int normal = 2131363159;
    public static final int north = 2131363160;
    public static final int notification_background = 2131363161;
    public static final int notification_banner_body = 2131363162;
    public static final int notification_banner_cta_button = 2131363163;
    public static final int notification_banner_dismiss = 2131363164;
    public static final int notification_banner_frame_layout = 2131363165;
    public static final int notification_banner_image = 2131363166;
    public static final int notification_banner_material_card = 2131363167;
    public static final int notification_banner_title = 2131363168;
    public static final int notification_description = 2131363169;
    public static final int notification_image = 2131363170;
    public static final int notification_main_column = 2131363171;
    public static final int notification_main_column_container = 2131363172;
    public static final int notification_modal_buttons_holder = 2131363173;
    public static final int notification_modal_description = 2131363174;
    public static final int notification_modal_image = 2131363175;
    public static final int notification_modal_title = 2131363176;
    public static final int notification_primary_button = 2131363177;
    public static final int notification_tertiary_button = 2131363178;
    public static final int notification_title = 2131363179;
    public static final int notification_toast_container = 2131363180;
    public static final int notify = 2131363181;
    public static final int number = 2131363182;
    public static final int numberDecimal = 2131363183;
    /**
     * object is 2131363185, two above numberDecimal's 2131363183. The value in between,
     * 2131363184, is numberTextView, which the static initializer assigns.
     */
    public static final int object = 2131363185;
    public static final int off = 2131363186;
    public static final int on = 2131363187;
    public static final int onDown = 2131363188;
    public static final int onLongPress = 2131363189;
    public static final int onMove = 2131363190;
    public static final int onboarding_pager = 2131363191;
    public static final int online_app_version = 2131363192;
    public static final int online_backup_now = 2131363193;
    public static final int online_booking_list_layout = 2131363194;
    public static final int online_booking_setting_layout = 2131363195;
    public static final int online_data_timestamp = 2131363196;
    public static final int online_request_count = 2131363197;
    public static final int onlyDigits = 2131363198;
    public static final int option_card_view = 2131363199;
    public static final int option_layout = 2131363200;
    public static final int other_months = 2131363201;
    public static final int other_off_dates_label = 2131363202;
    public static final int out_of_range = 2131363203;
    public static final int outline = 2131363204;
    public static final int outstanding = 2131363205;
    public static final int outward = 2131363206;
    public static final int overflowMenuItem = 2131363207;
    public static final int overshoot = 2131363208;
    public static final int packed = 2131363209;
    public static final int page_root = 2131363210;
    public static final int pager = 2131363211;
    public static final int pager_container = 2131363212;
    public static final int pager_tab_strip = 2131363213;
    public static final int pager_tab_strip2 = 2131363214;
    public static final int paid_out = 2131363215;
    public static final int parallax = 2131363216;
    public static final int parcelados_amount = 2131363217;
    public static final int parent = 2131363218;
    public static final int parentPanel = 2131363219;
    public static final int parentRelative = 2131363220;
    public static final int parent_matrix = 2131363221;
    public static final int password = 2131363222;
    public static final int password_layout = 2131363223;
    public static final int password_toggle = 2131363224;
    public static final int path = 2131363225;
    public static final int pathRelative = 2131363226;
    public static final int pay_button = 2131363227;
    public static final int payed_to_label = 2131363228;
    public static final int payer = 2131363229;
    public static final int payer_clear = 2131363230;
    public static final int payer_layout = 2131363231;
    public static final int payment = 2131363232;
    /**
     * payment_2 (2131363233) directly follows payment (2131363232). The _2 variants that come
     * after it are separate constants, and none of them equals payment + 2.
     */
    public static final int payment_2 = 2131363233;
    public static final int payment_2_button = 2131363234;
    public static final int payment_2_button_text = 2131363235;
    public static final int payment_2_layout = 2131363236;
    public static final int payment_date = 2131363237;
    public static final int payment_info = 2131363238;
    public static final int payment_info_label = 2131363239;
    public static final int payment_method = 2131363240;
    public static final int payment_no = 2131363241;
    public static final int payment_review_list = 2131363242;
    public static final int payment_review_summary = 2131363243;
    public static final int payment_status = 2131363244;
    public static final int payment_time = 2131363245;
    public static final int payment_type = 2131363246;
    public static final int payment_type_2 = 2131363247;
    public static final int payment_type_2_spinner = 2131363248;
    public static final int payment_type_graph_layout = 2131363249;
    public static final int payment_type_image = 2131363250;
    public static final int payment_type_item = 2131363251;
    public static final int payment_type_list = 2131363252;
    public static final int payment_type_name = 2131363253;
    public static final int payment_type_sale_list = 2131363254;
    public static final int payment_type_sale_pie_chart = 2131363255;
    public static final int payment_type_spinner = 2131363256;
    public static final int payment_type_sum_layout = 2131363257;
    public static final int paypal_merchant_account = 2131363258;
    public static final int paypal_merchant_account_layout = 2131363259;
    public static final int peekHeight = 2131363260;
    public static final int percent = 2131363261;
    public static final int pet = 2131363262;
    public static final int pet_info = 2131363263;
    public static final int pet_info_layout = 2131363264;
    public static final int pet_layout = 2131363265;
    public static final int pet_spinner = 2131363266;
    public static final int pet_type_detail = 2131363267;
    /**
     * phone2 (2131363269) is phone + 1, and phone_1_label comes right after. There is no field
     * named phone1.
     */
    public static final int phone = 2131363268;
    public static final int phone2 = 2131363269;
    public static final int phone_1_label = 2131363270;
    public static final int phone_button = 2131363271;
    public static final int phone_layout = 2131363272;
    public static final int phone_number = 2131363273;
    public static final int photo = 2131363274;
    /**
     * photo1 to photo3 run on from photo, so photoN is 2131363274 + N. photo3 is 2131363277, and
     * photo_clear follows at 2131363278.
     */
    public static final int photo1 = 2131363275;
    public static final int photo2 = 2131363276;
    public static final int photo3 = 2131363277;
    public static final int photo_clear = 2131363278;
    public static final int photo_exist = 2131363279;
    public static final int photo_main_layout = 2131363280;
    public static final int photo_select = 2131363281;
    public static final int pie_chart_type_segment = 2131363282;
    public static final int pin = 2131363283;
    public static final int pin_container = 2131363284;
    public static final int pin_image_view = 2131363285;
    public static final int pin_invisible_edit_text = 2131363286;
    public static final int pin_item_switcher = 2131363287;
    public static final int pin_text_view = 2131363288;
    public static final int place_holder_button_layout = 2131363289;
    public static final int place_holder_customer = 2131363290;
    public static final int place_holder_date = 2131363291;
    public static final int place_holder_pet = 2131363292;
    public static final int place_holder_point = 2131363293;
    public static final int place_holder_reward = 2131363294;
    public static final int place_holder_service_menu = 2131363295;
    public static final int place_holder_stylist = 2131363296;
    public static final int place_holder_time = 2131363297;
    public static final int placeholder = 2131363298;
    public static final int plain = 2131363299;
    public static final int point = 2131363300;
    public static final int point_expiry = 2131363301;
    public static final int point_expiry_spinner = 2131363302;
    /**
     * position is 2131363304, two above point_expiry_spinner's 2131363302. The value 2131363303 is
     * policiesRecyclerView, set in the static initializer.
     */
    public static final int position = 2131363304;
    public static final int postLayout = 2131363305;
    public static final int prefix = 2131363306;
    public static final int preset_brush = 2131363307;
    public static final int preset_marker = 2131363308;
    public static final int preset_pen = 2131363309;
    public static final int preset_pencil = 2131363310;
    public static final int presets_bar = 2131363311;
    public static final int pressed = 2131363312;
    public static final int preview = 2131363313;
    public static final int price = 2131363314;
    public static final int primary = 2131363315;
    public static final int primary_tile_container = 2131363316;
    public static final int print = 2131363317;
    public static final int printer_table = 2131363318;
    public static final int printer_type_segment = 2131363319;
    public static final int priority_text = 2131363320;
    public static final int privacy_policy_link = 2131363321;
    public static final int profit1 = 2131363322;
    public static final int profit2 = 2131363323;
    public static final int progress = 2131363324;
    public static final int progress_bar = 2131363325;
    public static final int progress_circular = 2131363326;
    public static final int progress_horizontal = 2131363327;
    public static final int progress_wait_for_server = 2131363328;
    public static final int projection = 2131363329;
    public static final int promo = 2131363330;
    public static final int promotional = 2131363331;
    public static final int properties_bar = 2131363332;
    public static final int pull_out = 2131363333;
    public static final int purchase_date = 2131363334;
    public static final int purchase_price = 2131363335;
    public static final int purchase_sms_credit = 2131363336;
    public static final int purchasedGoodsList = 2131363337;
    public static final int qty = 2131363338;
    public static final int qty_minus = 2131363339;
    public static final int qty_plus = 2131363340;
    public static final int quantity = 2131363341;
    public static final int radio = 2131363342;
    public static final int radio_58mm = 2131363343;
    public static final int radio_80mm = 2131363344;
    public static final int radio_button = 2131363345;
    public static final int radio_button_arabic = 2131363346;
    public static final int radio_button_cat = 2131363347;
    public static final int radio_button_chinese = 2131363348;
    public static final int radio_button_dog = 2131363349;
    public static final int radio_button_english = 2131363350;
    public static final int radio_button_female = 2131363351;
    public static final int radio_button_format_12hr = 2131363352;
    public static final int radio_button_format_24hr = 2131363353;
    public static final int radio_button_format_dmy = 2131363354;
    public static final int radio_button_format_mdy = 2131363355;
    public static final int radio_button_format_ymd = 2131363356;
    public static final int radio_button_french = 2131363357;
    public static final int radio_button_german = 2131363358;
    public static final int radio_button_italian = 2131363359;
    public static final int radio_button_japanese = 2131363360;
    public static final int radio_button_korean = 2131363361;
    public static final int radio_button_male = 2131363362;
    public static final int radio_button_others = 2131363363;
    public static final int radio_button_portuguese = 2131363364;
    public static final int radio_button_russian = 2131363365;
    public static final int radio_button_spanish = 2131363366;
    public static final int radio_button_unknown = 2131363367;
    public static final int radio_buttons_view_group = 2131363368;
    public static final int radio_cell_display_mode = 2131363369;
    public static final int radio_cell_mode_icon = 2131363370;
    public static final int radio_cell_mode_text = 2131363371;
    public static final int radio_epson = 2131363372;
    public static final int radio_exclude = 2131363373;
    public static final int radio_generic = 2131363374;
    public static final int radio_gr_tax_incl_excl = 2131363375;
    public static final int radio_group_date_format = 2131363376;
    public static final int radio_group_display_language = 2131363377;
    public static final int radio_group_gender = 2131363378;
    public static final int radio_group_pet_type = 2131363379;
    public static final int radio_group_time_format = 2131363380;
    public static final int radio_include = 2131363381;
    public static final int rank = 2131363382;
    public static final int ranking = 2131363383;
    public static final int rankingList = 2131363384;
    public static final int rate = 2131363385;
    /**
     * rate1 to rate3 follow rate, so rateN is 2131363385 + N; rate3 is 2131363388. ratio is the
     * next value after them.
     */
    public static final int rate1 = 2131363386;
    public static final int rate2 = 2131363387;
    public static final int rate3 = 2131363388;
    public static final int ratio = 2131363389;
    public static final int read_only = 2131363390;
    public static final int reader_instruction = 2131363391;
    public static final int reader_item_container = 2131363392;
    public static final int reader_item_root = 2131363393;
    public static final int reader_payment_container = 2131363394;
    public static final int reader_payment_toggle = 2131363395;
    public static final int reader_toggle_container = 2131363396;
    public static final int real_profit = 2131363397;
    public static final int real_sale = 2131363398;
    public static final int real_sale_layout = 2131363399;
    /**
     * rebook2 (2131363401) directly follows rebook (2131363400). rebook_clear and rebook_clear2
     * follow the same plus-one pattern at 2131363405 and 2131363406.
     */
    public static final int rebook = 2131363400;
    public static final int rebook2 = 2131363401;
    public static final int rebook_button = 2131363402;
    public static final int rebook_button_layout = 2131363403;
    public static final int rebook_button_layout2 = 2131363404;
    public static final int rebook_clear = 2131363405;
    public static final int rebook_clear2 = 2131363406;
    public static final int receipt_btn_done = 2131363407;
    public static final int receipt_btn_send = 2131363408;
    public static final int receipt_btn_skip = 2131363409;
    public static final int receipt_button_layout = 2131363410;
    public static final int receipt_button_layout_holder = 2131363411;
    public static final int receipt_cc_myself = 2131363412;
    public static final int receipt_email = 2131363413;
    public static final int receipt_exists = 2131363414;
    public static final int receipt_image = 2131363415;
    public static final int receipt_only_layout = 2131363416;
    public static final int receipt_phone = 2131363417;
    public static final int receipt_phone_layout = 2131363418;
    public static final int receipt_setting = 2131363419;
    public static final int receipt_template = 2131363420;
    public static final int receive = 2131363421;
    public static final int receive_2 = 2131363422;
    public static final int recent_interval = 2131363423;
    public static final int rectangles = 2131363424;
    public static final int recycler_view = 2131363425;
    public static final int redeem_adjust = 2131363426;
    public static final int redeem_date = 2131363427;
    public static final int redeem_detail_list = 2131363428;
    public static final int redeem_discount = 2131363429;
    public static final int redeem_discount_layout = 2131363430;
    public static final int redeem_free_item = 2131363431;
    public static final int redeem_free_item_layout = 2131363432;
    public static final int redeem_layout = 2131363433;
    public static final int redeem_list = 2131363434;
    public static final int redeem_value = 2131363435;
    public static final int redeem_voucher = 2131363436;
    public static final int redeem_voucher_detail = 2131363437;
    public static final int redeemable_item_layout = 2131363438;
    public static final int redeemed = 2131363439;
    public static final int referral = 2131363440;
    public static final int referral_clear = 2131363441;
    public static final int referral_map = 2131363442;
    public static final int referral_select = 2131363443;
    public static final int reflect_now = 2131363444;
    public static final int refresh = 2131363445;
    public static final int refresh_credit = 2131363446;
    public static final int refresh_status_button = 2131363447;
    public static final int refund = 2131363448;
    public static final int refund_dummy = 2131363449;
    public static final int refund_layout = 2131363450;
    public static final int refund_price = 2131363451;
    public static final int refund_quantity = 2131363452;
    public static final int refund_total = 2131363453;
    public static final int refunded = 2131363454;
    public static final int remain_sales = 2131363455;
    public static final int reminder = 2131363456;
    public static final int reminder_auto_send_time = 2131363457;
    public static final int reminder_cc_myself = 2131363458;
    public static final int reminder_full_auto = 2131363459;
    public static final int reminder_help = 2131363460;
    public static final int reminder_off = 2131363461;
    public static final int reminder_semi_auto = 2131363462;
    public static final int reminder_send = 2131363463;
    public static final int reminder_template = 2131363464;
    public static final int reminder_type_segment = 2131363465;
    public static final int remove_demo_data = 2131363466;
    public static final int renewal_date_layout = 2131363467;
    public static final int repeatIntervalFemale = 2131363468;
    public static final int repeatIntervalMale = 2131363469;
    public static final int repeatIntervalTotal = 2131363470;
    public static final int repeat_cb = 2131363471;
    public static final int repeat_content = 2131363472;
    public static final int repeat_parent = 2131363473;
    public static final int repeat_spinner = 2131363474;
    public static final int repeat_times = 2131363475;
    public static final int replenish_point = 2131363476;
    public static final int report_drawn = 2131363477;
    public static final int request_confirmed = 2131363478;
    public static final int request_datetime = 2131363479;
    public static final int resend_barrier = 2131363480;
    public static final int resend_code = 2131363481;
    public static final int reservation_rate = 2131363482;
    public static final int reservation_rate_meter = 2131363483;
    public static final int reservation_rate_target_1 = 2131363484;
    public static final int reservation_rate_target_2 = 2131363485;
    public static final int reservation_rate_total_breakdown = 2131363486;
    public static final int reset_bt_recycler_view = 2131363487;
    public static final int restore_layout = 2131363488;
    public static final int result_1 = 2131363489;
    public static final int result_1_label = 2131363490;
    public static final int result_list = 2131363491;
    public static final int reverseSawtooth = 2131363492;
    public static final int review = 2131363493;
    public static final int reward_acquisition_message_template = 2131363494;
    public static final int reward_history = 2131363495;
    public static final int right = 2131363496;
    public static final int rightToLeft = 2131363497;
    public static final int right_guide = 2131363498;
    public static final int right_icon = 2131363499;
    public static final int right_side = 2131363500;
    /**
     * root, rootView, root_container and root_view are four distinct consecutive values from
     * 2131363501 to 2131363504. rootView and root_view differ by 2 even though the names read the
     * same.
     */
    public static final int root = 2131363501;
    public static final int rootView = 2131363502;
    public static final int root_container = 2131363503;
    public static final int root_view = 2131363504;
    public static final int rotate_scroll_wheel = 2131363505;
    public static final int rounded = 2131363506;
    public static final int row_index_key = 2131363507;
    public static final int rtl = 2131363508;
    public static final int rv_instruction = 2131363509;
    public static final int rv_reader_list = 2131363510;
    public static final int rv_reset_option = 2131363511;
    public static final int sale = 2131363512;
    /**
     * saleN is sale (2131363512) + N for N from 1 to 3. sale_date then sits at 2131363516, and the
     * sales_ names follow it.
     */
    public static final int sale1 = 2131363513;
    public static final int sale2 = 2131363514;
    public static final int sale3 = 2131363515;
    public static final int sale_date = 2131363516;
    public static final int sales = 2131363517;
    public static final int sales_detail_chart = 2131363518;
    public static final int sales_immediate = 2131363519;
    public static final int sales_last_year = 2131363520;
    public static final int sales_meter = 2131363521;
    public static final int sales_progress_breakdown = 2131363522;
    public static final int sales_projection_1 = 2131363523;
    public static final int sales_projection_2 = 2131363524;
    public static final int sales_ranking_header = 2131363525;
    public static final int sales_rate = 2131363526;
    public static final int sales_report_info_layout = 2131363527;
    public static final int sales_report_sales_layout = 2131363528;
    public static final int sales_target_weekday = 2131363529;
    public static final int sales_target_weekend = 2131363530;
    public static final int salon_name = 2131363531;
    public static final int salon_name_1 = 2131363532;
    public static final int salon_name_2 = 2131363533;
    public static final int sampleCanvas = 2131363534;
    /**
     * Saturday keeps the weekday pattern: sat is 2131363535, sat_start is sat + 3 = 2131363538 and
     * saturday is sat + 5 = 2131363540.
     */
    public static final int sat = 2131363535;
    public static final int sat_end = 2131363536;
    public static final int sat_off_label = 2131363537;
    public static final int sat_start = 2131363538;
    public static final int sat_time = 2131363539;
    public static final int saturday = 2131363540;
    public static final int save_button = 2131363541;
    public static final int save_non_transition_alpha = 2131363542;
    public static final int save_overlay_view = 2131363543;
    public static final int save_paypal_merchant_account = 2131363544;
    public static final int sawtooth = 2131363545;
    public static final int scale = 2131363546;
    public static final int scale_scroll_wheel = 2131363547;
    public static final int scanner_detail_layout = 2131363548;
    public static final int scanner_status = 2131363549;
    public static final int scheduleRoot = 2131363550;
    public static final int schedule_cell_colors = 2131363551;
    public static final int schedule_control = 2131363552;
    public static final int schedule_num_seekbar = 2131363553;
    public static final int schedule_time_interval = 2131363554;
    public static final int screen = 2131363555;
    public static final int scroll = 2131363556;
    public static final int scrollIndicatorDown = 2131363557;
    public static final int scrollIndicatorUp = 2131363558;
    /**
     * scrollView (2131363559) and scroll_view (2131363561) are two apart, with scroll_content_view
     * between them. These are three unrelated constants that share a stem.
     */
    public static final int scrollView = 2131363559;
    public static final int scroll_content_view = 2131363560;
    public static final int scroll_view = 2131363561;
    public static final int scrollable = 2131363562;
    public static final int search = 2131363563;
    public static final int search_badge = 2131363564;
    public static final int search_bar = 2131363565;
    public static final int search_button = 2131363566;
    public static final int search_close_btn = 2131363567;
    public static final int search_edit_frame = 2131363568;
    public static final int search_go_btn = 2131363569;
    public static final int search_mag_icon = 2131363570;
    public static final int search_plate = 2131363571;
    public static final int search_src_text = 2131363572;
    public static final int search_target = 2131363573;
    public static final int search_text = 2131363574;
    public static final int search_voice_btn = 2131363575;
    public static final int second_line_content_separator = 2131363576;
    public static final int second_message = 2131363577;
    public static final int secondary = 2131363578;
    public static final int secondary_image = 2131363579;
    public static final int secondary_tile_container = 2131363580;
    public static final int sectionService = 2131363581;
    public static final int section_name = 2131363582;
    public static final int seekbar = 2131363583;
    public static final int seekbar_value = 2131363584;
    public static final int segment_paper_width = 2131363585;
    public static final int select_alert = 2131363586;
    public static final int select_all = 2131363587;
    public static final int select_description = 2131363588;
    public static final int select_dialog_listview = 2131363589;
    public static final int select_exisiting_pet_layout = 2131363590;
    public static final int select_input_field = 2131363591;
    public static final int select_service = 2131363592;
    public static final int select_unselect = 2131363593;
    public static final int selected = 2131363594;
    public static final int selected_reader_configurable = 2131363595;
    public static final int selected_reader_overlay = 2131363596;
    public static final int selected_view = 2131363597;
    public static final int selection_type = 2131363598;
    public static final int send = 2131363599;
    public static final int send_button = 2131363600;
    public static final int send_code = 2131363601;
    public static final int send_confirmation_message = 2131363602;
    public static final int send_diagnostic_info = 2131363603;
    public static final int send_email = 2131363604;
    public static final int send_sms = 2131363605;
    public static final int send_sms_tos = 2131363606;
    public static final int send_time_layout = 2131363607;
    public static final int sent = 2131363608;
    public static final int sent_date = 2131363609;
    public static final int service = 2131363610;
    public static final int serviceMenuListView = 2131363611;
    public static final int service_commission = 2131363612;
    public static final int service_date = 2131363613;
    public static final int service_default = 2131363614;
    public static final int service_default_area = 2131363615;
    public static final int service_default_switch = 2131363616;
    public static final int service_detail_layout = 2131363617;
    public static final int service_graph_layout = 2131363618;
    public static final int service_icon_layout = 2131363619;
    public static final int service_invoice = 2131363620;
    public static final int service_invoice_layout = 2131363621;
    public static final int service_layout = 2131363622;
    public static final int service_list = 2131363623;
    public static final int service_menu = 2131363624;
    public static final int service_menu_layout = 2131363625;
    public static final int service_record_image = 2131363626;
    public static final int service_record_info = 2131363627;
    public static final int service_record_list_header = 2131363628;
    public static final int service_sale = 2131363629;
    public static final int service_sale_layout = 2131363630;
    public static final int service_sale_pie_chart = 2131363631;
    public static final int service_status = 2131363632;
    public static final int service_total = 2131363633;
    public static final int setting = 2131363634;
    public static final int settle_button = 2131363635;
    public static final int settle_date = 2131363636;
    public static final int settled = 2131363637;
    public static final int setup_pager = 2131363638;
    public static final int share = 2131363639;
    public static final int sharedValueSet = 2131363640;
    public static final int sharedValueUnset = 2131363641;
    public static final int short_legal_text = 2131363642;
    public static final int shortcut = 2131363643;
    public static final int showCustom = 2131363644;
    public static final int showHome = 2131363645;
    public static final int showTitle = 2131363646;
    public static final int show_google_calendar = 2131363647;
    public static final int side_nav = 2131363648;
    public static final int side_nav_bottom_icon = 2131363649;
    public static final int side_nav_chevron = 2131363650;
    public static final int side_nav_contextual_navigation = 2131363651;
    public static final int side_nav_top_icon = 2131363652;
    public static final int side_nav_top_view = 2131363653;
    public static final int sign_here = 2131363654;
    public static final int sign_in_email_sent_text = 2131363655;
    public static final int sign_in_with_google = 2131363656;
    public static final int sign_up_text = 2131363657;
    public static final int signature_footer = 2131363658;
    public static final int signature_header = 2131363659;
    public static final int signature_layout_content = 2131363660;
    public static final int signature_menu_cancel = 2131363661;
    public static final int signature_pad = 2131363662;
    public static final int signature_pad_container = 2131363663;
    public static final int signature_root_layout = 2131363664;
    public static final int signature_view = 2131363665;
    public static final int signature_widget_view = 2131363666;
    public static final int signed_date = 2131363667;
    public static final int sin = 2131363668;
    public static final int since = 2131363669;
    public static final int since_label = 2131363670;
    public static final int skipCollapsed = 2131363671;
    public static final int skipped = 2131363672;
    public static final int slide = 2131363673;
    public static final int slide_image = 2131363674;
    public static final int slide_subtitle = 2131363675;
    public static final int slide_title = 2131363676;
    public static final int slidingmenumain = 2131363677;
    public static final int small = 2131363678;
    public static final int sms = 2131363679;
    public static final int smsSend = 2131363680;
    public static final int sms_credit = 2131363681;
    public static final int sms_history_list = 2131363682;
    public static final int sms_icon = 2131363683;
    public static final int snackbar_action = 2131363684;
    public static final int snackbar_text = 2131363685;
    public static final int snap = 2131363686;
    public static final int snapMargins = 2131363687;
    public static final int socket_mobile_store_link = 2131363688;
    public static final int sold = 2131363689;
    public static final int sort_type_segment = 2131363690;
    public static final int south = 2131363691;
    public static final int spacer = 2131363692;
    public static final int spacer_for_pos1 = 2131363693;
    public static final int spacer_for_pos2 = 2131363694;
    public static final int special = 2131363695;
    public static final int special_effects_controller_view_tag = 2131363696;
    public static final int special_outline = 2131363697;
    public static final int spinner = 2131363698;
    public static final int spinner_label = 2131363699;
    public static final int spinner_upload_interval = 2131363700;
    public static final int spline = 2131363701;
    public static final int split_action_bar = 2131363702;
    public static final int spread = 2131363703;
    public static final int spread_inside = 2131363704;
    public static final int spring = 2131363705;
    public static final int square = 2131363706;
    public static final int sr = 2131363707;
    public static final int src_atop = 2131363708;
    public static final int src_in = 2131363709;
    public static final int src_over = 2131363710;
    public static final int standard = 2131363711;
    public static final int start = 2131363712;
    public static final int startHorizontal = 2131363713;
    public static final int startToEnd = 2131363714;
    public static final int startVertical = 2131363715;
    public static final int start_free_space = 2131363716;
    public static final int start_time = 2131363717;
    public static final int start_zero = 2131363718;
    public static final int state_aspect_ratio = 2131363719;
    public static final int state_rotate = 2131363720;
    public static final int state_scale = 2131363721;
    public static final int staticLayout = 2131363722;
    public static final int staticPostLayout = 2131363723;
    public static final int stats_mode_segment = 2131363724;
    public static final int status_bar_latest_event_content = 2131363725;
    public static final int status_line = 2131363726;
    public static final int status_line_icon = 2131363727;
    public static final int status_line_text = 2131363728;
    public static final int status_pill = 2131363729;
    public static final int status_segment = 2131363730;
    public static final int stock = 2131363731;
    public static final int stop = 2131363732;
    public static final int stretch = 2131363733;
    public static final int stylist = 2131363734;
    public static final int stylist_book_spinner = 2131363735;
    public static final int stylist_clear = 2131363736;
    public static final int stylist_commision_list = 2131363737;
    public static final int stylist_detail_layout = 2131363738;
    public static final int stylist_graph_layout = 2131363739;
    public static final int stylist_label = 2131363740;
    public static final int stylist_layout = 2131363741;
    public static final int stylist_list = 2131363742;
    public static final int stylist_name = 2131363743;
    public static final int stylist_sale_pie_chart = 2131363744;
    public static final int stylist_select_spinner = 2131363745;
    public static final int stylist_spinner = 2131363746;
    public static final int stylist_spinner_layout = 2131363747;
    public static final int stylist_tip_list = 2131363748;
    public static final int sub_order_id = 2131363749;
    public static final int sub_purchase_token = 2131363750;
    public static final int subject = 2131363751;
    public static final int submenuarrow = 2131363752;
    public static final int submit_area = 2131363753;
    public static final int subscription_price = 2131363754;
    public static final int subtotal = 2131363755;
    public static final int subtotal_layout = 2131363756;
    public static final int suffix = 2131363757;
    public static final int summary_layout = 2131363758;
    public static final int sumup_logo = 2131363759;
    public static final int sumup_notification_modal_negative_button = 2131363760;
    public static final int sumup_notification_modal_positive_button = 2131363761;
    public static final int sumup_setting = 2131363762;
    /**
     * Sunday follows the same layout: sun is 2131363763, so sun_start is 2131363766 and sunday is
     * 2131363768.
     */
    public static final int sun = 2131363763;
    public static final int sun_end = 2131363764;
    public static final int sun_off_label = 2131363765;
    public static final int sun_start = 2131363766;
    public static final int sun_time = 2131363767;
    public static final int sunday = 2131363768;
    public static final int superscriptTitleText = 2131363769;
    public static final int supplier = 2131363770;
    public static final int supportScrollUp = 2131363771;
    public static final int supported_printer_link = 2131363772;
    public static final int surface = 2131363773;
    public static final int swipe_layout = 2131363774;
    public static final int swipe_refresh_layout = 2131363775;
    public static final int switchWidget = 2131363776;
    public static final int switch_auto_upload_enable = 2131363777;
    public static final int switch_automatic_backup = 2131363778;
    public static final int switch_data_sync_enable = 2131363779;
    public static final int switch_dropbox_link = 2131363780;
    public static final int switch_reflect_booking_status = 2131363781;
    public static final int switch_show_non_named = 2131363782;
    public static final int sync = 2131363783;
    public static final int sync_google_calendar = 2131363784;
    public static final int sync_with_online_data = 2131363785;
    public static final int system = 2131363786;
    public static final int tabMode = 2131363787;
    public static final int tab_layout = 2131363788;
    public static final int tableRow1 = 2131363789;
    public static final int table_expense = 2131363790;
    public static final int table_profit = 2131363791;
    public static final int table_row_goods = 2131363792;
    public static final int table_row_service = 2131363793;
    public static final int table_row_voucher = 2131363794;
    public static final int table_sales = 2131363795;
    /**
     * Each tag group lists its numbered sub-entries before the group's own _edit field. So
     * tag_K_edit is tag_K + (2 × number of sub-entries) + 1. tag_1 has two sub-entries, so
     * tag_1_edit is 2131363796 + 5 = 2131363801. tag_3 has five, so tag_3_edit is 2131363810 + 11
     * = 2131363821.
     */
    public static final int tag_1 = 2131363796;
    public static final int tag_1_1 = 2131363797;
    public static final int tag_1_1_edit = 2131363798;
    public static final int tag_1_2 = 2131363799;
    public static final int tag_1_2_edit = 2131363800;
    public static final int tag_1_edit = 2131363801;
    public static final int tag_2 = 2131363802;
    public static final int tag_2_1 = 2131363803;
    public static final int tag_2_1_edit = 2131363804;
    public static final int tag_2_2 = 2131363805;
    public static final int tag_2_2_edit = 2131363806;
    public static final int tag_2_3 = 2131363807;
    public static final int tag_2_3_edit = 2131363808;
    public static final int tag_2_edit = 2131363809;
    public static final int tag_3 = 2131363810;
    public static final int tag_3_1 = 2131363811;
    public static final int tag_3_1_edit = 2131363812;
    public static final int tag_3_2 = 2131363813;
    public static final int tag_3_2_edit = 2131363814;
    public static final int tag_3_3 = 2131363815;
    public static final int tag_3_3_edit = 2131363816;
    public static final int tag_3_4 = 2131363817;
    public static final int tag_3_4_edit = 2131363818;
    public static final int tag_3_5 = 2131363819;
    public static final int tag_3_5_edit = 2131363820;
    public static final int tag_3_edit = 2131363821;
    public static final int tag_accessibility_actions = 2131363822;
    public static final int tag_accessibility_clickable_spans = 2131363823;
    public static final int tag_accessibility_heading = 2131363824;
    public static final int tag_accessibility_pane_title = 2131363825;
    public static final int tag_edit = 2131363826;
    public static final int tag_on_apply_window_listener = 2131363827;
    public static final int tag_on_receive_content_listener = 2131363828;
    public static final int tag_on_receive_content_mime_types = 2131363829;
    public static final int tag_revert = 2131363830;
    public static final int tag_save = 2131363831;
    public static final int tag_screen_reader_focusable = 2131363832;
    public static final int tag_state_description = 2131363833;
    public static final int tag_transition_group = 2131363834;
    public static final int tag_unhandled_key_event_manager = 2131363835;
    public static final int tag_unhandled_key_listeners = 2131363836;
    public static final int tag_window_insets_animation_callback = 2131363837;
    public static final int target_1_label = 2131363838;
    public static final int target_2_label = 2131363839;
    public static final int target_spinner = 2131363840;
    public static final int tax = 2131363841;
    public static final int tax_label = 2131363842;
    public static final int tax_layout = 2131363843;
    public static final int tax_rate_list = 2131363844;
    public static final int tax_rate_spinner = 2131363845;
    public static final int tax_text = 2131363846;
    public static final int tel = 2131363847;
    public static final int template_edit_button = 2131363848;
    public static final int template_list = 2131363849;
    public static final int template_name = 2131363850;
    public static final int template_spinner = 2131363851;
    public static final int term = 2131363852;
    public static final int term_immediate = 2131363853;
    public static final int term_last_year = 2131363854;
    public static final int term_spinner = 2131363855;
    public static final int tertiary = 2131363856;
    public static final int test_invoice = 2131363857;
    public static final int test_receipt = 2131363858;
    public static final int test_type_segment = 2131363859;
    public static final int text = 2131363860;
    public static final int text1 = 2131363861;
    public static final int text2 = 2131363862;
    public static final int textEnd = 2131363863;
    public static final int textSpacerNoButtons = 2131363864;
    public static final int textSpacerNoTitle = 2131363865;
    public static final int textStart = 2131363866;
    public static final int textTop = 2131363867;
    public static final int textView = 2131363868;
    /**
     * textView numbering sorts textually and skips 7. textView10 (2131363870) lies between
     * textView1 and textView2, and textView8 (2131363878) directly follows textView6 (2131363877).
     */
    public static final int textView1 = 2131363869;
    public static final int textView10 = 2131363870;
    public static final int textView11 = 2131363871;
    public static final int textView12 = 2131363872;
    public static final int textView2 = 2131363873;
    public static final int textView3 = 2131363874;
    public static final int textView4 = 2131363875;
    public static final int textView5 = 2131363876;
    public static final int textView6 = 2131363877;
    public static final int textView8 = 2131363878;
    public static final int textView9 = 2131363879;
    public static final int text_input_end_icon = 2131363880;
    public static final int text_input_error_icon = 2131363881;
    public static final int text_input_start_icon = 2131363882;
    public static final int text_layout = 2131363883;
    public static final int text_view_crop = 2131363884;
    public static final int text_view_rotate = 2131363885;
    public static final int text_view_scale = 2131363886;
    public static final int textinput_counter = 2131363887;
    public static final int textinput_error = 2131363888;
    public static final int textinput_helper_text = 2131363889;
    public static final int textinput_placeholder = 2131363890;
    public static final int textinput_prefix_text = 2131363891;
    public static final int textinput_suffix_text = 2131363892;
    public static final int third_party_license = 2131363893;
    public static final int threshold1 = 2131363894;
    public static final int threshold1_prefix = 2131363895;
    public static final int threshold2 = 2131363896;
    public static final int threshold2_prefix = 2131363897;
    /**
     * Thursday follows the weekday pattern: thu is 2131363898, thu_start is 2131363901 and
     * thursday is 2131363903.
     */
    public static final int thu = 2131363898;
    public static final int thu_end = 2131363899;
    public static final int thu_off_label = 2131363900;
    public static final int thu_start = 2131363901;
    public static final int thu_time = 2131363902;
    public static final int thursday = 2131363903;
    public static final int ticker = 2131363904;
    public static final int time = 2131363905;
    public static final int time2 = 2131363906;
    public static final int time_dist_from = 2131363907;
    public static final int time_dist_to = 2131363908;
    public static final int time_distribution = 2131363909;
    public static final int timeline = 2131363910;
    public static final int timeline_control_item_layout = 2131363911;
    public static final int timeline_layout = 2131363912;
    public static final int tip = 2131363913;
    public static final int tip_all = 2131363914;
    public static final int tip_detail_layout = 2131363915;
    public static final int tip_label = 2131363916;
    public static final int tip_layout = 2131363917;
    public static final int tip_list = 2131363918;
    public static final int tip_main_list = 2131363919;
    public static final int tip_outstanding = 2131363920;
    public static final int tip_refund = 2131363921;
    public static final int tip_refund_layout = 2131363922;
    public static final int tip_sales_service = 2131363923;
    public static final int tip_sales_sum = 2131363924;
    public static final int tip_settled = 2131363925;
    public static final int tip_total = 2131363926;
    public static final int tip_type_segment = 2131363927;
    public static final int title = 2131363928;
    public static final int titleDividerNoCustom = 2131363929;
    public static final int titleText = 2131363930;
    public static final int title_permission_explanation = 2131363931;
    public static final int title_template = 2131363932;
    public static final int to = 2131363933;
    public static final int to_do_layout = 2131363934;
    public static final int to_do_list = 2131363935;
    public static final int today = 2131363936;
    public static final int toggle = 2131363937;
    public static final int toggle_customer = 2131363938;
    public static final int toggle_group = 2131363939;
    public static final int toggle_photo = 2131363940;
    public static final int toggle_reader_payments = 2131363941;
    public static final int tone = 2131363942;
    public static final int toolbar = 2131363943;
    public static final int toolbar_title = 2131363944;
    public static final int tooltip_description = 2131363945;
    public static final int tooltip_dismiss = 2131363946;
    public static final int tooltip_next = 2131363947;
    public static final int tooltip_steps = 2131363948;
    public static final int tooltip_title = 2131363949;
    public static final int tooltip_title_icon = 2131363950;
    public static final int top = 2131363951;
    public static final int topLabelBase = 2131363952;
    public static final int topPanel = 2131363953;
    public static final int topToBottom = 2131363954;
    public static final int top_container = 2131363955;
    public static final int top_guide = 2131363956;
    public static final int top_image = 2131363957;
    public static final int top_level_view = 2131363958;
    public static final int top_progress_bar = 2131363959;
    public static final int top_title = 2131363960;
    public static final int total = 2131363961;
    public static final int total_count = 2131363962;
    public static final int total_customer_visit = 2131363963;
    public static final int total_detail_layout = 2131363964;
    public static final int total_discount = 2131363965;
    public static final int total_discount_layout = 2131363966;
    public static final int total_expense = 2131363967;
    public static final int total_gst = 2131363968;
    public static final int total_invoice = 2131363969;
    public static final int total_net = 2131363970;
    public static final int total_outstanding = 2131363971;
    public static final int total_over_due = 2131363972;
    public static final int total_paid = 2131363973;
    public static final int total_point = 2131363974;
    public static final int total_profit = 2131363975;
    public static final int total_projection = 2131363976;
    public static final int total_sale = 2131363977;
    public static final int total_sales = 2131363978;
    public static final int total_sales_goods = 2131363979;
    public static final int total_sales_service = 2131363980;
    public static final int total_sales_sum = 2131363981;
    public static final int total_sales_voucher = 2131363982;
    public static final int total_settled = 2131363983;
    public static final int total_tax = 2131363984;
    public static final int total_tip = 2131363985;
    public static final int total_unpaid = 2131363986;
    public static final int total_value = 2131363987;
    public static final int total_within_due = 2131363988;
    public static final int touch_outside = 2131363989;
    public static final int transaction_currency_spinner = 2131363990;
    public static final int transaction_detail_1 = 2131363991;
    public static final int transaction_detail_1_label = 2131363992;
    public static final int transaction_detail_2 = 2131363993;
    public static final int transaction_detail_2_label = 2131363994;
    public static final int transaction_detail_2_layout = 2131363995;
    public static final int transaction_status = 2131363996;
    public static final int transitionToEnd = 2131363997;
    public static final int transitionToStart = 2131363998;
    public static final int transition_current_scene = 2131363999;
    public static final int transition_layout_save = 2131364000;
    public static final int transition_position = 2131364001;
    public static final int transition_scene_layoutid_cache = 2131364002;
    public static final int transition_transform = 2131364003;
    public static final int trash = 2131364004;
    public static final int trash_drawing1 = 2131364005;
    public static final int trash_drawing2 = 2131364006;
    public static final int trash_photo1 = 2131364007;
    public static final int trash_photo2 = 2131364008;
    public static final int trash_photo3 = 2131364009;
    public static final int triangle = 2131364010;
    public static final int trouble_signing_in = 2131364011;
    /**
     * Tuesday's group starts at 2131364012, so tue_start is 2131364015 and tuesday is 2131364017.
     */
    public static final int tue = 2131364012;
    public static final int tue_end = 2131364013;
    public static final int tue_off_label = 2131364014;
    public static final int tue_start = 2131364015;
    public static final int tue_time = 2131364016;
    public static final int tuesday = 2131364017;
    public static final int tv_activation_code = 2131364018;
    public static final int tv_activation_title = 2131364019;
    public static final int tv_attribute_five = 2131364020;
    public static final int tv_attribute_four = 2131364021;
    public static final int tv_attribute_one = 2131364022;
    public static final int tv_attribute_three = 2131364023;
    public static final int tv_attribute_two = 2131364024;
    public static final int tv_auto_email = 2131364025;
    public static final int tv_contact_support = 2131364026;
    public static final int tv_description = 2131364027;
    public static final int tv_header_primary = 2131364028;
    public static final int tv_header_secondary = 2131364029;
    public static final int tv_help = 2131364030;
    public static final int tv_help_title = 2131364031;
    public static final int tv_instruction_description = 2131364032;
    public static final int tv_instruction_number = 2131364033;
    public static final int tv_instruction_title = 2131364034;
    public static final int tv_keypoint_customers = 2131364035;
    public static final int tv_keypoint_email = 2131364036;
    public static final int tv_keypoint_marchants = 2131364037;
    public static final int tv_keypoint_share = 2131364038;
    public static final int tv_message = 2131364039;
    public static final int tv_notification_toast_action = 2131364040;
    public static final int tv_notification_toast_description = 2131364041;
    public static final int tv_notification_toast_title = 2131364042;
    public static final int tv_notify_action = 2131364043;
    public static final int tv_notify_description = 2131364044;
    public static final int tv_notify_title = 2131364045;
    public static final int tv_onboard_slide_body = 2131364046;
    public static final int tv_onboarding_slide_title = 2131364047;
    public static final int tv_option_name = 2131364048;
    public static final int tv_option_subtitle = 2131364049;
    public static final int tv_optional_support = 2131364050;
    public static final int tv_overlay = 2131364051;
    public static final int tv_privacy_policy_link = 2131364052;
    public static final int tv_privacy_policy_rules = 2131364053;
    public static final int tv_progress = 2131364054;
    public static final int tv_reader_name = 2131364055;
    public static final int tv_reader_title = 2131364056;
    public static final int tv_reboot_phone = 2131364057;
    public static final int tv_replace_batteries = 2131364058;
    public static final int tv_reset_reader = 2131364059;
    public static final int tv_search = 2131364060;
    public static final int tv_section_title = 2131364061;
    public static final int tv_state = 2131364062;
    public static final int tv_status = 2131364063;
    public static final int tv_subtitle = 2131364064;
    public static final int tv_text_main = 2131364065;
    public static final int tv_text_subtle = 2131364066;
    public static final int tv_title = 2131364067;
    public static final int txResultImage = 2131364068;
    public static final int txResultMessage = 2131364069;
    public static final int txtText = 2131364070;
    public static final int type_none = 2131364071;
    public static final int type_paypal = 2131364072;
    public static final int type_segment = 2131364073;
    public static final int type_square = 2131364074;
    public static final int type_sumup = 2131364075;
    public static final int ucrop = 2131364076;
    public static final int ucrop_frame = 2131364077;
    public static final int ucrop_photobox = 2131364078;
    public static final int unchecked = 2131364079;
    public static final int uniform = 2131364080;
    public static final int unlabeled = 2131364081;
    public static final int unsubscribe_failed_notification_toast = 2131364082;
    public static final int unsubscribe_success_notification_toast = 2131364083;
    public static final int unused = 2131364084;
    public static final int up = 2131364085;
    public static final int update_device_name = 2131364086;
    public static final int update_payment_detail_button = 2131364087;
    public static final int upload_current_data = 2131364088;
    public static final int uploaded_by = 2131364089;
    public static final int useLogo = 2131364090;
    public static final int use_card_swipe = 2131364091;
    public static final int use_default_color = 2131364092;
    public static final int use_kennel = 2131364093;
    public static final int use_loyalty_program_switch = 2131364094;
    public static final int user_name = 2131364095;
    public static final int vaccination = 2131364096;
    public static final int vaccination_history = 2131364097;
    public static final int vaccination_layout = 2131364098;
    public static final int valid_days = 2131364099;
    public static final int valid_till = 2131364100;
    public static final int value = 2131364101;
    public static final int value_label = 2131364102;
    public static final int version = 2131364103;
    public static final int vertical = 2131364104;
    public static final int vertical_center_barrier = 2131364105;
    public static final int vertical_only = 2131364106;
    public static final int vertical_scroll_view = 2131364107;
    public static final int vet = 2131364108;
    public static final int view_offset_helper = 2131364109;
    public static final int view_overlay = 2131364110;
    public static final int view_pager = 2131364111;
    public static final int view_pager_main = 2131364112;
    public static final int view_pager_main2 = 2131364113;
    public static final int view_sms_history = 2131364114;
    public static final int view_transition = 2131364115;
    public static final int view_tree_lifecycle_owner = 2131364116;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364117;
    public static final int view_tree_saved_state_registry_owner = 2131364118;
    public static final int view_tree_view_model_store_owner = 2131364119;
    public static final int visa_payment_btn = 2131364120;
    public static final int visible = 2131364121;
    public static final int visible_removing_fragment_view_tag = 2131364122;
    public static final int visit_biz_play = 2131364123;
    public static final int visit_chart = 2131364124;
    public static final int visit_count = 2131364125;
    public static final int visit_date = 2131364126;
    public static final int visit_interval = 2131364127;
    public static final int voucher = 2131364128;
    public static final int voucherList = 2131364129;
    public static final int voucherListView = 2131364130;
    public static final int voucher_id = 2131364131;
    public static final int voucher_invoice = 2131364132;
    public static final int voucher_name = 2131364133;
    public static final int voucher_redeem = 2131364134;
    public static final int voucher_sale = 2131364135;
    public static final int walkInRate = 2131364136;
    public static final int walkInRateExp = 2131364137;
    public static final int walk_in = 2131364138;
    public static final int web_view_custom = 2131364139;
    public static final int websvc_renewing = 2131364140;
    /**
     * Wednesday's group gives wed_start = 2131364141 + 3 = 2131364144 and wednesday = 2131364141 +
     * 5 = 2131364146.
     */
    public static final int wed = 2131364141;
    public static final int wed_end = 2131364142;
    public static final int wed_off_label = 2131364143;
    public static final int wed_start = 2131364144;
    public static final int wed_time = 2131364145;
    public static final int wednesday = 2131364146;
    public static final int week_total = 2131364147;
    public static final int welcome_back_email_link_body = 2131364148;
    public static final int welcome_back_idp_button = 2131364149;
    public static final int welcome_back_idp_prompt = 2131364150;
    public static final int welcome_back_password_body = 2131364151;
    public static final int west = 2131364152;
    public static final int whatsapp = 2131364153;
    public static final int wide = 2131364154;
    public static final int withText = 2131364155;
    public static final int with_icon = 2131364156;
    public static final int with_sr_count = 2131364157;
    public static final int with_sr_sales = 2131364158;
    public static final int withhold_outstanding = 2131364159;
    public static final int withhold_settled = 2131364160;
    public static final int withhold_total = 2131364161;
    public static final int withinBounds = 2131364162;
    public static final int without_sr_count = 2131364163;
    public static final int without_sr_sales = 2131364164;
    public static final int wrap = 2131364165;
    public static final int wrap_content = 2131364166;
    public static final int wrap_content_constrained = 2131364167;
    public static final int wrapper_controls = 2131364168;
    public static final int wrapper_email = 2131364169;
    public static final int wrapper_password = 2131364170;
    public static final int wrapper_reset_rotate = 2131364171;
    public static final int wrapper_rotate_by_angle = 2131364172;
    public static final int wrapper_states = 2131364173;
    /**
     * The x suffixes sort textually and skip 4, 8 and 9. x10 (2131364175) sits between x1
     * (2131364174) and x2 (2131364176), and x5 (2131364178) follows x3 directly. The y fields
     * likewise jump from y2 to y5.
     */
    public static final int x1 = 2131364174;
    public static final int x10 = 2131364175;
    public static final int x2 = 2131364176;
    public static final int x3 = 2131364177;
    public static final int x5 = 2131364178;
    public static final int x6 = 2131364179;
    public static final int x7 = 2131364180;
    public static final int x_left = 2131364181;
    public static final int x_right = 2131364182;
    public static final int y1 = 2131364183;
    public static final int y2 = 2131364184;
    public static final int y5 = 2131364185;
    public static final int y6 = 2131364186;
    public static final int yearGridLayout = 2131364187;
    public static final int year_spinner = 2131364188;
    public static final int year_total = 2131364189;
    public static final int yearlyTurnover = 2131364190;
    public static final int yearlyTurnoverExp = 2131364191;
    public static final int yellow = 2131364192;
    public static final int yotta = 2131364193;
    public static final int zip_code = 2131364194;
    /**
     * The final run of thirteen zxing_ names holds 2131364195 to 2131364207, ending the range. The
     * top value is still 16119440 below Integer.MAX_VALUE (2147483647), so every value is a
     * positive int.
     */
    public static final int zxing_back_button = 2131364195;
    public static final int zxing_barcode_scanner = 2131364196;
    public static final int zxing_barcode_surface = 2131364197;
    public static final int zxing_camera_closed = 2131364198;
    public static final int zxing_camera_error = 2131364199;
    public static final int zxing_decode = 2131364200;
    public static final int zxing_decode_failed = 2131364201;
    public static final int zxing_decode_succeeded = 2131364202;
    public static final int zxing_possible_result_points = 2131364203;
    public static final int zxing_preview_failed = 2131364204;
    public static final int zxing_prewiew_size_ready = 2131364205;
    public static final int zxing_status_view = 2131364206;
    public static final int zxing_viewfinder_view = 2131364207;
    /**
     * These seven fields have no initializer, so they are blank finals rather than constant
     * variables. Callers read them at run time instead of having the value copied in at compile
     * time. They also can't be used as case labels in a switch, while every inline field above
     * can.
     */
    public static final int acceptButton;
    /**
     * bodyTextView's value is the one missing between bluetooth_setup_layout and book_date. Like
     * the other six blank finals, it only holds its value once class initialization has run the
     * static block.
     */
    public static final int bodyTextView;
    /**
     * cancelButton is not the same field as cancel_button or cancelTextView. Its value fills the
     * slot between camera and cancelTextView.
     */
    public static final int cancelButton;
    /**
     * footer_text takes the value between focused and forever. It is not a constant variable, so
     * any access to it first initializes this class.
     */
    public static final int footer_text;
    /**
     * header_text sits in the header_ run's one hole, between header_tax and header_title. Unlike
     * its neighbours, it is assigned in the static block.
     */
    public static final int header_text;
    /**
     * numberTextView fills the slot between numberDecimal and object. It is distinct from number
     * (2131363182), which is an inline constant.
     */
    public static final int numberTextView;
    /**
     * policiesRecyclerView takes the value between point_expiry_spinner and position. It is the
     * last of the seven blank finals the static block must assign.
     */
    public static final int policiesRecyclerView;

    static {
        // Java requires each blank static final to be assigned exactly once, so deleting this
        // line, or adding a second assignment, fails compilation. 2131361885 lies between
        // accelerate (2131361884) and accessibility_action_clickable_span (2131361886), which
        // closes the only hole in that stretch.
        acceptButton = 2131361885;
        // 2131362046 is one above bluetooth_setup_layout (2131362045) and one below book_date
        // (2131362047). With it, the whole set of 2416 values has no repeats and no holes.
        bodyTextView = 2131362046;
        // 2131362210 sits between camera (2131362209) and cancelTextView (2131362211). It is 3
        // below cancel_button (2131362213), so the two cancel names can't be swapped without
        // changing the id.
        cancelButton = 2131362210;
        // 2131362645 falls between focused (2131362644) and forever (2131362646). The assignments
        // in this block may run in any order among themselves, since none reads another.
        footer_text = 2131362645;
        // 2131362766 is one below header_title (2131362767) and one above header_tax (2131362765).
        // That leaves the header_ run from 2131362732 to 2131362773 with no gaps once this block
        // has run.
        header_text = 2131362766;
        // 2131363184 lies between numberDecimal (2131363183) and object (2131363185). It is two
        // above number (2131363182), so numberTextView and number are distinct ids.
        numberTextView = 2131363184;
        // 2131363303 lies between point_expiry_spinner (2131363302) and position (2131363304).
        // After this last assignment, all seven blank finals hold values that no inline field
        // uses.
        policiesRecyclerView = 2131363303;
    }

    /**
     * The private, empty constructor is the only one, so code outside this class can't create an
     * instance. All the class offers is its static fields.
     */
    private R$id() {
    }
}
