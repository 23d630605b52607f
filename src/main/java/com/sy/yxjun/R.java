package com.sy.yxjun;

public final class R {
    public static final class xml {
        public static final int network_security_config = 0x7f050000;
        public static final int provider_file = 0x7f050001;
    }
    public static final class string {
        public static final int app_name = 0x7f040000;
        public static final int demo_name = 0x7f040001;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int item_share = 0x7f030001;
    }
    public static final class id {
        public static final int add_share = 0x7f020000;
        public static final int app_config = 0x7f020001;
        public static final int btn_delete = 0x7f020002;
        public static final int btn_share = 0x7f020003;
        public static final int change_account = 0x7f020004;
        public static final int et_img_id = 0x7f020005;
        public static final int login = 0x7f020006;
        public static final int lv_share = 0x7f020007;
        public static final int open_external_web = 0x7f020008;
        public static final int pay = 0x7f020009;
        public static final int quit = 0x7f02000a;
        public static final int role_report = 0x7f02000b;
    }
    public static final class drawable {
        public static final int sy37_sdk_launcher = 0x7f010000;
    }
}
