package com.pelvitec.chuanhuxiong;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_speed_start = 0x7f01000c;

        private anim() {
        }
    }

    public static final class color {
        public static final int bg_end_color = 0x7f050039;
        public static final int bg_start_color = 0x7f05003a;
        public static final int black = 0x7f05003b;
        public static final int color_333333 = 0x7f050049;
        public static final int color_55000000 = 0x7f05004a;
        public static final int color_666666 = 0x7f05004b;
        public static final int color_999999 = 0x7f05004c;
        public static final int color_b3 = 0x7f05004d;
        public static final int color_cccccc = 0x7f05004e;
        public static final int color_f0 = 0x7f05004f;
        public static final int color_transparent = 0x7f050050;
        public static final int ic_launcher_background = 0x7f050082;
        public static final int main_color = 0x7f0500a7;
        public static final int purple_200 = 0x7f050109;
        public static final int purple_500 = 0x7f05010a;
        public static final int purple_700 = 0x7f05010b;
        public static final int red = 0x7f05010d;
        public static final int selector_main_white = 0x7f050129;
        public static final int teal_200 = 0x7f050130;
        public static final int teal_700 = 0x7f050131;
        public static final int white = 0x7f050181;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ads = 0x7f070056;
        public static final int ads_1 = 0x7f070057;
        public static final int ceshi = 0x7f0700e2;
        public static final int ic_about_us_logo = 0x7f0700ec;
        public static final int ic_ad_local_bg = 0x7f0700ed;
        public static final int ic_ad_local_button = 0x7f0700ee;
        public static final int ic_alipay = 0x7f0700ef;
        public static final int ic_arrow_right = 0x7f0700f1;
        public static final int ic_back = 0x7f0700f2;
        public static final int ic_back_white = 0x7f0700f3;
        public static final int ic_countdown_bg = 0x7f0700f5;
        public static final int ic_empty = 0x7f0700f6;
        public static final int ic_feedback_success = 0x7f0700f7;
        public static final int ic_free_vip_arrow = 0x7f0700f8;
        public static final int ic_free_vip_bg = 0x7f0700f9;
        public static final int ic_free_vip_limit = 0x7f0700fa;
        public static final int ic_free_vip_task = 0x7f0700fb;
        public static final int ic_gold_detail = 0x7f0700fc;
        public static final int ic_gold_detail_gold = 0x7f0700fd;
        public static final int ic_gold_dialog = 0x7f0700fe;
        public static final int ic_home_down = 0x7f0700ff;
        public static final int ic_home_up = 0x7f070100;
        public static final int ic_launcher_foreground = 0x7f070102;
        public static final int ic_local_ad_car_bg = 0x7f070103;
        public static final int ic_local_ad_car_button = 0x7f070104;
        public static final int ic_local_ad_car_click = 0x7f070105;
        public static final int ic_local_ad_car_pop_bg = 0x7f070106;
        public static final int ic_local_ad_close = 0x7f070107;
        public static final int ic_local_ad_logo = 0x7f070108;
        public static final int ic_local_ad_pop_bg = 0x7f070109;
        public static final int ic_local_ad_tips = 0x7f07010a;
        public static final int ic_login_bg = 0x7f07010b;
        public static final int ic_login_close = 0x7f07010c;
        public static final int ic_login_head = 0x7f07010d;
        public static final int ic_main_head = 0x7f07010e;
        public static final int ic_main_vip = 0x7f07010f;
        public static final int ic_mine_about = 0x7f070110;
        public static final int ic_mine_close = 0x7f070111;
        public static final int ic_mine_feedback = 0x7f070112;
        public static final int ic_mine_free = 0x7f070113;
        public static final int ic_mine_head_vip = 0x7f070114;
        public static final int ic_mine_pay = 0x7f070115;
        public static final int ic_mine_privacy = 0x7f070116;
        public static final int ic_mine_user = 0x7f070117;
        public static final int ic_mode_intelligence = 0x7f070118;
        public static final int ic_mode_overall = 0x7f070119;
        public static final int ic_order_vip = 0x7f07011e;
        public static final int ic_pop_sign_in = 0x7f07011f;
        public static final int ic_pop_sign_in_btn = 0x7f070120;
        public static final int ic_popup_close = 0x7f070121;
        public static final int ic_selected = 0x7f070122;
        public static final int ic_service_online = 0x7f070123;
        public static final int ic_share_copy_link = 0x7f070124;
        public static final int ic_share_wx_circle = 0x7f070125;
        public static final int ic_share_wx_friend = 0x7f070126;
        public static final int ic_speed_bg_1 = 0x7f070127;
        public static final int ic_speed_bg_1_1 = 0x7f070128;
        public static final int ic_speed_bg_2 = 0x7f070129;
        public static final int ic_speed_center = 0x7f07012a;
        public static final int ic_speed_cycle = 0x7f07012b;
        public static final int ic_speed_line_auto = 0x7f07012c;
        public static final int ic_speed_line_test = 0x7f07012d;
        public static final int ic_speed_mode_smart = 0x7f07012e;
        public static final int ic_svip_days_arrow = 0x7f070130;
        public static final int ic_unselected = 0x7f070131;
        public static final int ic_update = 0x7f070132;
        public static final int ic_vip_1 = 0x7f070133;
        public static final int ic_vip_2 = 0x7f070134;
        public static final int ic_vip_3 = 0x7f070135;
        public static final int ic_vip_4 = 0x7f070136;
        public static final int ic_vip_5 = 0x7f070137;
        public static final int ic_vip_6 = 0x7f070138;
        public static final int ic_vip_acc = 0x7f070139;
        public static final int ic_vip_dark = 0x7f07013a;
        public static final int ic_vip_equity = 0x7f07013b;
        public static final int ic_vip_free_hint = 0x7f07013c;
        public static final int ic_vip_global = 0x7f07013d;
        public static final int ic_vip_light = 0x7f07013e;
        public static final int ic_vip_line = 0x7f07013f;
        public static final int ic_vip_top_bg = 0x7f070140;
        public static final int ic_vip_top_vip = 0x7f070141;
        public static final int ic_vip_vip = 0x7f070142;
        public static final int ic_welcome = 0x7f070143;
        public static final int ic_wxpay = 0x7f070144;
        public static final int information = 0x7f070145;
        public static final int information_1 = 0x7f070146;
        public static final int intent = 0x7f070147;
        public static final int selector_button = 0x7f0702e4;
        public static final int selector_main_gray = 0x7f0702e5;
        public static final int shangxia = 0x7f0702e6;
        public static final int shape_bg_button_main = 0x7f0702e7;
        public static final int shape_bg_button_main_gray = 0x7f0702e8;
        public static final int shape_bg_button_mine = 0x7f0702e9;
        public static final int shape_bg_f7_8 = 0x7f0702ea;
        public static final int shape_bg_free_vip_16 = 0x7f0702eb;
        public static final int shape_bg_free_vip_8 = 0x7f0702ec;
        public static final int shape_bg_gray_5 = 0x7f0702ed;
        public static final int shape_bg_main_5 = 0x7f0702ee;
        public static final int shape_bg_new = 0x7f0702ef;
        public static final int shape_bg_svip_days = 0x7f0702f0;
        public static final int shape_bg_svip_label = 0x7f0702f1;
        public static final int shape_bg_vip_combo_selected = 0x7f0702f2;
        public static final int shape_bg_vip_combo_unselected = 0x7f0702f3;
        public static final int shape_bg_white_10 = 0x7f0702f4;
        public static final int shape_bg_white_4 = 0x7f0702f5;
        public static final int shape_bg_white_8 = 0x7f0702f6;
        public static final int shape_free_vip_bg = 0x7f0702f7;
        public static final int shape_free_vip_btn_bg = 0x7f0702f8;
        public static final int shape_free_vip_btn_bg_unenabled = 0x7f0702f9;
        public static final int shape_free_vip_card_btn_bg = 0x7f0702fa;
        public static final int shape_free_vip_card_btn_bg_unenabled = 0x7f0702fb;
        public static final int shape_head_bg = 0x7f0702fc;
        public static final int shape_local_ad_bottom_bg = 0x7f0702fd;
        public static final int shape_local_ad_button_bg = 0x7f0702fe;
        public static final int shape_local_ad_label_bg = 0x7f0702ff;
        public static final int shape_local_ad_time_btn_bg = 0x7f070300;
        public static final int shape_login_bg = 0x7f070301;
        public static final int shape_login_bg_2 = 0x7f070302;
        public static final int shape_main_bg = 0x7f070303;
        public static final int shape_main_switch_bg = 0x7f070304;
        public static final int shape_main_vip_bg = 0x7f070305;
        public static final int shape_radius8_80000000bg = 0x7f070306;
        public static final int shape_share_bg = 0x7f070307;
        public static final int shape_vip_label_bg = 0x7f070308;
        public static final int yinlianzhifu = 0x7f0703bc;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Con_ads = 0x7f080008;
        public static final int ad_layout = 0x7f080049;
        public static final int ads_inmage = 0x7f08004b;
        public static final int avi_loading = 0x7f0800bc;
        public static final int baidu_speed = 0x7f0800bd;
        public static final int banner = 0x7f0800be;
        public static final int btn1 = 0x7f0800cb;
        public static final int btn2 = 0x7f0800cc;
        public static final int btn3 = 0x7f0800cd;
        public static final int btn4 = 0x7f0800ce;
        public static final int chronometer = 0x7f0800e4;
        public static final int cons = 0x7f0800ed;
        public static final int constraintLayout = 0x7f0800ee;
        public static final int constraintLayout1 = 0x7f0800ef;
        public static final int constraintLayout2 = 0x7f0800f0;
        public static final int constraintLayout3 = 0x7f0800f1;
        public static final int constraintLayout6 = 0x7f0800f2;
        public static final int et_feedback = 0x7f080127;
        public static final int et_phone_number = 0x7f080128;
        public static final int et_verify_code = 0x7f080129;
        public static final int ip = 0x7f080155;
        public static final int item_layout = 0x7f080157;
        public static final int iv_ali = 0x7f080159;
        public static final int iv_ali_1 = 0x7f08015a;
        public static final int iv_bg = 0x7f08015c;
        public static final int iv_close = 0x7f08015d;
        public static final int iv_equity = 0x7f08015f;
        public static final int iv_head = 0x7f080160;
        public static final int iv_head_vip = 0x7f080161;
        public static final int iv_intelligence = 0x7f080162;
        public static final int iv_line_selected = 0x7f080163;
        public static final int iv_logo = 0x7f080164;
        public static final int iv_main_head = 0x7f080165;
        public static final int iv_main_vip = 0x7f080166;
        public static final int iv_overall = 0x7f080167;
        public static final int iv_right = 0x7f080169;
        public static final int iv_select = 0x7f08016a;
        public static final int iv_speed_bg1 = 0x7f08016b;
        public static final int iv_speed_bg1_1 = 0x7f08016c;
        public static final int iv_speed_bg2 = 0x7f08016d;
        public static final int iv_speed_cycle = 0x7f08016e;
        public static final int iv_speed_line = 0x7f08016f;
        public static final int iv_speed_mode = 0x7f080170;
        public static final int iv_type = 0x7f080171;
        public static final int iv_vip_head = 0x7f080172;
        public static final int iv_wx = 0x7f080173;
        public static final int lay_btn = 0x7f080413;
        public static final int lay_content = 0x7f080414;
        public static final int lay_free_receive = 0x7f080415;
        public static final int lay_mode_intelligence = 0x7f080416;
        public static final int lay_mode_overall = 0x7f080417;
        public static final int lay_sale_month = 0x7f080418;
        public static final int lay_speed_delay = 0x7f080419;
        public static final int lay_speed_line = 0x7f08041a;
        public static final int lay_speed_mode = 0x7f08041b;
        public static final int lay_speed_up = 0x7f08041c;
        public static final int lay_start = 0x7f08041d;
        public static final int lay_svip_days = 0x7f08041e;
        public static final int lay_title = 0x7f08041f;
        public static final int layout_item = 0x7f080421;
        public static final int layout_speed_default = 0x7f080422;
        public static final int line_pro = 0x7f080429;
        public static final int linearLayout = 0x7f08042b;
        public static final int ll_ali = 0x7f08042f;
        public static final int ll_ali_1 = 0x7f080430;
        public static final int ll_copy_link = 0x7f080431;
        public static final int ll_region = 0x7f080433;
        public static final int ll_wx = 0x7f080434;
        public static final int ll_wx_circle = 0x7f080435;
        public static final int ll_wx_friend = 0x7f080436;
        public static final int progressBar = 0x7f0804a2;
        public static final int recyclerView = 0x7f0804a9;
        public static final int recycler_view = 0x7f0804aa;
        public static final int recyclerview = 0x7f0804ab;
        public static final int rv_exchange = 0x7f0804bc;
        public static final int rv_gold_record = 0x7f0804bd;
        public static final int rv_region = 0x7f0804be;
        public static final int rv_task = 0x7f0804bf;
        public static final int rv_upgrade_days = 0x7f0804c0;
        public static final int rv_vip_equity = 0x7f0804c1;
        public static final int shangxia = 0x7f0805e8;
        public static final int skip = 0x7f0805ee;
        public static final int speed = 0x7f0805f8;
        public static final int swipe_refresh = 0x7f080612;
        public static final int textView = 0x7f08062d;
        public static final int textView10 = 0x7f08062e;
        public static final int textView2 = 0x7f08062f;
        public static final int textView3 = 0x7f080630;
        public static final int textView4 = 0x7f080631;
        public static final int textView5 = 0x7f080632;
        public static final int textView6 = 0x7f080633;
        public static final int textView7 = 0x7f080634;
        public static final int textView8 = 0x7f080635;
        public static final int textView9 = 0x7f080636;
        public static final int tv_about_us = 0x7f08066b;
        public static final int tv_account_name = 0x7f08066c;
        public static final int tv_add_gold_num = 0x7f08066d;
        public static final int tv_agree = 0x7f08066e;
        public static final int tv_agreement = 0x7f08066f;
        public static final int tv_amount = 0x7f080670;
        public static final int tv_application = 0x7f080676;
        public static final int tv_buy = 0x7f080677;
        public static final int tv_buy_agreement = 0x7f080678;
        public static final int tv_buy_time = 0x7f080679;
        public static final int tv_cancel = 0x7f08067a;
        public static final int tv_close = 0x7f08067b;
        public static final int tv_code = 0x7f08067c;
        public static final int tv_content = 0x7f08067d;
        public static final int tv_continue = 0x7f08067e;
        public static final int tv_countdown = 0x7f08067f;
        public static final int tv_delay_time = 0x7f080680;
        public static final int tv_desc = 0x7f080681;
        public static final int tv_discount = 0x7f080682;
        public static final int tv_discount_price = 0x7f080683;
        public static final int tv_equity_desc = 0x7f080685;
        public static final int tv_equity_name = 0x7f080686;
        public static final int tv_exit = 0x7f080687;
        public static final int tv_feedback = 0x7f080688;
        public static final int tv_free = 0x7f080689;
        public static final int tv_free_limit_time = 0x7f08068a;
        public static final int tv_free_receive = 0x7f08068b;
        public static final int tv_gold_change_num = 0x7f08068d;
        public static final int tv_gold_num = 0x7f08068e;
        public static final int tv_hint = 0x7f08068f;
        public static final int tv_icp = 0x7f080690;
        public static final int tv_info = 0x7f080691;
        public static final int tv_loading_hint = 0x7f080692;
        public static final int tv_login = 0x7f080693;
        public static final int tv_logout = 0x7f080694;
        public static final int tv_manifest = 0x7f080695;
        public static final int tv_manifest_1 = 0x7f080696;
        public static final int tv_message = 0x7f080697;
        public static final int tv_mine_vip = 0x7f080698;
        public static final int tv_name = 0x7f080699;
        public static final int tv_order = 0x7f08069a;
        public static final int tv_original_month = 0x7f08069b;
        public static final int tv_pay = 0x7f08069c;
        public static final int tv_phone = 0x7f08069f;
        public static final int tv_privacy = 0x7f0806a0;
        public static final int tv_process = 0x7f0806a1;
        public static final int tv_query = 0x7f0806a3;
        public static final int tv_region = 0x7f0806a4;
        public static final int tv_sale_month = 0x7f0806a5;
        public static final int tv_service_online = 0x7f0806a6;
        public static final int tv_speed_delay = 0x7f0806a7;
        public static final int tv_speed_hint = 0x7f0806a8;
        public static final int tv_speed_ing = 0x7f0806a9;
        public static final int tv_speed_line = 0x7f0806aa;
        public static final int tv_speed_mode = 0x7f0806ab;
        public static final int tv_speed_up = 0x7f0806ac;
        public static final int tv_start_end = 0x7f0806ad;
        public static final int tv_submit = 0x7f0806ae;
        public static final int tv_svip_days = 0x7f0806af;
        public static final int tv_svip_hint = 0x7f0806b0;
        public static final int tv_svip_label = 0x7f0806b1;
        public static final int tv_svip_length = 0x7f0806b2;
        public static final int tv_svip_package = 0x7f0806b3;
        public static final int tv_time = 0x7f0806b4;
        public static final int tv_time_length = 0x7f0806b5;
        public static final int tv_title = 0x7f0806b6;
        public static final int tv_to_sign_in = 0x7f0806b7;
        public static final int tv_total_sale_price = 0x7f0806b8;
        public static final int tv_type = 0x7f0806b9;
        public static final int tv_update_content = 0x7f0806ba;
        public static final int tv_update_title = 0x7f0806bb;
        public static final int tv_upgrade_days = 0x7f0806bc;
        public static final int tv_user = 0x7f0806bd;
        public static final int tv_user_flag = 0x7f0806be;
        public static final int tv_user_id = 0x7f0806bf;
        public static final int tv_user_name = 0x7f0806c0;
        public static final int tv_user_svip_status = 0x7f0806c1;
        public static final int tv_user_vip_status = 0x7f0806c2;
        public static final int tv_version = 0x7f0806c3;
        public static final int tv_vip_hint = 0x7f0806c4;
        public static final int tv_vip_length = 0x7f0806c5;
        public static final int tv_vip_package = 0x7f0806c6;
        public static final int view = 0x7f0806ce;
        public static final int view2 = 0x7f0806cf;
        public static final int view_line = 0x7f0806d0;
        public static final int webView = 0x7f0806da;
        public static final int webview = 0x7f0806db;
        public static final int xinxi = 0x7f0806e0;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about_us = 0x7f0b001c;
        public static final int activity_account = 0x7f0b001d;
        public static final int activity_ad_local = 0x7f0b001e;
        public static final int activity_ad_local_car = 0x7f0b001f;
        public static final int activity_ads = 0x7f0b0020;
        public static final int activity_agreement = 0x7f0b0021;
        public static final int activity_albuminformation = 0x7f0b0022;
        public static final int activity_base_list = 0x7f0b0023;
        public static final int activity_basicinformation = 0x7f0b0024;
        public static final int activity_data = 0x7f0b0025;
        public static final int activity_deviceinformation = 0x7f0b0026;
        public static final int activity_feedback = 0x7f0b0027;
        public static final int activity_free_vip = 0x7f0b0028;
        public static final int activity_gold_detail = 0x7f0b0029;
        public static final int activity_login = 0x7f0b002a;
        public static final int activity_main = 0x7f0b002b;
        public static final int activity_manifest = 0x7f0b002c;
        public static final int activity_mine = 0x7f0b002d;
        public static final int activity_pay = 0x7f0b002e;
        public static final int activity_speed_line = 0x7f0b002f;
        public static final int activity_speed_mode = 0x7f0b0030;
        public static final int activity_transactioninformation = 0x7f0b0031;
        public static final int activity_vip = 0x7f0b0032;
        public static final int activity_webview = 0x7f0b0033;
        public static final int activity_webview_1 = 0x7f0b0034;
        public static final int activity_welcome = 0x7f0b0035;
        public static final int base_activity = 0x7f0b0065;
        public static final int dialog_agree_pay = 0x7f0b0077;
        public static final int dialog_agreement = 0x7f0b0078;
        public static final int dialog_feedback = 0x7f0b0079;
        public static final int dialog_get_gold = 0x7f0b007a;
        public static final int dialog_gold_exchange = 0x7f0b007b;
        public static final int dialog_loading = 0x7f0b007c;
        public static final int dialog_local_ad_exit = 0x7f0b007d;
        public static final int dialog_login = 0x7f0b007e;
        public static final int dialog_logout = 0x7f0b007f;
        public static final int dialog_pay = 0x7f0b0080;
        public static final int dialog_sign_in = 0x7f0b0081;
        public static final int dialog_speed_success = 0x7f0b0082;
        public static final int dialog_stop_speed = 0x7f0b0083;
        public static final int dialog_svip_recharge = 0x7f0b0084;
        public static final int dialog_update = 0x7f0b0085;
        public static final int dialog_vip = 0x7f0b0086;
        public static final int dialog_vip_free_hint = 0x7f0b0087;
        public static final int item_basicinfo = 0x7f0b008a;
        public static final int item_data = 0x7f0b008b;
        public static final int item_free_vip = 0x7f0b008c;
        public static final int item_gold_detail = 0x7f0b008d;
        public static final int item_order = 0x7f0b008e;
        public static final int item_region = 0x7f0b008f;
        public static final int item_speed_line = 0x7f0b0090;
        public static final int item_upgrade_days = 0x7f0b0091;
        public static final int item_vip = 0x7f0b0092;
        public static final int item_vip_equity = 0x7f0b0093;
        public static final int popup_svip_update_days = 0x7f0b018b;
        public static final int popupwindow_share = 0x7f0b018c;
        public static final int view_empty = 0x7f0b022d;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;
        public static final int ic_launcher_foreground = 0x7f0c0001;
        public static final int ic_launcher_round = 0x7f0c0002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int config = 0x7f0e0000;
        public static final int ipmask = 0x7f0e0001;

        private raw() {
        }
    }

    public static final class string {
        public static final int SMS_error = 0x7f0f0000;
        public static final int aaaa = 0x7f0f0001;
        public static final int abandon_purchase = 0x7f0f0002;
        public static final int about_us = 0x7f0f001e;
        public static final int accelerated_success = 0x7f0f001f;
        public static final int accelerating = 0x7f0f0020;
        public static final int account_management = 0x7f0f0021;
        public static final int account_name = 0x7f0f0022;
        public static final int agree = 0x7f0f0023;
        public static final int agreement_dialog = 0x7f0f0024;
        public static final int agreement_hint1 = 0x7f0f0025;
        public static final int agreement_hint2 = 0x7f0f0026;
        public static final int ali_pay = 0x7f0f0027;
        public static final int ali_pay_1 = 0x7f0f0028;
        public static final int amount = 0x7f0f002c;
        public static final int amount_month = 0x7f0f002d;
        public static final int app_name = 0x7f0f004e;
        public static final int bbbb = 0x7f0f0051;
        public static final int buy_vip = 0x7f0f005c;
        public static final int cancel = 0x7f0f005d;
        public static final int cancel_payment = 0x7f0f005e;
        public static final int canceled_successfully = 0x7f0f005f;
        public static final int cash_register = 0x7f0f0060;
        public static final int cccc = 0x7f0f0061;
        public static final int check_agreement = 0x7f0f0065;
        public static final int choose_vip = 0x7f0f0067;
        public static final int close = 0x7f0f0069;
        public static final int completed = 0x7f0f006a;
        public static final int comprehensive_improvement = 0x7f0f006b;
        public static final int confirm_and_purchase = 0x7f0f006c;
        public static final int continue_to_buy = 0x7f0f006d;
        public static final int copied = 0x7f0f006e;
        public static final int dddd = 0x7f0f0070;
        public static final int desc_question = 0x7f0f0071;
        public static final int disagree = 0x7f0f0072;
        public static final int eeee = 0x7f0f0073;
        public static final int email = 0x7f0f0074;
        public static final int end_acceleration = 0x7f0f0075;
        public static final int exchange_center = 0x7f0f0077;
        public static final int exchange_successful = 0x7f0f0078;
        public static final int exit_succeeded = 0x7f0f0079;
        public static final int expiration_time = 0x7f0f007b;
        public static final int feedback = 0x7f0f007f;
        public static final int feedback_success = 0x7f0f0080;
        public static final int ffff = 0x7f0f0081;
        public static final int free_acceleration = 0x7f0f0082;
        public static final int free_vip = 0x7f0f0083;
        public static final int get_free = 0x7f0f0084;
        public static final int get_verification_code = 0x7f0f0085;
        public static final int gggg = 0x7f0f0086;
        public static final int go_finish = 0x7f0f0087;
        public static final int gold = 0x7f0f0088;
        public static final int gold_coins = 0x7f0f0089;
        public static final int gold_coins_detail = 0x7f0f008a;
        public static final int icp = 0x7f0f008d;
        public static final int input_content = 0x7f0f0091;
        public static final int input_phone = 0x7f0f0092;
        public static final int input_verification_code = 0x7f0f0093;
        public static final int insufficient_gold_coins = 0x7f0f0094;
        public static final int last_login_ip = 0x7f0f00be;
        public static final int latest_version_WeChat = 0x7f0f00bf;
        public static final int leave = 0x7f0f00c0;
        public static final int limited_time_free = 0x7f0f00c1;
        public static final int loading = 0x7f0f00c4;
        public static final int log_out = 0x7f0f00c5;
        public static final int log_out_desc = 0x7f0f00c6;
        public static final int login = 0x7f0f00c7;
        public static final int login_agreement = 0x7f0f00c8;
        public static final int login_successful = 0x7f0f00c9;
        public static final int logout = 0x7f0f00ca;
        public static final int loss_privileges = 0x7f0f00cb;
        public static final int manifest = 0x7f0f00cc;
        public static final int manifest_1 = 0x7f0f00cd;
        public static final int mine = 0x7f0f00e2;
        public static final int mission_center = 0x7f0f00e3;
        public static final int network_delay = 0x7f0f0107;
        public static final int network_error = 0x7f0f0108;
        public static final int newcomer_discount = 0x7f0f0109;
        public static final int no_data = 0x7f0f010a;
        public static final int no_package = 0x7f0f010b;
        public static final int no_wechat = 0x7f0f010c;
        public static final int not_accelerated = 0x7f0f010d;
        public static final int not_logged_in = 0x7f0f010e;
        public static final int not_member = 0x7f0f010f;
        public static final int one_hour_free = 0x7f0f0111;
        public static final int order_overdue = 0x7f0f0112;
        public static final int pay_agreement = 0x7f0f0118;
        public static final int pay_amount = 0x7f0f0119;
        public static final int pay_hint = 0x7f0f011a;
        public static final int pay_immediately = 0x7f0f011b;
        public static final int pay_time = 0x7f0f011c;
        public static final int pay_type = 0x7f0f011d;
        public static final int payment = 0x7f0f011e;
        public static final int payment_failed = 0x7f0f011f;
        public static final int payment_success = 0x7f0f0120;
        public static final int phone = 0x7f0f0121;
        public static final int phone_number = 0x7f0f0122;
        public static final int please_enter_feedback = 0x7f0f0123;
        public static final int privacy_policy = 0x7f0f0125;
        public static final int prompt = 0x7f0f0126;
        public static final int purchase_notes = 0x7f0f0127;
        public static final int purchase_time = 0x7f0f0128;
        public static final int received_successfully = 0x7f0f0129;
        public static final int redeemed = 0x7f0f012a;
        public static final int renewal_membership = 0x7f0f012b;
        public static final int saved = 0x7f0f012c;
        public static final int service = 0x7f0f01c6;
        public static final int service_agreement = 0x7f0f01c7;
        public static final int service_privacy_agreement = 0x7f0f01c8;
        public static final int service_statement = 0x7f0f01c9;
        public static final int sign_out = 0x7f0f01ca;
        public static final int sign_out_hint = 0x7f0f01cb;
        public static final int speed_up_slogan = 0x7f0f01cc;
        public static final int start_to_accelerate = 0x7f0f01cd;
        public static final int stop_speed_hint = 0x7f0f01cf;
        public static final int submit = 0x7f0f01d0;
        public static final int subscription_record = 0x7f0f01d1;
        public static final int sure = 0x7f0f01d3;
        public static final int to_collect = 0x7f0f01d4;
        public static final int unable_collect = 0x7f0f0280;
        public static final int unfinished = 0x7f0f0281;
        public static final int unopened_member = 0x7f0f0282;
        public static final int upgrade_member = 0x7f0f0283;
        public static final int url_buy = 0x7f0f0284;
        public static final int url_manifest = 0x7f0f0285;
        public static final int url_privacy = 0x7f0f0286;
        public static final int url_share = 0x7f0f0287;
        public static final int url_user = 0x7f0f0288;
        public static final int user_agreement = 0x7f0f0289;
        public static final int valid_phone_number = 0x7f0f028c;
        public static final int validity_period = 0x7f0f028d;
        public static final int verification_code = 0x7f0f028e;
        public static final int view_now = 0x7f0f028f;
        public static final int vip = 0x7f0f0290;
        public static final int vip_desc_1 = 0x7f0f0291;
        public static final int vip_desc_2 = 0x7f0f0292;
        public static final int vip_desc_3 = 0x7f0f0293;
        public static final int vip_desc_4 = 0x7f0f0294;
        public static final int vip_desc_5 = 0x7f0f0295;
        public static final int vip_desc_6 = 0x7f0f0296;
        public static final int vip_expired = 0x7f0f0297;
        public static final int vip_name_1 = 0x7f0f0298;
        public static final int vip_name_2 = 0x7f0f0299;
        public static final int vip_name_3 = 0x7f0f029a;
        public static final int vip_name_4 = 0x7f0f029b;
        public static final int vip_name_5 = 0x7f0f029c;
        public static final int vip_name_6 = 0x7f0f029d;
        public static final int vip_rights = 0x7f0f029e;
        public static final int vip_time = 0x7f0f029f;
        public static final int vpn_connected_status = 0x7f0f02a0;
        public static final int vpn_disconnected_status = 0x7f0f02a1;
        public static final int vpn_not_supported = 0x7f0f02a2;
        public static final int warm_tips = 0x7f0f02a3;
        public static final int wechat = 0x7f0f02a4;
        public static final int welcome = 0x7f0f02a5;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialog_PopupWindow = 0x7f100006;
        public static final int Theme_ChuanHuXiong = 0x7f1001da;
        public static final int dialog = 0x7f100321;
        public static final int dialog_transparent = 0x7f100322;
        public static final int mine_text_view = 0x7f100333;
        public static final int negativeBtnstyle = 0x7f100334;
        public static final int positiveBtnStyle = 0x7f100335;
        public static final int vip_rights = 0x7f100358;

        private style() {
        }
    }

    public static final class xml {
        public static final int anythink_bk_gdt_file_path = 0x7f120000;
        public static final int anythink_bk_tt_file_path = 0x7f120001;
        public static final int backup_rules = 0x7f120002;
        public static final int data_extraction_rules = 0x7f120004;
        public static final int file_paths = 0x7f120005;

        private xml() {
        }
    }
}
