package com.xiaomi.adssdkpackage;

public final class R {
    public static final class drawable {
        public static final int default_splash=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int install_btn_bg=0x7f020006;
        public static final int mimo_video_progress=0x7f020007;
        public static final int play=0x7f020012;
        public static final int popularize_ad_icon=0x7f020013;
        public static final int popularize_icon_bg=0x7f020014;
        public static final int progress=0x7f020015;
        public static final int splash_default_picture=0x7f020016;
    }
    public static final class layout {
        public static final int float_ad_layout=0x7f030000;
        public static final int full_screen_video=0x7f030001;
        public static final int interstitialad=0x7f030002;
        public static final int list_item_layout=0x7f030003;
        public static final int main=0x7f030004;
        public static final int plaster_video_layout=0x7f030014;
        public static final int splashad=0x7f030015;
        public static final int stand_news_feed_video_list_layout=0x7f030016;
        public static final int standard_news_feed_layout=0x7f030017;
        public static final int standard_news_feed_list_layout=0x7f030018;
        public static final int video_item=0x7f030019;
        public static final int video_layout=0x7f03001a;
        public static final int webview_layout=0x7f03001b;
    }
    public static final class id {
        public static final int adList=0x7f0a0033;
        public static final int banner=0x7f0a0017;
        public static final int btn_fetch=0x7f0a0035;
        public static final int cache_btn=0x7f0a000c;
        public static final int container=0x7f0a000b;
        public static final int content=0x7f0a000e;
        public static final int fetchAd=0x7f0a0032;
        public static final int float_view=0x7f0a0018;
        public static final int full_screen=0x7f0a0038;
        public static final int horizontal_interstitial=0x7f0a0012;
        public static final int horizontal_splash=0x7f0a0010;
        public static final int list_news_feed=0x7f0a0014;
        public static final int list_video=0x7f0a0016;
        public static final int load=0x7f0a002e;
        public static final int loadAd=0x7f0a0031;
        public static final int pause=0x7f0a0039;
        public static final int plaster_video=0x7f0a0015;
        public static final int play=0x7f0a003a;
        public static final int progress=0x7f0a0037;
        public static final int show=0x7f0a002d;
        public static final int show_btn=0x7f0a000d;
        public static final int show_float_ad=0x7f0a000a;
        public static final int single_news_feed=0x7f0a0013;
        public static final int splash_ad_container=0x7f0a0030;
        public static final int template_type=0x7f0a0034;
        public static final int vertical_interstitial=0x7f0a0011;
        public static final int vertical_splash=0x7f0a000f;
        public static final int video=0x7f0a0036;
        public static final int your_content=0x7f0a002f;
    }
    public static final class xml {
        public static final int file_paths=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050009;
    }
}
