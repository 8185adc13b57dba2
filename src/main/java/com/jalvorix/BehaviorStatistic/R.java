package com.jalvorix.BehaviorStatistic;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090125;
        public static final int activity_vertical_margin=0x7f090136;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200fe;
    }
    public static final class id {
        public static final int btnGenLog=0x7f0f0121;
        public static final int btnSendLog=0x7f0f0120;
    }
    public static final class layout {
        public static final int activity_main=0x7f04002c;
    }
    public static final class string {
        public static final int action_settings=0x7f08008d;
        public static final int app_name=0x7f08009b;
        public static final int coupon_error_info=0x7f0800e3;
        public static final int error_info=0x7f080103;
        public static final int hello_world=0x7f08013b;
    }
}
