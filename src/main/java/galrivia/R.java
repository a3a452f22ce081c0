package galrivia;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int done = 0x7f0f0029;
        public static int go = 0x7f0f003f;
        public static int next = 0x7f0f00d3;
        public static int search = 0x7f0f00d9;
        public static int send = 0x7f0f00db;
    }

}
