/*
 * Maps each string resource name to the int ID that Android uses to look the text up at runtime,
 * for example through Context.getString or TextView.setText(int). The class holds no state and no
 * methods, so callers have no call order to keep. Each field is a static final int with a constant
 * initializer, so javac copies the value into every class that reads it, and a changed value here
 * reaches only callers that are recompiled with it. Every value shares the high bytes 0x7f0e,
 * which place it in one resource type of one package.
 */
package com.mk.uu.voice.change.speaker.ads;

/**
 * The dollar sign is a legal Java identifier character, so R$string is an ordinary top-level class
 * name, and every reference must spell it exactly, dollar sign included.
 */
public final class R$string {
    /**
     * In the Android ID layout, the top byte is the package (0x7f), the next byte is the resource
     * type (0x0e) and the low 16 bits are the entry index, so this first field is entry 0x0000.
     * For 0x7f0e0011 further down, that gives package 0x7f, type 0x0e and entry 17.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0000;
    public static final int abc_action_bar_up_description = 0x7f0e0001;
    public static final int abc_action_menu_overflow_description = 0x7f0e0002;
    public static final int abc_action_mode_done = 0x7f0e0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
    public static final int abc_capital_off = 0x7f0e0006;
    public static final int abc_capital_on = 0x7f0e0007;
    /**
     * The abc_menu_*_shortcut_label fields run in one unbroken block from entry 0x0008 to 0x0010,
     * which is nine ids in name order, from alt through sym.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
    public static final int abc_prepend_shortcut_label = 0x7f0e0011;
    public static final int abc_search_hint = 0x7f0e0012;
    /**
     * The five abc_searchview_description_* ids, 0x0013 to 0x0017, are separate resources, so each
     * must be looked up by its own field rather than by an offset from the first.
     */
    public static final int abc_searchview_description_clear = 0x7f0e0013;
    public static final int abc_searchview_description_query = 0x7f0e0014;
    public static final int abc_searchview_description_search = 0x7f0e0015;
    public static final int abc_searchview_description_submit = 0x7f0e0016;
    public static final int abc_searchview_description_voice = 0x7f0e0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
    public static final int abc_toolbar_collapse_description = 0x7f0e001a;
    /**
     * The values are not contiguous: the field above is 0x7f0e001a and this one is 0x7f0e001c. No
     * id may be derived from a neighbour by adding one, so always reference the named field.
     */
    public static final int app_name = 0x7f0e001c;
    public static final int appbar_scrolling_view_behavior = 0x7f0e001d;
    public static final int bottom_sheet_behavior = 0x7f0e0020;
    /**
     * The index jumps again here, from 0x0020 to 0x0026, so this id and the next one, 0x0027, do
     * not follow directly from bottom_sheet_behavior.
     */
    public static final int character_counter_content_description = 0x7f0e0026;
    public static final int character_counter_pattern = 0x7f0e0027;
    /**
     * The entry index jumps from 0x0027 (39) to 0x041a (1050) here, but the order still holds.
     * Across this class, the ids rise in the same order in which the field names sort
     * alphabetically.
     */
    public static final int fab_transformation_scrim_behavior = 0x7f0e041a;
    public static final int fab_transformation_sheet_behavior = 0x7f0e041b;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e0428;
    /**
     * The ksad_ fields form one unbroken block from entry 0x042b to 0x0452, which is 0x27 + 1 = 40
     * ids, one for each field down to ksad_watch_continue.
     */
    public static final int ksad_ad_default_username_normal = 0x7f0e042b;
    public static final int ksad_card_tips_interested = 0x7f0e042c;
    public static final int ksad_card_tips_pre = 0x7f0e042d;
    public static final int ksad_click_immediate = 0x7f0e042e;
    public static final int ksad_data_error_toast = 0x7f0e042f;
    public static final int ksad_deep_link_dialog_content = 0x7f0e0430;
    public static final int ksad_default_no_more_tip_or_toast_txt = 0x7f0e0431;
    public static final int ksad_download_kwai_waiting = 0x7f0e0432;
    public static final int ksad_half_page_loading_error_tip = 0x7f0e0433;
    public static final int ksad_install_tips = 0x7f0e0434;
    public static final int ksad_launch_tips = 0x7f0e0435;
    public static final int ksad_leave_persist = 0x7f0e0436;
    public static final int ksad_left_slide_to_next = 0x7f0e0437;
    public static final int ksad_live_end = 0x7f0e0438;
    public static final int ksad_network_error_toast = 0x7f0e0439;
    public static final int ksad_no_title_common_dialog_negativebtn_title = 0x7f0e043a;
    public static final int ksad_no_title_common_dialog_positivebtn_title = 0x7f0e043b;
    public static final int ksad_page_load_no_more_tip = 0x7f0e043c;
    public static final int ksad_page_loading_data_error_sub_title = 0x7f0e043d;
    public static final int ksad_page_loading_data_error_title = 0x7f0e043e;
    public static final int ksad_page_loading_error_retry = 0x7f0e043f;
    public static final int ksad_page_loading_network_error_sub_title = 0x7f0e0440;
    public static final int ksad_page_loading_network_error_title = 0x7f0e0441;
    public static final int ksad_request_install_content = 0x7f0e0442;
    public static final int ksad_request_install_nagative = 0x7f0e0443;
    public static final int ksad_request_install_positive = 0x7f0e0444;
    public static final int ksad_request_install_title = 0x7f0e0445;
    public static final int ksad_reward_playable_load_error_toast = 0x7f0e0446;
    public static final int ksad_reward_success_tip = 0x7f0e0447;
    public static final int ksad_right_slide_to_return = 0x7f0e0448;
    public static final int ksad_see_detail = 0x7f0e0449;
    public static final int ksad_skip_text = 0x7f0e044a;
    public static final int ksad_splash_preload_tips_text = 0x7f0e044b;
    public static final int ksad_splash_rotate_combo_rotate_text = 0x7f0e044c;
    public static final int ksad_splash_shake_combo_action_text = 0x7f0e044d;
    public static final int ksad_splash_shake_combo_sub_text = 0x7f0e044e;
    public static final int ksad_splash_slide_combo_guide_text = 0x7f0e044f;
    public static final int ksad_splash_slide_combo_sub_text = 0x7f0e0450;
    public static final int ksad_splash_slide_guide_text = 0x7f0e0451;
    public static final int ksad_watch_continue = 0x7f0e0452;
    /**
     * live_in_loading and live_in_loading_failed take 0x0453 and 0x0454, straight after the last
     * ksad_ entry. After them the index jumps to 0x0463 for the next field.
     */
    public static final int live_in_loading = 0x7f0e0453;
    public static final int live_in_loading_failed = 0x7f0e0454;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0e0463;
    public static final int password_toggle_content_description = 0x7f0e0468;
    /**
     * Like every field here, these are ints. Concatenating one into text gives its decimal value
     * rather than the string: 0x7f0e0469 prints as 2131625065. Resolve it with getString before
     * showing it.
     */
    public static final int path_password_eye = 0x7f0e0469;
    public static final int path_password_eye_mask_strike_through = 0x7f0e046a;
    public static final int path_password_eye_mask_visible = 0x7f0e046b;
    public static final int path_password_strike_through = 0x7f0e046c;
    public static final int search_menu_title = 0x7f0e0471;
    public static final int status_bar_notification_info_overflow = 0x7f0e0472;
    /**
     * The tt_ fields form the largest block, unbroken from 0x0476 to 0x0520, which is 0xaa + 1 =
     * 171 ids, matching the 171 fields from here to the end of the class.
     */
    public static final int tt_00_00 = 0x7f0e0476;
    public static final int tt_ad = 0x7f0e0477;
    public static final int tt_ad_logo_txt = 0x7f0e0478;
    public static final int tt_agg_page_close = 0x7f0e0479;
    public static final int tt_app_name = 0x7f0e047a;
    public static final int tt_app_privacy_dialog_title = 0x7f0e047b;
    /**
     * The tt_appdownloader_ fields fill entries 0x047c to 0x04ac without a gap, which is 0x30 + 1
     * = 49 consecutive ids in name order.
     */
    public static final int tt_appdownloader_button_cancel_download = 0x7f0e047c;
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f0e047d;
    public static final int tt_appdownloader_button_start_now = 0x7f0e047e;
    public static final int tt_appdownloader_download_percent = 0x7f0e047f;
    public static final int tt_appdownloader_download_remaining = 0x7f0e0480;
    public static final int tt_appdownloader_download_unknown_title = 0x7f0e0481;
    public static final int tt_appdownloader_duration_hours = 0x7f0e0482;
    public static final int tt_appdownloader_duration_minutes = 0x7f0e0483;
    public static final int tt_appdownloader_duration_seconds = 0x7f0e0484;
    public static final int tt_appdownloader_jump_unknown_source = 0x7f0e0485;
    public static final int tt_appdownloader_label_cancel = 0x7f0e0486;
    public static final int tt_appdownloader_label_cancel_directly = 0x7f0e0487;
    public static final int tt_appdownloader_label_ok = 0x7f0e0488;
    public static final int tt_appdownloader_label_reserve_wifi = 0x7f0e0489;
    public static final int tt_appdownloader_notification_download = 0x7f0e048a;
    public static final int tt_appdownloader_notification_download_complete_open = 0x7f0e048b;
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f0e048c;
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f0e048d;
    public static final int tt_appdownloader_notification_download_continue = 0x7f0e048e;
    public static final int tt_appdownloader_notification_download_delete = 0x7f0e048f;
    public static final int tt_appdownloader_notification_download_failed = 0x7f0e0490;
    public static final int tt_appdownloader_notification_download_install = 0x7f0e0491;
    public static final int tt_appdownloader_notification_download_open = 0x7f0e0492;
    public static final int tt_appdownloader_notification_download_pause = 0x7f0e0493;
    public static final int tt_appdownloader_notification_download_restart = 0x7f0e0494;
    public static final int tt_appdownloader_notification_download_resume = 0x7f0e0495;
    public static final int tt_appdownloader_notification_download_space_failed = 0x7f0e0496;
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f0e0497;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f0e0498;
    public static final int tt_appdownloader_notification_downloading = 0x7f0e0499;
    public static final int tt_appdownloader_notification_install_finished_open = 0x7f0e049a;
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f0e049b;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f0e049c;
    public static final int tt_appdownloader_notification_no_internet_error = 0x7f0e049d;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f0e049e;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f0e049f;
    public static final int tt_appdownloader_notification_pausing = 0x7f0e04a0;
    public static final int tt_appdownloader_notification_prepare = 0x7f0e04a1;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f0e04a2;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f0e04a3;
    public static final int tt_appdownloader_notification_request_message = 0x7f0e04a4;
    public static final int tt_appdownloader_notification_request_title = 0x7f0e04a5;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f0e04a6;
    public static final int tt_appdownloader_resume_in_wifi = 0x7f0e04a7;
    public static final int tt_appdownloader_tip = 0x7f0e04a8;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f0e04a9;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f0e04aa;
    public static final int tt_appdownloader_wifi_required_body = 0x7f0e04ab;
    public static final int tt_appdownloader_wifi_required_title = 0x7f0e04ac;
    public static final int tt_application_detail = 0x7f0e04ad;
    public static final int tt_auto_play_cancel_text = 0x7f0e04ae;
    /**
     * tt_cancel, tt_label_cancel, tt_appdownloader_label_cancel and tt_mediation_label_cancel are
     * four distinct ids (0x04af, 0x04cc, 0x0486 and 0x04df). A name that looks similar does not
     * mean the same resource, so pick the field the caller actually needs.
     */
    public static final int tt_cancel = 0x7f0e04af;
    public static final int tt_change_other = 0x7f0e04b0;
    public static final int tt_click_replay = 0x7f0e04b1;
    public static final int tt_comment_num = 0x7f0e04b2;
    public static final int tt_comment_num_backup = 0x7f0e04b3;
    public static final int tt_comment_score = 0x7f0e04b4;
    public static final int tt_common_download_app_detail = 0x7f0e04b5;
    public static final int tt_common_download_app_privacy = 0x7f0e04b6;
    public static final int tt_common_download_cancel = 0x7f0e04b7;
    public static final int tt_confirm_download = 0x7f0e04b8;
    public static final int tt_confirm_download_have_app_name = 0x7f0e04b9;
    public static final int tt_dislike_comment_hint = 0x7f0e04ba;
    public static final int tt_dislike_feedback_repeat = 0x7f0e04bb;
    public static final int tt_dislike_feedback_success = 0x7f0e04bc;
    public static final int tt_dislike_header_tv_back = 0x7f0e04bd;
    public static final int tt_dislike_header_tv_title = 0x7f0e04be;
    public static final int tt_dislike_other_suggest = 0x7f0e04bf;
    public static final int tt_dislike_other_suggest_out = 0x7f0e04c0;
    public static final int tt_dislike_submit = 0x7f0e04c1;
    public static final int tt_download = 0x7f0e04c2;
    public static final int tt_download_finish = 0x7f0e04c3;
    public static final int tt_ecomm_page_reward_acquire = 0x7f0e04c4;
    public static final int tt_ecomm_page_reward_slide_tip = 0x7f0e04c5;
    public static final int tt_ecomm_page_reward_tip = 0x7f0e04c6;
    public static final int tt_ensure_exit = 0x7f0e04c7;
    public static final int tt_feedback = 0x7f0e04c8;
    public static final int tt_full_screen_skip_tx = 0x7f0e04c9;
    public static final int tt_image_download_apk = 0x7f0e04ca;
    public static final int tt_install = 0x7f0e04cb;
    public static final int tt_label_cancel = 0x7f0e04cc;
    public static final int tt_label_ok = 0x7f0e04cd;
    public static final int tt_live_back_btn = 0x7f0e04ce;
    public static final int tt_live_fans_text = 0x7f0e04cf;
    public static final int tt_live_feed_btn = 0x7f0e04d0;
    public static final int tt_live_feed_logo = 0x7f0e04d1;
    public static final int tt_live_finish = 0x7f0e04d2;
    public static final int tt_live_full_reward_btn = 0x7f0e04d3;
    public static final int tt_live_loading_btn = 0x7f0e04d4;
    public static final int tt_live_loading_text = 0x7f0e04d5;
    public static final int tt_live_watch_text = 0x7f0e04d6;
    public static final int tt_logo_cn = 0x7f0e04d7;
    public static final int tt_logo_en = 0x7f0e04d8;
    /**
     * The tt_mediation_ fields span entries 0x04d9 to 0x04e4, which is 12 ids, placed between
     * tt_logo_en and tt_no_network because they sort alphabetically.
     */
    public static final int tt_mediation_format_adapter_name = 0x7f0e04d9;
    public static final int tt_mediation_format_error_msg = 0x7f0e04da;
    public static final int tt_mediation_format_no_ad_error_msg = 0x7f0e04db;
    public static final int tt_mediation_format_setting_error_msg = 0x7f0e04dc;
    public static final int tt_mediation_format_show_success_msg = 0x7f0e04dd;
    public static final int tt_mediation_format_success_msg = 0x7f0e04de;
    public static final int tt_mediation_label_cancel = 0x7f0e04df;
    public static final int tt_mediation_label_ok = 0x7f0e04e0;
    public static final int tt_mediation_permission_denied = 0x7f0e04e1;
    public static final int tt_mediation_request_permission_descript_external_storage = 0x7f0e04e2;
    public static final int tt_mediation_request_permission_descript_location = 0x7f0e04e3;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f0e04e4;
    public static final int tt_no_network = 0x7f0e04e5;
    public static final int tt_open_app_detail_developer = 0x7f0e04e6;
    public static final int tt_open_app_detail_privacy = 0x7f0e04e7;
    public static final int tt_open_app_detail_privacy_list = 0x7f0e04e8;
    public static final int tt_open_app_name = 0x7f0e04e9;
    public static final int tt_open_app_version = 0x7f0e04ea;
    public static final int tt_open_landing_page_app_name = 0x7f0e04eb;
    public static final int tt_permission_denied = 0x7f0e04ec;
    public static final int tt_permission_list = 0x7f0e04ed;
    public static final int tt_privacy_back = 0x7f0e04ee;
    public static final int tt_privacy_policy = 0x7f0e04ef;
    public static final int tt_privacy_start_download = 0x7f0e04f0;
    public static final int tt_quit = 0x7f0e04f1;
    /**
     * These share their suffixes with the tt_mediation_request_permission_descript_* fields, yet
     * they are separate ids (0x04f2 to 0x04f4 against 0x04e2 to 0x04e4). Swapping one set for the
     * other resolves a different resource.
     */
    public static final int tt_request_permission_descript_external_storage = 0x7f0e04f2;
    public static final int tt_request_permission_descript_location = 0x7f0e04f3;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f0e04f4;
    public static final int tt_retain_tips_message = 0x7f0e04f5;
    public static final int tt_reward_auto_jump_live = 0x7f0e04f6;
    public static final int tt_reward_empty = 0x7f0e04f7;
    public static final int tt_reward_feedback = 0x7f0e04f8;
    public static final int tt_reward_full_skip_count_down = 0x7f0e04f9;
    public static final int tt_reward_live_dialog_btn_text = 0x7f0e04fa;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 0x7f0e04fb;
    public static final int tt_reward_live_dialog_cancel_text = 0x7f0e04fc;
    public static final int tt_reward_live_grant = 0x7f0e04fd;
    public static final int tt_reward_screen_skip_tx = 0x7f0e04fe;
    public static final int tt_reward_slip_up_lp_tip = 0x7f0e04ff;
    public static final int tt_reward_slip_up_tip = 0x7f0e0500;
    public static final int tt_reward_slip_up_tip2 = 0x7f0e0501;
    public static final int tt_slide_up_3d = 0x7f0e0502;
    public static final int tt_splash_backup_ad_btn = 0x7f0e0503;
    public static final int tt_splash_backup_ad_title = 0x7f0e0504;
    public static final int tt_splash_brush_mask_hint = 0x7f0e0505;
    public static final int tt_splash_brush_mask_title = 0x7f0e0506;
    public static final int tt_splash_click_bar_text = 0x7f0e0507;
    public static final int tt_splash_default_click_shake = 0x7f0e0508;
    public static final int tt_splash_rock_desc = 0x7f0e0509;
    public static final int tt_splash_rock_text = 0x7f0e050a;
    public static final int tt_splash_rock_top = 0x7f0e050b;
    public static final int tt_splash_rock_top_text = 0x7f0e050c;
    public static final int tt_splash_skip_tv_text = 0x7f0e050d;
    public static final int tt_splash_wriggle_text = 0x7f0e050e;
    public static final int tt_splash_wriggle_top_text = 0x7f0e050f;
    public static final int tt_splash_wriggle_top_text_style_17 = 0x7f0e0510;
    public static final int tt_text_privacy_app_version = 0x7f0e0511;
    public static final int tt_text_privacy_development = 0x7f0e0512;
    public static final int tt_tip = 0x7f0e0513;
    public static final int tt_unlike = 0x7f0e0514;
    public static final int tt_video_bytesize = 0x7f0e0515;
    /**
     * tt_video_bytesize_M and tt_video_bytesize_MB differ only by the trailing B and are distinct
     * ids, 0x0516 and 0x0517. Java names are case-sensitive, so a lowercase spelling would not
     * compile.
     */
    public static final int tt_video_bytesize_M = 0x7f0e0516;
    public static final int tt_video_bytesize_MB = 0x7f0e0517;
    public static final int tt_video_continue_play = 0x7f0e0518;
    public static final int tt_video_dial_phone = 0x7f0e0519;
    public static final int tt_video_dial_replay = 0x7f0e051a;
    public static final int tt_video_download_apk = 0x7f0e051b;
    public static final int tt_video_mobile_go_detail = 0x7f0e051c;
    public static final int tt_video_retry_des_txt = 0x7f0e051d;
    public static final int tt_video_without_wifi_tips = 0x7f0e051e;
    public static final int tt_web_title_default = 0x7f0e051f;
    /**
     * This is the highest id in the class, entry 0x0520. The build assigns these numbers, so they
     * can shift when resources are added or removed. Anything stored outside the app should keep
     * the resource name, not the number.
     */
    public static final int tt_will_play = 0x7f0e0520;
}
