package com.jaldaza;

public final class R {
    public static final class drawable {
        public static final int largeicon=0x7f0200c8;
        public static final int pw_notification=0x7f0200d9;
        public static final int smallicon=0x7f0200dd;
    }
}
