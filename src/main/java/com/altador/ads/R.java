package com.altador.ads;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int gnt_template_type = 2130969212;
        private attr() {
        }
    }

    public static final class color {
        public static int gnt_ad_green = 2131099829;
        public static int gnt_black = 2131099830;
        public static int gnt_blue = 2131099831;
        public static int gnt_gray = 2131099832;
        public static int gnt_green = 2131099833;
        public static int gnt_outline = 2131099834;
        public static int gnt_red = 2131099835;
        public static int gnt_shimmer = 2131099836;
        public static int gnt_test_background_color = 2131099837;
        public static int gnt_test_background_color_2 = 2131099838;
        public static int gnt_white = 2131099839;
        private color() {
        }
    }

    public static final class dimen {
        public static int gnt_ad_indicator_bar_height = 2131165447;
        public static int gnt_ad_indicator_bottom_margin = 2131165448;
        public static int gnt_ad_indicator_height = 2131165449;
        public static int gnt_ad_indicator_text_size = 2131165450;
        public static int gnt_ad_indicator_top_margin = 2131165451;
        public static int gnt_ad_indicator_width = 2131165452;
        public static int gnt_default_margin = 2131165453;
        public static int gnt_media_view_weight = 2131165454;
        public static int gnt_medium_cta_button_height = 2131165455;
        public static int gnt_medium_template_bottom_weight = 2131165456;
        public static int gnt_medium_template_top_weight = 2131165457;
        public static int gnt_no_margin = 2131165458;
        public static int gnt_no_size = 2131165459;
        public static int gnt_small_cta_button_height = 2131165460;
        public static int gnt_small_margin = 2131165461;
        public static int gnt_text_row_weight = 2131165462;
        public static int gnt_text_size_large = 2131165463;
        public static int gnt_text_size_small = 2131165464;
        private dimen() {
        }
    }

    public static final class drawable {
        public static int background_button_native_ads = 2131230994;
        public static int background_button_small_native_ads = 2131230995;
        public static int background_shadow = 2131230996;
        public static int gnt_outline_shape = 2131231119;
        public static int gnt_rounded_corners_shape = 2131231120;
        private drawable() {
        }
    }

    public static final class id {
        public static int ad_notification_view = 2131361868;
        public static int background = 2131361973;
        public static int body = 2131361990;
        public static int content = 2131362144;
        public static int cta = 2131362155;
        public static int headline = 2131362270;
        public static int icon = 2131362285;
        public static int iv_icon = 2131362372;
        public static int layout_ads_native = 2131362390;
        public static int layout_body = 2131362391;
        public static int layout_content = 2131362392;
        public static int layout_icon = 2131362393;
        public static int layout_primary = 2131362395;
        public static int layout_rating = 2131362396;
        public static int layout_small_shimmer = 2131362397;
        public static int media_view = 2131362470;
        public static int middle = 2131362473;
        public static int native_ad_view = 2131362573;
        public static int parent_layout = 2131362631;
        public static int primary = 2131362645;
        public static int rating_bar = 2131362652;
        public static int row_two = 2131362693;
        public static int secondary = 2131362717;
        private id() {
        }
    }

    public static final class layout {
        public static int shimmer_view_large_native_ads = 2131558655;
        public static int shimmer_view_medium_native_ads = 2131558656;
        public static int shimmer_view_small_native_ads = 2131558657;
        public static int template_view_large_native_ads = 2131558661;
        public static int template_view_medium_native_ads = 2131558662;
        public static int template_view_small_native_ads = 2131558663;
        private layout() {
        }
    }

    public static final class string {
        public static int ad = 2131951643;
        private string() {
        }
    }

    public static final class style {
        public static int RatingBar = 2132017572;
        private style() {
        }
    }

    public static final class styleable {
        public static int[] TemplateView = new int[]{2130969212};
        public static int TemplateView_gnt_template_type = 0;
        private styleable() {
        }
    }
}
