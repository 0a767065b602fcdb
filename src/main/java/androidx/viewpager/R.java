package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 0x7f030003;
        public static int font = 0x7f030015;
        public static int fontProviderAuthority = 0x7f030016;
        public static int fontProviderCerts = 0x7f030017;
        public static int fontProviderFetchStrategy = 0x7f030019;
        public static int fontProviderFetchTimeout = 0x7f03001a;
        public static int fontProviderPackage = 0x7f03001b;
        public static int fontProviderQuery = 0x7f03001c;
        public static int fontStyle = 0x7f03001e;
        public static int fontVariationSettings = 0x7f03001f;
        public static int fontWeight = 0x7f030020;
        public static int ttcIndex = 0x7f030044;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 0x7f050007;
        public static int notification_icon_bg_color = 0x7f050008;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 0x7f060000;
        public static int compat_button_inset_vertical_material = 0x7f060001;
        public static int compat_button_padding_horizontal_material = 0x7f060002;
        public static int compat_button_padding_vertical_material = 0x7f060003;
        public static int compat_control_corner_material = 0x7f060004;
        public static int compat_notification_large_icon_max_height = 0x7f060005;
        public static int compat_notification_large_icon_max_width = 0x7f060006;
        public static int notification_action_icon_size = 0x7f060007;
        public static int notification_action_text_size = 0x7f060008;
        public static int notification_big_circle_margin = 0x7f060009;
        public static int notification_content_margin_start = 0x7f06000a;
        public static int notification_large_icon_height = 0x7f06000b;
        public static int notification_large_icon_width = 0x7f06000c;
        public static int notification_main_column_padding_top = 0x7f06000d;
        public static int notification_media_narrow_margin = 0x7f06000e;
        public static int notification_right_icon_size = 0x7f06000f;
        public static int notification_right_side_padding_top = 0x7f060010;
        public static int notification_small_icon_background_padding = 0x7f060011;
        public static int notification_small_icon_size_as_large = 0x7f060012;
        public static int notification_subtext_size = 0x7f060013;
        public static int notification_top_pad = 0x7f060014;
        public static int notification_top_pad_large_text = 0x7f060015;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 0x7f0700a2;
        public static int notification_bg = 0x7f0700a3;
        public static int notification_bg_low = 0x7f0700a4;
        public static int notification_bg_low_normal = 0x7f0700a5;
        public static int notification_bg_low_pressed = 0x7f0700a6;
        public static int notification_bg_normal = 0x7f0700a7;
        public static int notification_bg_normal_pressed = 0x7f0700a8;
        public static int notification_icon_background = 0x7f0700a9;
        public static int notification_template_icon_bg = 0x7f0700ab;
        public static int notification_template_icon_low_bg = 0x7f0700ac;
        public static int notification_tile_bg = 0x7f0700ad;
        public static int notify_panel_notification_icon_bg = 0x7f0700ae;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 0x7f080021;
        public static int action_divider = 0x7f080022;
        public static int action_image = 0x7f080023;
        public static int action_text = 0x7f080024;
        public static int actions = 0x7f080025;
        public static int async = 0x7f08002d;
        public static int blocking = 0x7f08002f;
        public static int chronometer = 0x7f080031;
        public static int forever = 0x7f080039;
        public static int icon = 0x7f080040;
        public static int icon_group = 0x7f080041;
        public static int info = 0x7f080042;
        public static int italic = 0x7f080045;
        public static int line1 = 0x7f080047;
        public static int line3 = 0x7f080048;
        public static int normal = 0x7f08004d;
        public static int notification_background = 0x7f08004e;
        public static int notification_main_column = 0x7f08004f;
        public static int notification_main_column_container = 0x7f080050;
        public static int right_icon = 0x7f080054;
        public static int right_side = 0x7f080055;
        public static int tag_transition_group = 0x7f080066;
        public static int tag_unhandled_key_event_manager = 0x7f080067;
        public static int tag_unhandled_key_listeners = 0x7f080068;
        public static int text = 0x7f08006a;
        public static int text2 = 0x7f08006b;
        public static int time = 0x7f08006c;
        public static int title = 0x7f08006d;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 0x7f090001;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 0x7f0a0003;
        public static int notification_action_tombstone = 0x7f0a0004;
        public static int notification_template_custom_big = 0x7f0a0005;
        public static int notification_template_icon_group = 0x7f0a0006;
        public static int notification_template_part_chronometer = 0x7f0a0007;
        public static int notification_template_part_time = 0x7f0a0008;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 0x7f0c008a;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 0x7f0d0004;
        public static int TextAppearance_Compat_Notification_Info = 0x7f0d0005;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f0d0006;
        public static int TextAppearance_Compat_Notification_Time = 0x7f0d0007;
        public static int TextAppearance_Compat_Notification_Title = 0x7f0d0008;
        public static int Widget_Compat_NotificationActionContainer = 0x7f0d000a;
        public static int Widget_Compat_NotificationActionText = 0x7f0d000b;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903043, 2130903075};
        public static int[] FontFamily = {2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903061, 2130903070, 2130903071, 2130903072, 2130903108};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
