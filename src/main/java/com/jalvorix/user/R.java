package com.jalvorix.user;

public final class R {
    public static final class string {
        public static final int action_settings = 2131230861;
        public static final int app_name = 2131230875;
        public static final int coupon_error_info = 2131230947;
        public static final int error_info = 2131230979;
        public static final int hello_world = 2131231035;
    }

    public static final class layout {
        public static final int activity_main = 2130968620;
    }

    public static final class drawable {
        public static final int big_bubble_duobao = 2130837608;
        public static final int ic_launcher = 2130837758;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296549;
        public static final int activity_vertical_margin = 2131296566;
    }
}
