package com.elrizo.game;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f0b009e;
        public static final int AppTheme=0x7f0b009f;
    }
    public static final class string {
        public static final int app_misconfigured=0x7f0700d7;
        public static final int app_name=0x7f0700d8;
        public static final int gamehelper_app_misconfigured=0x7f0700df;
        public static final int gamehelper_license_failed=0x7f0700e0;
        public static final int gamehelper_sign_in_failed=0x7f0700e1;
        public static final int gamehelper_unknown_error=0x7f0700e2;
        public static final int license_failed=0x7f0700e4;
        public static final int sign_in_failed=0x7f0700e6;
        public static final int unknown_error=0x7f0700e9;
    }
}
