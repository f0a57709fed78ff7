package com.is.android.favorites;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int ic_fav_home = 2131231343;
        public static final int ic_fav_star = 2131231348;
        public static final int ic_fav_work = 2131231351;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131951797;
    }
}
