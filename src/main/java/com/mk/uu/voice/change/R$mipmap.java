/*
 * Holds int identifiers for the app's mipmap image resources, with one public static final field
 * per image, so code can pass a field to Android resource lookups instead of a name string. The
 * class holds only constants, so it carries no state and needs no call order. Values rise by
 * exactly one per field in declaration order, from 2131492864 for the first field to 2131492954
 * for the last, which gives 91 distinct IDs with no gaps.
 */
package com.mk.uu.voice.change;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it,
 * and a changed value here only reaches callers that are recompiled with it; reading a field needs
 * no instance.
 */
public final class R$mipmap {
    /**
     * Fields are in alphabetical order of name and IDs follow that order; for example, app_icon is
     * the fifth field, so it holds 2131492864 + 4 = 2131492868.
     */
    public static final int app_about_us_item_arrow = 2131492864;
    public static final int app_common_left_arrow = 2131492865;
    public static final int app_help_item_arrow = 2131492866;
    public static final int app_help_tip_icon = 2131492867;
    public static final int app_icon = 2131492868;
    public static final int app_me_item_about_us = 2131492869;
    public static final int app_me_item_ad_recommend = 2131492870;
    public static final int app_me_item_ad_recommend_question = 2131492871;
    public static final int app_me_item_arrow = 2131492872;
    public static final int app_me_item_complain_report = 2131492873;
    public static final int app_me_item_developer_say = 2131492874;
    public static final int app_me_item_feed_back = 2131492875;
    public static final int app_me_item_help = 2131492876;
    public static final int app_me_item_score = 2131492877;
    public static final int app_me_item_setting = 2131492878;
    public static final int app_me_item_update = 2131492879;
    public static final int app_score_dialog_close_icon = 2131492880;
    public static final int app_score_guide_start_not_select = 2131492881;
    public static final int app_score_guide_start_select = 2131492882;
    /**
     * The prefixes change here from app_ to shorter ones, but numbering goes on without
     * restarting: cl_backicon_white_1 is the twentieth field, so it holds 2131492864 + 19 =
     * 2131492883.
     */
    public static final int cl_backicon_white_1 = 2131492883;
    public static final int common_tip_close = 2131492884;
    public static final int frag_me_vip_item_huangguan = 2131492885;
    public static final int free_ad_acquire_btn_icon = 2131492886;
    public static final int free_ad_vip_btn_icon = 2131492887;
    public static final int guide_free_ad_root_bg = 2131492888;
    public static final int guide_price_btn_bg = 2131492889;
    public static final int guide_price_root_bg = 2131492890;
    public static final int home_bottom_voice_icon = 2131492891;
    public static final int home_bottom_voice_icon_ct = 2131492892;
    public static final int home_top_float_app_bg = 2131492893;
    public static final int home_top_float_root_bg = 2131492894;
    public static final int home_top_mianze_tips_close = 2131492895;
    public static final int home_vip_left = 2131492896;
    public static final int home_vip_setting = 2131492897;
    /**
     * Only equality between IDs identifies an image, so comparisons against a resource ID should
     * use these fields rather than the size or order of their values.
     */
    public static final int live_loading = 2131492898;
    public static final int live_loading_cancel = 2131492899;
    public static final int main_frag_tab_desc_word = 2131492900;
    public static final int main_menu_yingy_bg = 2131492901;
    public static final int main_page_float_desc_icon = 2131492902;
    public static final int main_tab_me_icon = 2131492903;
    public static final int main_tab_use_detail_right = 2131492904;
    public static final int main_tab_voice = 2131492905;
    public static final int me_fun_collection = 2131492906;
    public static final int me_fun_voice_delay = 2131492907;
    public static final int me_fun_voice_way = 2131492908;
    public static final int me_page_user_login_head = 2131492909;
    public static final int me_page_user_not_login_head = 2131492910;
    public static final int me_vip_tab_icon = 2131492911;
    /**
     * The pay_ entries sort before the paysdk_ entries because the underscore character comes
     * before the letter s.
     */
    public static final int pay_login_wx_login_icon = 2131492912;
    public static final int pay_shape_price_guide_item_title_bg = 2131492913;
    public static final int pay_vip_open_dialog_root_bg = 2131492914;
    public static final int paysdk_guide_price_close = 2131492915;
    public static final int paysdk_guide_price_duigou = 2131492916;
    public static final int paysdk_pay_gude_btn_arrow_left = 2131492917;
    public static final int paysdk_pay_gude_btn_arrow_right = 2131492918;
    public static final int paysdk_pay_guide_intro_left = 2131492919;
    public static final int paysdk_pay_guide_intro_right = 2131492920;
    public static final int paysdk_pay_guide_tltle = 2131492921;
    public static final int paysdk_pay_guide_tuijian_bg = 2131492922;
    public static final int paysdk_pre_price_arrow = 2131492923;
    public static final int paysdk_price_view_desc_bottom = 2131492924;
    public static final int paysdk_price_view_desc_icon = 2131492925;
    /**
     * The numbered record_vip_guide fields hold consecutive IDs like all other fields, but nothing
     * in the class ties the digit suffix to the value, so code that picks a guide by number should
     * select the field by name.
     */
    public static final int record_vip_guide1 = 2131492926;
    public static final int record_vip_guide2 = 2131492927;
    public static final int record_vip_guide3 = 2131492928;
    public static final int vip_discount_close = 2131492929;
    public static final int vip_guide_btn_left_icon = 2131492930;
    public static final int vip_guide_btn_right_icon = 2131492931;
    public static final int vip_guide_left = 2131492932;
    public static final int vip_guide_right = 2131492933;
    public static final int vip_pay_guide_bottom_bg = 2131492934;
    public static final int voice_list_weak_net_default_icon = 2131492935;
    public static final int voice_unlock_symbol_gray_icon = 2131492936;
    public static final int voice_unlock_symbol_icon = 2131492937;
    public static final int voice_user_feed_back_add_pic_bg = 2131492938;
    public static final int voice_user_feed_back_delete_icon = 2131492939;
    public static final int voice_user_feed_back_pic_delete = 2131492940;
    public static final int voice_vector_vice_list_item_hot_icon = 2131492941;
    public static final int voice_vip_guide1 = 2131492942;
    public static final int voice_vip_guide2 = 2131492943;
    public static final int voice_vip_guide3 = 2131492944;
    public static final int voice_vip_guide_short_cut = 2131492945;
    public static final int voice_vip_tab_icon = 2131492946;
    public static final int voice_vip_video_guide_bottom_guide = 2131492947;
    public static final int voice_vip_video_guide_use_bg = 2131492948;
    public static final int voice_youdao_load_btn = 2131492949;
    public static final int voice_youdao_oen_key_type_bg = 2131492950;
    public static final int voice_youdao_record_type_bg = 2131492951;
    public static final int voice_youdao_vip_btn_bg = 2131492952;
    public static final int voice_youdao_vip_root_bg = 2131492953;
    /**
     * The last field closes the contiguous range, so any ID outside 2131492864 to 2131492954 is
     * not one of the mipmaps listed here.
     */
    public static final int voice_youdao_voice_real_time_type_bg = 2131492954;
}
