package identity;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bgwhite = 0x7f07005f;
        public static int clock_btn_yellow = 0x7f070069;
        public static int close = 0x7f07006a;
        public static int close1 = 0x7f07006b;
        public static int edit = 0x7f070075;
    }

    public static final class id {
        private id() {
        }

        public static int addiction_content = 0x7f080046;
        public static int addiction_title = 0x7f080047;
        public static int agreetips = 0x7f080048;
        public static int cbagree = 0x7f08007c;
        public static int close = 0x7f080091;
        public static int etid = 0x7f0800cf;
        public static int etname = 0x7f0800d0;
        public static int ok_btn = 0x7f080482;
        public static int sure = 0x7f080528;
        public static int tv_prompt = 0x7f0805ab;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_addiction = 0x7f0b0030;
        public static int dialog_identity = 0x7f0b0032;
        public static int dialog_timeout = 0x7f0b0033;
    }

    public static final class string {
        private string() {
        }

        public static int agreetips = 0x7f0f001b;
    }

    public static final class style {
        private style() {
        }

        public static int Translucent_NoTitle = 0x7f100224;
        public static int native_insert_dialog = 0x7f100304;
    }
}
