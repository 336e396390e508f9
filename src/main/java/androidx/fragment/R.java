package androidx.fragment;

public final class R {
    private R() {}

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 0x7f010027;

        private anim() {}
    }

    public static final class animator {
        public static int fragment_close_enter = 0x7f020000;
        public static int fragment_close_exit = 0x7f020001;
        public static int fragment_fade_enter = 0x7f020002;
        public static int fragment_fade_exit = 0x7f020003;
        public static int fragment_open_enter = 0x7f020004;
        public static int fragment_open_exit = 0x7f020005;

        private animator() {}
    }

    public static final class attr {
        public static int alpha = 0x7f040036;
        public static int font = 0x7f0400a5;
        public static int fontProviderAuthority = 0x7f0400a7;
        public static int fontProviderCerts = 0x7f0400a8;
        public static int fontProviderFetchStrategy = 0x7f0400a9;
        public static int fontProviderFetchTimeout = 0x7f0400aa;
        public static int fontProviderPackage = 0x7f0400ab;
        public static int fontProviderQuery = 0x7f0400ac;
        public static int fontStyle = 0x7f0400ae;
        public static int fontVariationSettings = 0x7f0400af;
        public static int fontWeight = 0x7f0400b0;
        public static int ttcIndex = 0x7f0401b9;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 0x7f060084;
        public static int notification_icon_bg_color = 0x7f060085;
        public static int ripple_material_light = 0x7f060093;
        public static int secondary_text_default_material_light = 0x7f060095;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 0x7f070053;
        public static int compat_button_inset_vertical_material = 0x7f070054;
        public static int compat_button_padding_horizontal_material = 0x7f070055;
        public static int compat_button_padding_vertical_material = 0x7f070056;
        public static int compat_control_corner_material = 0x7f070057;
        public static int compat_notification_large_icon_max_height = 0x7f070058;
        public static int compat_notification_large_icon_max_width = 0x7f070059;
        public static int notification_action_icon_size = 0x7f07009b;
        public static int notification_action_text_size = 0x7f07009c;
        public static int notification_big_circle_margin = 0x7f07009d;
        public static int notification_content_margin_start = 0x7f07009e;
        public static int notification_large_icon_height = 0x7f07009f;
        public static int notification_large_icon_width = 0x7f0700a0;
        public static int notification_main_column_padding_top = 0x7f0700a1;
        public static int notification_media_narrow_margin = 0x7f0700a2;
        public static int notification_right_icon_size = 0x7f0700a3;
        public static int notification_right_side_padding_top = 0x7f0700a4;
        public static int notification_small_icon_background_padding = 0x7f0700a5;
        public static int notification_small_icon_size_as_large = 0x7f0700a6;
        public static int notification_subtext_size = 0x7f0700a7;
        public static int notification_top_pad = 0x7f0700a8;
        public static int notification_top_pad_large_text = 0x7f0700a9;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 0x7f080124;
        public static int notification_bg = 0x7f080125;
        public static int notification_bg_low = 0x7f080126;
        public static int notification_bg_low_normal = 0x7f080127;
        public static int notification_bg_low_pressed = 0x7f080128;
        public static int notification_bg_normal = 0x7f080129;
        public static int notification_bg_normal_pressed = 0x7f08012a;
        public static int notification_icon_background = 0x7f08012b;
        public static int notification_template_icon_bg = 0x7f08012d;
        public static int notification_template_icon_low_bg = 0x7f08012e;
        public static int notification_tile_bg = 0x7f08012f;
        public static int notify_panel_notification_icon_bg = 0x7f080130;

        private drawable() {}
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 0x7f090006;
        public static int accessibility_custom_action_0 = 0x7f090007;
        public static int accessibility_custom_action_1 = 0x7f090008;
        public static int accessibility_custom_action_10 = 0x7f090009;
        public static int accessibility_custom_action_11 = 0x7f09000a;
        public static int accessibility_custom_action_12 = 0x7f09000b;
        public static int accessibility_custom_action_13 = 0x7f09000c;
        public static int accessibility_custom_action_14 = 0x7f09000d;
        public static int accessibility_custom_action_15 = 0x7f09000e;
        public static int accessibility_custom_action_16 = 0x7f09000f;
        public static int accessibility_custom_action_17 = 0x7f090010;
        public static int accessibility_custom_action_18 = 0x7f090011;
        public static int accessibility_custom_action_19 = 0x7f090012;
        public static int accessibility_custom_action_2 = 0x7f090013;
        public static int accessibility_custom_action_20 = 0x7f090014;
        public static int accessibility_custom_action_21 = 0x7f090015;
        public static int accessibility_custom_action_22 = 0x7f090016;
        public static int accessibility_custom_action_23 = 0x7f090017;
        public static int accessibility_custom_action_24 = 0x7f090018;
        public static int accessibility_custom_action_25 = 0x7f090019;
        public static int accessibility_custom_action_26 = 0x7f09001a;
        public static int accessibility_custom_action_27 = 0x7f09001b;
        public static int accessibility_custom_action_28 = 0x7f09001c;
        public static int accessibility_custom_action_29 = 0x7f09001d;
        public static int accessibility_custom_action_3 = 0x7f09001e;
        public static int accessibility_custom_action_30 = 0x7f09001f;
        public static int accessibility_custom_action_31 = 0x7f090020;
        public static int accessibility_custom_action_4 = 0x7f090021;
        public static int accessibility_custom_action_5 = 0x7f090022;
        public static int accessibility_custom_action_6 = 0x7f090023;
        public static int accessibility_custom_action_7 = 0x7f090024;
        public static int accessibility_custom_action_8 = 0x7f090025;
        public static int accessibility_custom_action_9 = 0x7f090026;
        public static int action_container = 0x7f09002f;
        public static int action_divider = 0x7f090031;
        public static int action_image = 0x7f090032;
        public static int action_text = 0x7f090038;
        public static int actions = 0x7f090039;
        public static int async = 0x7f09004f;
        public static int blocking = 0x7f090056;
        public static int chronometer = 0x7f09007b;
        public static int dialog_button = 0x7f0900b3;
        public static int forever = 0x7f0900cd;
        public static int fragment_container_view_tag = 0x7f0900cf;
        public static int icon = 0x7f0900de;
        public static int icon_group = 0x7f0900df;
        public static int info = 0x7f0900f0;
        public static int italic = 0x7f0900f1;
        public static int line1 = 0x7f0900fb;
        public static int line3 = 0x7f0900fc;
        public static int normal = 0x7f090137;
        public static int notification_background = 0x7f090138;
        public static int notification_main_column = 0x7f090139;
        public static int notification_main_column_container = 0x7f09013a;
        public static int right_icon = 0x7f090158;
        public static int right_side = 0x7f090159;
        public static int special_effects_controller_view_tag = 0x7f090183;
        public static int tag_accessibility_actions = 0x7f090198;
        public static int tag_accessibility_clickable_spans = 0x7f090199;
        public static int tag_accessibility_heading = 0x7f09019a;
        public static int tag_accessibility_pane_title = 0x7f09019b;
        public static int tag_screen_reader_focusable = 0x7f09019f;
        public static int tag_transition_group = 0x7f0901a1;
        public static int tag_unhandled_key_event_manager = 0x7f0901a2;
        public static int tag_unhandled_key_listeners = 0x7f0901a3;
        public static int text = 0x7f0901a5;
        public static int text2 = 0x7f0901a6;
        public static int time = 0x7f0901ad;
        public static int title = 0x7f0901ae;
        public static int view_tree_lifecycle_owner = 0x7f0901d1;
        public static int view_tree_saved_state_registry_owner = 0x7f0901d3;
        public static int view_tree_view_model_store_owner = 0x7f0901d4;
        public static int visible_removing_fragment_view_tag = 0x7f0901d6;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 0x7f0a0005;

        private integer() {}
    }

    public static final class layout {
        public static int custom_dialog = 0x7f0c0024;
        public static int notification_action = 0x7f0c0075;
        public static int notification_action_tombstone = 0x7f0c0076;
        public static int notification_template_custom_big = 0x7f0c007d;
        public static int notification_template_icon_group = 0x7f0c007e;
        public static int notification_template_part_chronometer = 0x7f0c0082;
        public static int notification_template_part_time = 0x7f0c0083;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 0x7f110368;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 0x7f120108;
        public static int TextAppearance_Compat_Notification_Info = 0x7f120109;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f12010b;
        public static int TextAppearance_Compat_Notification_Time = 0x7f12010e;
        public static int TextAppearance_Compat_Notification_Title = 0x7f120110;
        public static int Widget_Compat_NotificationActionContainer = 0x7f120180;
        public static int Widget_Compat_NotificationActionText = 0x7f120181;

        private style() {}
    }

    public static final class styleable {
        public static int[] ColorStateListItem = {0x010101a5, 0x0101031f, 0x01010647, 0x7f040036, 0x7f0400d3};
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = {0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0400a5, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0401b9};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] Fragment = {0x01010003, 0x010100d0, 0x010100d1};
        public static int[] FragmentContainerView = {0x01010003, 0x010100d1};
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int[] GradientColor = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColorItem = {0x010101a5, 0x01010514};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;

        private styleable() {}
    }
}
