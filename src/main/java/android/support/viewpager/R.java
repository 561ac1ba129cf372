package android.support.viewpager;

public final class R {
    public static final class attr {
        public static final int font = 2130968820;
        public static final int fontProviderAuthority = 2130968822;
        public static final int fontProviderCerts = 2130968823;
        public static final int fontProviderFetchStrategy = 2130968824;
        public static final int fontProviderFetchTimeout = 2130968825;
        public static final int fontProviderPackage = 2130968826;
        public static final int fontProviderQuery = 2130968827;
        public static final int fontStyle = 2130968828;
        public static final int fontVariationSettings = 2130968829;
        public static final int fontWeight = 2130968830;
        public static final int ttcIndex = 2130969122;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099756;
        public static final int notification_icon_bg_color = 2131099757;
        public static final int ripple_material_light = 2131099769;
        public static final int secondary_text_default_material_light = 2131099771;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int notification_action_icon_size = 2131165386;
        public static final int notification_action_text_size = 2131165387;
        public static final int notification_big_circle_margin = 2131165388;
        public static final int notification_content_margin_start = 2131165389;
        public static final int notification_large_icon_height = 2131165390;
        public static final int notification_large_icon_width = 2131165391;
        public static final int notification_main_column_padding_top = 2131165392;
        public static final int notification_media_narrow_margin = 2131165393;
        public static final int notification_right_icon_size = 2131165394;
        public static final int notification_right_side_padding_top = 2131165395;
        public static final int notification_small_icon_background_padding = 2131165396;
        public static final int notification_small_icon_size_as_large = 2131165397;
        public static final int notification_subtext_size = 2131165398;
        public static final int notification_top_pad = 2131165399;
        public static final int notification_top_pad_large_text = 2131165400;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230841;
        public static final int notification_bg = 2131230842;
        public static final int notification_bg_low = 2131230843;
        public static final int notification_bg_low_normal = 2131230844;
        public static final int notification_bg_low_pressed = 2131230845;
        public static final int notification_bg_normal = 2131230846;
        public static final int notification_bg_normal_pressed = 2131230847;
        public static final int notification_icon_background = 2131230848;
        public static final int notification_template_icon_bg = 2131230849;
        public static final int notification_template_icon_low_bg = 2131230850;
        public static final int notification_tile_bg = 2131230851;
        public static final int notify_panel_notification_icon_bg = 2131230852;
    }

    public static final class id {
        public static final int action_container = 2131361806;
        public static final int action_divider = 2131361808;
        public static final int action_image = 2131361809;
        public static final int action_text = 2131361815;
        public static final int actions = 2131361816;
        public static final int async = 2131361826;
        public static final int blocking = 2131361831;
        public static final int chronometer = 2131361845;
        public static final int forever = 2131361886;
        public static final int icon = 2131361896;
        public static final int icon_group = 2131361897;
        public static final int info = 2131361900;
        public static final int italic = 2131361902;
        public static final int line1 = 2131361907;
        public static final int line3 = 2131361908;
        public static final int normal = 2131361927;
        public static final int notification_background = 2131361928;
        public static final int notification_main_column = 2131361929;
        public static final int notification_main_column_container = 2131361930;
        public static final int right_icon = 2131361947;
        public static final int right_side = 2131361948;
        public static final int tag_transition_group = 2131361994;
        public static final int text = 2131361995;
        public static final int text2 = 2131361996;
        public static final int time = 2131362008;
        public static final int title = 2131362009;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427341;
    }

    public static final class layout {
        public static final int notification_action = 2131558450;
        public static final int notification_action_tombstone = 2131558451;
        public static final int notification_template_custom_big = 2131558458;
        public static final int notification_template_icon_group = 2131558459;
        public static final int notification_template_part_chronometer = 2131558463;
        public static final int notification_template_part_time = 2131558464;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755062;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820809;
        public static final int TextAppearance_Compat_Notification_Info = 2131820810;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820812;
        public static final int TextAppearance_Compat_Notification_Time = 2131820815;
        public static final int TextAppearance_Compat_Notification_Title = 2131820817;
        public static final int Widget_Compat_NotificationActionContainer = 2131820982;
        public static final int Widget_Compat_NotificationActionText = 2131820983;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968820, 2130968828, 2130968829, 2130968830, 2130969122};
    }
}
