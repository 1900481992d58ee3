package com.ue.ad.lib;

public final class R {

    public static final class drawable {

        public static final int sp_background = 2131165454;

        private drawable() {
        }
    }

    public static final class id {

        public static final int slogan = 2131231064;
        public static final int slogan_icon = 2131231065;
        public static final int slogan_title = 2131231066;

        public static final int sp_background = 2131231067;

        public static final int splash_ad_view = 2131231069;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_splash = 2131361820;

        private layout() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131623939;

        private xml() {
        }
    }
}
