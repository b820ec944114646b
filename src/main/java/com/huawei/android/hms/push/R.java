package com.huawei.android.hms.push;

public final class R {

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 2131689760;
        public static final int getting_message_fail_prompt_toast = 2131689994;
        public static final int hms_abort = 2131690024;
        public static final int hms_abort_message = 2131690025;
        public static final int hms_bindfaildlg_message = 2131690026;
        public static final int hms_bindfaildlg_title = 2131690027;
        public static final int hms_cancel = 2131690028;
        public static final int hms_check_failure = 2131690029;
        public static final int hms_check_no_update = 2131690030;
        public static final int hms_checking = 2131690031;
        public static final int hms_confirm = 2131690032;
        public static final int hms_download_failure = 2131690033;
        public static final int hms_download_no_space = 2131690034;
        public static final int hms_download_retry = 2131690035;
        public static final int hms_downloading = 2131690036;
        public static final int hms_downloading_loading = 2131690037;
        public static final int hms_downloading_new = 2131690038;
        public static final int hms_gamebox_name = 2131690039;
        public static final int hms_install = 2131690040;
        public static final int hms_install_message = 2131690041;
        public static final int hms_push_channel = 2131690042;
        public static final int hms_retry = 2131690043;
        public static final int hms_update = 2131690044;
        public static final int hms_update_message = 2131690045;
        public static final int hms_update_message_new = 2131690046;
        public static final int hms_update_title = 2131690047;
        public static final int no_available_network_prompt_toast = 2131690252;
        public static final int third_app_dl_cancel_download_prompt_ex = 2131690920;
        public static final int third_app_dl_install_failed = 2131690921;
        public static final int third_app_dl_sure_cancel_download = 2131690922;
        public static final int upsdk_app_dl_installing = 2131690977;
        public static final int upsdk_app_download_info_new = 2131690978;
        public static final int upsdk_app_size = 2131690979;
        public static final int upsdk_app_version = 2131690980;
        public static final int upsdk_cancel = 2131690981;
        public static final int upsdk_checking_update_prompt = 2131690982;
        public static final int upsdk_choice_update = 2131690983;
        public static final int upsdk_detail = 2131690984;
        public static final int upsdk_install = 2131690985;
        public static final int upsdk_ota_app_name = 2131690986;
        public static final int upsdk_ota_cancel = 2131690987;
        public static final int upsdk_ota_force_cancel_new = 2131690988;
        public static final int upsdk_ota_notify_updatebtn = 2131690989;
        public static final int upsdk_ota_title = 2131690990;
        public static final int upsdk_update_check_no_new_version = 2131690991;
        public static final int upsdk_updating = 2131690992;
    }

    public static final class layout {
        public static final int hms_download_progress = 2131493056;
        public static final int hwpush_buttons_layout = 2131493057;
        public static final int hwpush_icons_layout = 2131493058;
        public static final int hwpush_layout2 = 2131493059;
        public static final int hwpush_layout4 = 2131493060;
        public static final int hwpush_layout7 = 2131493061;
        public static final int hwpush_layout8 = 2131493062;
        public static final int upsdk_app_dl_progress_dialog = 2131493188;
        public static final int upsdk_ota_update_view = 2131493189;
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131755554;
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231180;
        public static final int upsdk_cancel_normal = 2131231181;
        public static final int upsdk_cancel_pressed = 2131231182;
        public static final int upsdk_third_download_bg = 2131231183;
        public static final int upsdk_update_all_button = 2131231184;
    }

    public static final class id {
        public static final int action = 2131296300;
        public static final int appsize_textview = 2131296392;
        public static final int big_pic = 2131296414;
        public static final int cancel_imageview = 2131296496;
        public static final int content_layout = 2131296560;
        public static final int content_textview = 2131296562;
        public static final int divider = 2131296640;
        public static final int download_info_progress = 2131296642;
        public static final int hms_message_text = 2131296836;
        public static final int hms_progress_bar = 2131296837;
        public static final int hms_progress_text = 2131296838;
        public static final int icon = 2131296847;
        public static final int line1 = 2131297031;
        public static final int line3 = 2131297035;
        public static final int linear_buttons = 2131297044;
        public static final int linear_icons = 2131297046;
        public static final int name = 2131297179;
        public static final int name_layout = 2131297183;
        public static final int name_textview = 2131297186;
        public static final int right_btn = 2131297349;
        public static final int size = 2131297551;
        public static final int size_layout = 2131297552;
        public static final int small_btn = 2131297555;
        public static final int smallicon = 2131297556;
        public static final int status_bar_latest_event_content = 2131297596;
        public static final int text = 2131297623;
        public static final int third_app_dl_progress_text = 2131297642;
        public static final int third_app_dl_progressbar = 2131297643;
        public static final int third_app_warn_text = 2131297644;
        public static final int title = 2131297655;
        public static final int version = 2131297873;
        public static final int version_layout = 2131297875;
        public static final int version_textview = 2131297876;
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 2131165540;
        public static final int upsdk_dialog_subtitle_size = 2131165541;
    }

    public static final class color {
        public static final int upsdk_black = 2131099901;
        public static final int upsdk_blue_text_007dff = 2131099902;
        public static final int upsdk_category_button_select_pressed = 2131099903;
        public static final int upsdk_category_button_select_stroke = 2131099904;
        public static final int upsdk_white = 2131099905;
    }
}
