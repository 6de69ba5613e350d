package info.garbetia.screenstream.mjpeg;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int mjpeg_pref_rotate_options = 0x7f030004;

    public static int mjpeg_pref_vr_mode_options = 0x7f030005;
  }

  public static final class color {
    private color() {}

    public static int colorAccent = 0x7f06005d;

    public static int colorAddressIcon = 0x7f06005e;

    public static int colorBackgroundSecondary = 0x7f06005f;

    public static int colorBackgroundTertiary = 0x7f060060;

    public static int colorClientDivider = 0x7f060062;

    public static int colorError = 0x7f060065;

    public static int colorErrorBackgroundEnd = 0x7f060066;

    public static int colorErrorBackgroundStart = 0x7f060067;

    public static int colorErrorText = 0x7f060068;

    public static int colorGraphGradientEnd = 0x7f060069;

    public static int colorGraphGradientStart = 0x7f06006a;

    public static int colorGraphGuideline = 0x7f06006b;

    public static int colorIcon = 0x7f06006c;

    public static int colorIconDisabled = 0x7f06006d;

    public static int colorNavigationBackground = 0x7f06006e;

    public static int colorNavigationBar = 0x7f06006f;

    public static int colorNavigationIconsChecked = 0x7f060070;

    public static int colorNavigationIconsUnchecked = 0x7f060071;

    public static int colorPrimary = 0x7f060072;

    public static int colorPrimaryDark = 0x7f060073;

    public static int colorSettingsDivider = 0x7f060074;

    public static int colorSettingsHeader = 0x7f060075;

    public static int colorSettingsSummary = 0x7f060076;

    public static int colorStatusBar = 0x7f060077;

    public static int colorWindowBackgroundEnd = 0x7f06007a;

    public static int colorWindowBackgroundStart = 0x7f06007b;

    public static int textColorPrimary = 0x7f060380;

    public static int textColorSecondary = 0x7f060381;

    public static int textColorTertiary = 0x7f060382;
  }

  public static final class dimen {
    private dimen() {}

    public static int fab_size_normal = 0x7f0700f8;

    public static int fragment_settings_item_margin_end = 0x7f0700fc;

    public static int fragment_settings_item_min_height = 0x7f0700fd;

    public static int fragment_settings_item_start_end = 0x7f0700fe;

    public static int fragment_stream_color_graph_guideline_dash_length = 0x7f0700ff;

    public static int fragment_stream_color_graph_guideline_width = 0x7f070100;

    public static int fragment_stream_color_graph_line_width = 0x7f070101;

    public static int fragment_stream_color_graph_mark_text_padding = 0x7f070102;

    public static int fragment_stream_color_graph_mark_text_size = 0x7f070103;

    public static int fragment_stream_fab_margin_bottom = 0x7f070104;

    public static int fragment_stream_qrcode_size = 0x7f070105;

    public static int fragments_margin_bottom = 0x7f070106;
  }

  public static final class drawable {
    private drawable() {}

    public static int logo = 0x7f080285;

    public static int mjpeg_error_background = 0x7f0802a7;

    public static int mjpeg_ic_close_24dp = 0x7f0802a8;

    public static int mjpeg_ic_copy_24dp = 0x7f0802a9;

    public static int mjpeg_ic_expansion_header_indicator_24dp = 0x7f0802aa;

    public static int mjpeg_ic_eye_outline_24dp = 0x7f0802ab;

    public static int mjpeg_ic_open_in_new_24dp = 0x7f0802ac;

    public static int mjpeg_ic_permission_dialog_24dp = 0x7f0802ad;

    public static int mjpeg_ic_qrcode_24dp = 0x7f0802ae;

    public static int mjpeg_ic_refresh_24dp = 0x7f0802af;

    public static int mjpeg_ic_settings_autorenew_24dp = 0x7f0802b0;

    public static int mjpeg_ic_settings_block_address_24dp = 0x7f0802b1;

    public static int mjpeg_ic_settings_crop_24dp = 0x7f0802b2;

    public static int mjpeg_ic_settings_dialpad_24dp = 0x7f0802b3;

    public static int mjpeg_ic_settings_fps_24dp = 0x7f0802b4;

    public static int mjpeg_ic_settings_grayscale_24dp = 0x7f0802b5;

    public static int mjpeg_ic_settings_high_quality_24dp = 0x7f0802b6;

    public static int mjpeg_ic_settings_html_back_color_24dp = 0x7f0802b7;

    public static int mjpeg_ic_settings_html_buttons_24dp = 0x7f0802b8;

    public static int mjpeg_ic_settings_html_show_press_start_24dp = 0x7f0802b9;

    public static int mjpeg_ic_settings_http_24dp = 0x7f0802ba;

    public static int mjpeg_ic_settings_ipv6_24dp = 0x7f0802bb;

    public static int mjpeg_ic_settings_keep_awake_24dp = 0x7f0802bc;

    public static int mjpeg_ic_settings_key_24dp = 0x7f0802bd;

    public static int mjpeg_ic_settings_localhost_24dp = 0x7f0802be;

    public static int mjpeg_ic_settings_localhost_only_24dp = 0x7f0802bf;

    public static int mjpeg_ic_settings_notify_24dp = 0x7f0802c0;

    public static int mjpeg_ic_settings_pin_24dp = 0x7f0802c1;

    public static int mjpeg_ic_settings_resize_24dp = 0x7f0802c2;

    public static int mjpeg_ic_settings_rotation_24dp = 0x7f0802c3;

    public static int mjpeg_ic_settings_stop_24dp = 0x7f0802c4;

    public static int mjpeg_ic_settings_visibility_24dp = 0x7f0802c5;

    public static int mjpeg_ic_settings_vr_mode_24dp = 0x7f0802c6;

    public static int mjpeg_ic_settings_wifi_24dp = 0x7f0802c7;

    public static int mjpeg_ic_share_24dp = 0x7f0802c8;

    public static int mjpeg_ic_stream_settings = 0x7f0802c9;

    public static int mjpeg_ic_toast_24dp = 0x7f0802ca;
  }

  public static final class id {
    private id() {}

    public static int b_fragment_settings_close = 0x7f0a00b2;

    public static int b_fragment_stream_error = 0x7f0a00b3;

    public static int b_fragment_stream_settings = 0x7f0a00b4;

    public static int cb_fragment_settings_auto_change_pin = 0x7f0a0116;

    public static int cb_fragment_settings_block_address = 0x7f0a0117;

    public static int cb_fragment_settings_crop_image = 0x7f0a0118;

    public static int cb_fragment_settings_enable_ipv6 = 0x7f0a0119;

    public static int cb_fragment_settings_enable_localhost = 0x7f0a011a;

    public static int cb_fragment_settings_enable_pin = 0x7f0a011b;

    public static int cb_fragment_settings_grayscale_image = 0x7f0a011c;

    public static int cb_fragment_settings_hide_pin_on_start = 0x7f0a011d;

    public static int cb_fragment_settings_html_buttons = 0x7f0a011e;

    public static int cb_fragment_settings_html_press_start = 0x7f0a011f;

    public static int cb_fragment_settings_keep_awake = 0x7f0a0120;

    public static int cb_fragment_settings_localhost_only = 0x7f0a0121;

    public static int cb_fragment_settings_new_pin_on_app_start = 0x7f0a0122;

    public static int cb_fragment_settings_notify_slow_connections = 0x7f0a0123;

    public static int cb_fragment_settings_stop_on_sleep = 0x7f0a0124;

    public static int cb_fragment_settings_use_wifi_only = 0x7f0a0125;

    public static int cb_fragment_settings_vr_mode = 0x7f0a0126;

    public static int cl_fragment_settings_auto_change_pin = 0x7f0a0133;

    public static int cl_fragment_settings_block_address = 0x7f0a0134;

    public static int cl_fragment_settings_crop_image = 0x7f0a0135;

    public static int cl_fragment_settings_enable_ipv6 = 0x7f0a0136;

    public static int cl_fragment_settings_enable_localhost = 0x7f0a0137;

    public static int cl_fragment_settings_enable_pin = 0x7f0a0138;

    public static int cl_fragment_settings_fps = 0x7f0a0139;

    public static int cl_fragment_settings_grayscale_image = 0x7f0a013a;

    public static int cl_fragment_settings_hide_pin_on_start = 0x7f0a013b;

    public static int cl_fragment_settings_html_back_color = 0x7f0a013c;

    public static int cl_fragment_settings_html_buttons = 0x7f0a013d;

    public static int cl_fragment_settings_html_press_start = 0x7f0a013e;

    public static int cl_fragment_settings_jpeg_quality = 0x7f0a013f;

    public static int cl_fragment_settings_keep_awake = 0x7f0a0140;

    public static int cl_fragment_settings_localhost_only = 0x7f0a0141;

    public static int cl_fragment_settings_new_pin_on_app_start = 0x7f0a0142;

    public static int cl_fragment_settings_notify_slow_connections = 0x7f0a0143;

    public static int cl_fragment_settings_resize_image = 0x7f0a0144;

    public static int cl_fragment_settings_rotation = 0x7f0a0145;

    public static int cl_fragment_settings_server_port = 0x7f0a0146;

    public static int cl_fragment_settings_set_pin = 0x7f0a0147;

    public static int cl_fragment_settings_stop_on_sleep = 0x7f0a0148;

    public static int cl_fragment_settings_use_wifi_only = 0x7f0a0149;

    public static int cl_fragment_settings_vr_mode = 0x7f0a014a;

    public static int cl_fragment_stream_error = 0x7f0a014b;

    public static int cl_fragment_stream_pin = 0x7f0a014c;

    public static int el_fragment_stream_clients = 0x7f0a01a1;

    public static int el_fragment_stream_traffic = 0x7f0a01a2;

    public static int guideline_dialog_settings_crop = 0x7f0a01d9;

    public static int iv_fragment_settings_auto_change_pin = 0x7f0a0227;

    public static int iv_fragment_settings_block_address = 0x7f0a0228;

    public static int iv_fragment_settings_crop_image = 0x7f0a0229;

    public static int iv_fragment_settings_enable_ipv6 = 0x7f0a022a;

    public static int iv_fragment_settings_enable_localhost = 0x7f0a022b;

    public static int iv_fragment_settings_enable_pin = 0x7f0a022c;

    public static int iv_fragment_settings_fps = 0x7f0a022d;

    public static int iv_fragment_settings_grayscale_image = 0x7f0a022e;

    public static int iv_fragment_settings_hide_pin_on_start = 0x7f0a022f;

    public static int iv_fragment_settings_html_back_color = 0x7f0a0230;

    public static int iv_fragment_settings_html_buttons = 0x7f0a0231;

    public static int iv_fragment_settings_html_buttons_divider = 0x7f0a0232;

    public static int iv_fragment_settings_html_press_start = 0x7f0a0233;

    public static int iv_fragment_settings_jpeg_quality = 0x7f0a0234;

    public static int iv_fragment_settings_keep_awake = 0x7f0a0235;

    public static int iv_fragment_settings_localhost_only = 0x7f0a0236;

    public static int iv_fragment_settings_new_pin_on_app_start = 0x7f0a0237;

    public static int iv_fragment_settings_notify_slow_connections = 0x7f0a0238;

    public static int iv_fragment_settings_resize_image = 0x7f0a0239;

    public static int iv_fragment_settings_rotation = 0x7f0a023a;

    public static int iv_fragment_settings_server_port = 0x7f0a023b;

    public static int iv_fragment_settings_set_pin = 0x7f0a023c;

    public static int iv_fragment_settings_stop_on_sleep = 0x7f0a023d;

    public static int iv_fragment_settings_use_wifi_only = 0x7f0a023e;

    public static int iv_fragment_settings_vr_mode = 0x7f0a023f;

    public static int iv_fragment_stream_clients = 0x7f0a0240;

    public static int iv_fragment_stream_pin_make_new = 0x7f0a0241;

    public static int iv_fragment_stream_pin_show = 0x7f0a0242;

    public static int iv_fragment_stream_traffic = 0x7f0a0243;

    public static int iv_item_device_address_copy = 0x7f0a0246;

    public static int iv_item_device_address_open_external = 0x7f0a0247;

    public static int iv_item_device_address_qr = 0x7f0a0248;

    public static int iv_item_device_address_share = 0x7f0a0249;

    public static int iv_toast_slow_connection = 0x7f0a024c;

    public static int ll_fragment_stream_addresses = 0x7f0a026d;

    public static int ll_fragment_stream_clients = 0x7f0a026e;

    public static int ll_fragment_stream_traffic = 0x7f0a026f;

    public static int rv_fragment_stream_clients = 0x7f0a0387;

    public static int ti_dialog_settings_crop_bottom = 0x7f0a0407;

    public static int ti_dialog_settings_crop_left = 0x7f0a0408;

    public static int ti_dialog_settings_crop_right = 0x7f0a0409;

    public static int ti_dialog_settings_crop_top = 0x7f0a040a;

    public static int ti_dialog_settings_resize = 0x7f0a040b;

    public static int tiet_dialog_settings_crop_bottom = 0x7f0a040c;

    public static int tiet_dialog_settings_crop_left = 0x7f0a040d;

    public static int tiet_dialog_settings_crop_right = 0x7f0a040e;

    public static int tiet_dialog_settings_crop_top = 0x7f0a040f;

    public static int tiet_dialog_settings_resize = 0x7f0a0410;

    public static int traffic_graph_fragment_stream = 0x7f0a0423;

    public static int tv_client_item_address = 0x7f0a0447;

    public static int tv_client_item_id = 0x7f0a0448;

    public static int tv_client_item_status = 0x7f0a0449;

    public static int tv_dialog_settings_crop_bottom = 0x7f0a044b;

    public static int tv_dialog_settings_crop_error_message = 0x7f0a044c;

    public static int tv_dialog_settings_crop_left = 0x7f0a044d;

    public static int tv_dialog_settings_crop_right = 0x7f0a044e;

    public static int tv_dialog_settings_crop_top = 0x7f0a044f;

    public static int tv_dialog_settings_crop_top_bottom = 0x7f0a0450;

    public static int tv_dialog_settings_crop_top_left = 0x7f0a0451;

    public static int tv_dialog_settings_crop_top_pixels = 0x7f0a0452;

    public static int tv_dialog_settings_crop_top_right = 0x7f0a0453;

    public static int tv_dialog_settings_resize_content = 0x7f0a0454;

    public static int tv_dialog_settings_resize_result = 0x7f0a0455;

    public static int tv_fragment_settings_auto_change_pin = 0x7f0a0457;

    public static int tv_fragment_settings_auto_change_pin_summary = 0x7f0a0458;

    public static int tv_fragment_settings_block_address = 0x7f0a0459;

    public static int tv_fragment_settings_block_address_summary = 0x7f0a045a;

    public static int tv_fragment_settings_crop_image = 0x7f0a045b;

    public static int tv_fragment_settings_crop_image_summary = 0x7f0a045c;

    public static int tv_fragment_settings_enable_ipv6 = 0x7f0a045d;

    public static int tv_fragment_settings_enable_ipv6_summary = 0x7f0a045e;

    public static int tv_fragment_settings_enable_localhost = 0x7f0a045f;

    public static int tv_fragment_settings_enable_localhost_summary = 0x7f0a0460;

    public static int tv_fragment_settings_enable_pin = 0x7f0a0461;

    public static int tv_fragment_settings_enable_pin_summary = 0x7f0a0462;

    public static int tv_fragment_settings_fps = 0x7f0a0463;

    public static int tv_fragment_settings_fps_summary = 0x7f0a0464;

    public static int tv_fragment_settings_fps_value = 0x7f0a0465;

    public static int tv_fragment_settings_grayscale_image = 0x7f0a0466;

    public static int tv_fragment_settings_grayscale_image_summary = 0x7f0a0467;

    public static int tv_fragment_settings_hide_pin_on_start = 0x7f0a0468;

    public static int tv_fragment_settings_hide_pin_on_start_summary = 0x7f0a0469;

    public static int tv_fragment_settings_html_back_color = 0x7f0a046a;

    public static int tv_fragment_settings_html_back_color_summary = 0x7f0a046b;

    public static int tv_fragment_settings_html_buttons = 0x7f0a046c;

    public static int tv_fragment_settings_html_buttons_summary = 0x7f0a046d;

    public static int tv_fragment_settings_html_press_start = 0x7f0a046e;

    public static int tv_fragment_settings_html_press_start_summary = 0x7f0a046f;

    public static int tv_fragment_settings_jpeg_quality = 0x7f0a0470;

    public static int tv_fragment_settings_jpeg_quality_summary = 0x7f0a0471;

    public static int tv_fragment_settings_jpeg_quality_value = 0x7f0a0472;

    public static int tv_fragment_settings_keep_awake = 0x7f0a0473;

    public static int tv_fragment_settings_keep_awake_summary = 0x7f0a0474;

    public static int tv_fragment_settings_localhost_only = 0x7f0a0475;

    public static int tv_fragment_settings_localhost_only_summary = 0x7f0a0476;

    public static int tv_fragment_settings_new_pin_on_app_start = 0x7f0a0477;

    public static int tv_fragment_settings_new_pin_on_app_start_summary = 0x7f0a0478;

    public static int tv_fragment_settings_notify_slow_connections = 0x7f0a0479;

    public static int tv_fragment_settings_notify_slow_connections_summary = 0x7f0a047a;

    public static int tv_fragment_settings_resize_image = 0x7f0a047b;

    public static int tv_fragment_settings_resize_image_summary = 0x7f0a047c;

    public static int tv_fragment_settings_resize_image_value = 0x7f0a047d;

    public static int tv_fragment_settings_rotation = 0x7f0a047e;

    public static int tv_fragment_settings_rotation_summary = 0x7f0a047f;

    public static int tv_fragment_settings_rotation_value = 0x7f0a0480;

    public static int tv_fragment_settings_server_port = 0x7f0a0481;

    public static int tv_fragment_settings_server_port_summary = 0x7f0a0482;

    public static int tv_fragment_settings_server_port_value = 0x7f0a0483;

    public static int tv_fragment_settings_set_pin = 0x7f0a0484;

    public static int tv_fragment_settings_set_pin_summary = 0x7f0a0485;

    public static int tv_fragment_settings_set_pin_value = 0x7f0a0486;

    public static int tv_fragment_settings_stop_on_sleep = 0x7f0a0487;

    public static int tv_fragment_settings_stop_on_sleep_summary = 0x7f0a0488;

    public static int tv_fragment_settings_use_wifi_only = 0x7f0a0489;

    public static int tv_fragment_settings_use_wifi_only_summary = 0x7f0a048a;

    public static int tv_fragment_settings_vr_mode = 0x7f0a048b;

    public static int tv_fragment_settings_vr_mode_summary = 0x7f0a048c;

    public static int tv_fragment_stream_clients_header = 0x7f0a048d;

    public static int tv_fragment_stream_error = 0x7f0a048e;

    public static int tv_fragment_stream_pin = 0x7f0a048f;

    public static int tv_fragment_stream_traffic_header = 0x7f0a0490;

    public static int tv_item_device_address = 0x7f0a0491;

    public static int tv_item_device_address_name = 0x7f0a0492;

    public static int tv_item_stream_address_header = 0x7f0a0493;

    public static int v_fragment_settings_html_back_color = 0x7f0a04a2;

    public static int v_fragment_settings_html_back_color_divider = 0x7f0a04a3;

    public static int v_fragment_settings_html_press_start_divider = 0x7f0a04a4;

    public static int v_fragment_settings_keep_awake = 0x7f0a04a5;

    public static int v_fragment_settings_stop_on_sleep = 0x7f0a04a6;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_mjpeg_settings_crop = 0x7f0d0059;

    public static int dialog_mjpeg_settings_resize = 0x7f0d005a;

    public static int fragment_mjpeg_settings = 0x7f0d0060;

    public static int fragment_mjpeg_stream = 0x7f0d0061;

    public static int item_mjpeg_address = 0x7f0d006f;

    public static int item_mjpeg_client = 0x7f0d0070;

    public static int toast_mjpeg_slow_connection = 0x7f0d0109;
  }

  public static final class string {
    private string() {}

    public static int mjpeg_error_invalid_media_projection = 0x7f130161;

    public static int mjpeg_error_ip_address_not_found = 0x7f130162;

    public static int mjpeg_error_notification_permission_required = 0x7f130163;

    public static int mjpeg_error_port_in_use = 0x7f130164;

    public static int mjpeg_error_recover = 0x7f130165;

    public static int mjpeg_error_unspecified = 0x7f130166;

    public static int mjpeg_html_address_blocked = 0x7f130167;

    public static int mjpeg_html_enter_pin = 0x7f130168;

    public static int mjpeg_html_error_unspecified = 0x7f130169;

    public static int mjpeg_html_stream_connecting = 0x7f13016a;

    public static int mjpeg_html_stream_require_pin = 0x7f13016b;

    public static int mjpeg_html_submit_pin = 0x7f13016c;

    public static int mjpeg_html_wrong_pin = 0x7f13016d;

    public static int mjpeg_item_device_address = 0x7f13016e;

    public static int mjpeg_item_device_address_description_copy_address = 0x7f13016f;

    public static int mjpeg_item_device_address_description_open_address = 0x7f130170;

    public static int mjpeg_item_device_address_description_qr_address = 0x7f130171;

    public static int mjpeg_item_device_address_description_share_address = 0x7f130172;

    public static int mjpeg_pref_auto_change_pin = 0x7f130173;

    public static int mjpeg_pref_auto_change_pin_summary = 0x7f130174;

    public static int mjpeg_pref_block_address = 0x7f130175;

    public static int mjpeg_pref_block_address_summary = 0x7f130176;

    public static int mjpeg_pref_crop = 0x7f130177;

    public static int mjpeg_pref_crop_dialog_crop_bottom = 0x7f130178;

    public static int mjpeg_pref_crop_dialog_crop_left = 0x7f130179;

    public static int mjpeg_pref_crop_dialog_crop_right = 0x7f13017a;

    public static int mjpeg_pref_crop_dialog_crop_top = 0x7f13017b;

    public static int mjpeg_pref_crop_dialog_error_message = 0x7f13017c;

    public static int mjpeg_pref_crop_dialog_pixels = 0x7f13017d;

    public static int mjpeg_pref_crop_dialog_warning_message = 0x7f13017e;

    public static int mjpeg_pref_crop_summary = 0x7f13017f;

    public static int mjpeg_pref_detect_slow_connections = 0x7f130180;

    public static int mjpeg_pref_detect_slow_connections_summary = 0x7f130181;

    public static int mjpeg_pref_enable_ipv6 = 0x7f130182;

    public static int mjpeg_pref_enable_ipv6_summary = 0x7f130183;

    public static int mjpeg_pref_enable_localhost = 0x7f130184;

    public static int mjpeg_pref_enable_localhost_summary = 0x7f130185;

    public static int mjpeg_pref_enable_pin = 0x7f130186;

    public static int mjpeg_pref_enable_pin_summary = 0x7f130187;

    public static int mjpeg_pref_fps = 0x7f130188;

    public static int mjpeg_pref_fps_dialog = 0x7f130189;

    public static int mjpeg_pref_fps_summary = 0x7f13018a;

    public static int mjpeg_pref_grayscale = 0x7f13018b;

    public static int mjpeg_pref_grayscale_summary = 0x7f13018c;

    public static int mjpeg_pref_hide_pin = 0x7f13018d;

    public static int mjpeg_pref_hide_pin_summary = 0x7f13018e;

    public static int mjpeg_pref_html_back_color = 0x7f13018f;

    public static int mjpeg_pref_html_back_color_summary = 0x7f130190;

    public static int mjpeg_pref_html_back_color_title = 0x7f130191;

    public static int mjpeg_pref_html_buttons = 0x7f130192;

    public static int mjpeg_pref_html_buttons_summary = 0x7f130193;

    public static int mjpeg_pref_html_show_press_start = 0x7f130194;

    public static int mjpeg_pref_html_show_press_start_summary = 0x7f130195;

    public static int mjpeg_pref_jpeg_quality = 0x7f130196;

    public static int mjpeg_pref_jpeg_quality_dialog = 0x7f130197;

    public static int mjpeg_pref_jpeg_quality_summary = 0x7f130198;

    public static int mjpeg_pref_keep_awake = 0x7f130199;

    public static int mjpeg_pref_keep_awake_summary = 0x7f13019a;

    public static int mjpeg_pref_localhost_only = 0x7f13019b;

    public static int mjpeg_pref_localhost_only_summary = 0x7f13019c;

    public static int mjpeg_pref_new_pin_on_start = 0x7f13019d;

    public static int mjpeg_pref_new_pin_on_start_summary = 0x7f13019e;

    public static int mjpeg_pref_resize = 0x7f13019f;

    public static int mjpeg_pref_resize_dialog_result = 0x7f1301a0;

    public static int mjpeg_pref_resize_dialog_text = 0x7f1301a1;

    public static int mjpeg_pref_resize_summary = 0x7f1301a2;

    public static int mjpeg_pref_resize_value = 0x7f1301a3;

    public static int mjpeg_pref_rotate = 0x7f1301a4;

    public static int mjpeg_pref_rotate_summary = 0x7f1301a5;

    public static int mjpeg_pref_rotate_value = 0x7f1301a6;

    public static int mjpeg_pref_server_port = 0x7f1301a7;

    public static int mjpeg_pref_server_port_dialog = 0x7f1301a8;

    public static int mjpeg_pref_server_port_summary = 0x7f1301a9;

    public static int mjpeg_pref_set_pin = 0x7f1301aa;

    public static int mjpeg_pref_set_pin_dialog = 0x7f1301ab;

    public static int mjpeg_pref_set_pin_summary = 0x7f1301ac;

    public static int mjpeg_pref_settings = 0x7f1301ad;

    public static int mjpeg_pref_settings_advanced = 0x7f1301ae;

    public static int mjpeg_pref_settings_image = 0x7f1301af;

    public static int mjpeg_pref_settings_interface = 0x7f1301b0;

    public static int mjpeg_pref_settings_security = 0x7f1301b1;

    public static int mjpeg_pref_stop_on_sleep = 0x7f1301b2;

    public static int mjpeg_pref_stop_on_sleep_summary = 0x7f1301b3;

    public static int mjpeg_pref_vr_mode = 0x7f1301b4;

    public static int mjpeg_pref_vr_mode_summary = 0x7f1301b5;

    public static int mjpeg_pref_wifi_only = 0x7f1301b6;

    public static int mjpeg_pref_wifi_only_summary = 0x7f1301b7;

    public static int mjpeg_start_image_text = 0x7f1301b8;

    public static int mjpeg_stream_fragment_cast_permission_error = 0x7f1301b9;

    public static int mjpeg_stream_fragment_cast_permission_error_title = 0x7f1301ba;

    public static int mjpeg_stream_fragment_cast_permission_required = 0x7f1301bb;

    public static int mjpeg_stream_fragment_cast_permission_required_title = 0x7f1301bc;

    public static int mjpeg_stream_fragment_client_blocked = 0x7f1301bd;

    public static int mjpeg_stream_fragment_client_connected = 0x7f1301be;

    public static int mjpeg_stream_fragment_client_disconnected = 0x7f1301bf;

    public static int mjpeg_stream_fragment_client_slow_network = 0x7f1301c0;

    public static int mjpeg_stream_fragment_connected_clients = 0x7f1301c1;

    public static int mjpeg_stream_fragment_copied = 0x7f1301c2;

    public static int mjpeg_stream_fragment_create_new_pin_description = 0x7f1301c3;

    public static int mjpeg_stream_fragment_current_traffic = 0x7f1301c4;

    public static int mjpeg_stream_fragment_external_app_error = 0x7f1301c5;

    public static int mjpeg_stream_fragment_interface = 0x7f1301c6;

    public static int mjpeg_stream_fragment_mode_local = 0x7f1301c7;

    public static int mjpeg_stream_fragment_mode_local_description = 0x7f1301c8;

    public static int mjpeg_stream_fragment_mode_local_details = 0x7f1301c9;

    public static int mjpeg_stream_fragment_no_address = 0x7f1301ca;

    public static int mjpeg_stream_fragment_no_web_browser_found = 0x7f1301cb;

    public static int mjpeg_stream_fragment_pin = 0x7f1301cc;

    public static int mjpeg_stream_fragment_pin_disabled = 0x7f1301cd;

    public static int mjpeg_stream_fragment_share_address = 0x7f1301ce;

    public static int mjpeg_stream_fragment_show_pin_description = 0x7f1301cf;

    public static int mjpeg_toast_slow_client_connection = 0x7f1301d0;
  }
}
