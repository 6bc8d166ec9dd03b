package com.pelvarix.blackjack21.resources;

public final class R {

    public static final class drawable {
        public static final int ic_stat_ic_notification = 2131099783;
    }

    public static final class color {
        public static final int blue_grey_500 = 2130968607;
        public static final int blue_grey_600 = 2130968608;
        public static final int blue_grey_700 = 2130968609;
        public static final int blue_grey_800 = 2130968610;
        public static final int blue_grey_900 = 2130968611;
        public static final int colorAccent = 2130968624;
        public static final int colorPrimary = 2130968625;
        public static final int colorPrimaryDark = 2130968626;
    }
}
