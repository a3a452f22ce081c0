package tobid;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int btn_bg_creative = 0x7f070060;
        public static int sig_logo = 0x7f070231;
        public static int spinner_bg = 0x7f070234;
        public static int tt_dislike = 0x7f070255;
    }

    public static final class id {
        private id() {
        }

        public static int ad_info_container = 0x7f080044;
        public static int app_logo = 0x7f08004f;
        public static int btn_cta = 0x7f080070;
        public static int btn_pause = 0x7f080071;
        public static int btn_play = 0x7f080072;
        public static int btn_stop = 0x7f080073;
        public static int channel_ad_choice = 0x7f080082;
        public static int channel_ad_logo = 0x7f080083;
        public static int custom_container = 0x7f08009f;
        public static int img_1 = 0x7f0800f3;
        public static int img_2 = 0x7f0800f4;
        public static int img_3 = 0x7f0800f5;
        public static int img_logo = 0x7f0800f6;
        public static int img_poster = 0x7f0800f7;
        public static int iv_dislike = 0x7f080101;
        public static int logo_area = 0x7f08036e;
        public static int media_layout = 0x7f08044d;
        public static int native_3img_ad_container = 0x7f080474;
        public static int splash_container = 0x7f08050f;
        public static int text_desc = 0x7f080542;
        public static int text_title = 0x7f080546;
        public static int video_btn_container = 0x7f0805b7;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_splash = 0x7f0b001d;
        public static int native_ad_item_normal = 0x7f0b012c;
        public static int native_ad_item_small = 0x7f0b012d;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0c0000;
        public static int sigmob_logo = 0x7f0c0003;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7f10000a;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 0x7f120000;
        public static int gdt_file_path = 0x7f120001;
        public static int klevin_provider_paths = 0x7f120002;
        public static int mb_provider_paths = 0x7f120004;
        public static int network_security_config = 0x7f120005;
        public static int sigmob_provider_paths = 0x7f120006;
        public static int toutiao = 0x7f12000c;
    }
}
