package com.calberio.search;

public final class R {

    public static final class anim {
        public static final int fragment_close_exit = 2130772013;

        private anim() {
        }
    }

    public static final class bool {
        public static final int can_delete_history_item = 2131034137;
        public static final int can_edit_favorite_item = 2131034138;
        public static final int has_numbered_favorites = 2131034234;
        public static final int has_remote_history = 2131034240;
        public static final int has_user_position = 2131034250;

        private bool() {
        }
    }

    public static final class color {
        public static final int grey_850 = 2131099895;
        public static final int search_input_color = 2131100749;
        public static final int search_input_color_semi = 2131100750;
        public static final int search_item_description_text = 2131100751;
        public static final int search_item_header_text = 2131100752;
        public static final int search_item_title_text = 2131100753;

        private color() {
        }
    }

    public static final class dimen {
        public static final int searchCardViewBottomMargin = 2131166172;
        public static final int searchCardViewTopMargin = 2131166173;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_fav_home = 2131231343;
        public static final int ic_fav_star = 2131231348;
        public static final int ic_fav_work = 2131231351;
        public static final int ic_ring_grey = 2131231728;
        public static final int ic_search_address_white_24dp = 2131231773;
        public static final int ic_search_city = 2131231775;
        public static final int ic_search_company = 2131231776;
        public static final int ic_search_place_map = 2131231778;
        public static final int ic_search_site = 2131231779;
        public static final int ic_sentiment_very_dissatisfied_black_24dp = 2131231784;
        public static final int ic_stop_area_white_24dp = 2131231809;
        public static final int search_cursor_color = 2131232023;

        private drawable() {
        }
    }

    public static final class id {
        public static final int backButton = 2131361992;
        public static final int clearButton = 2131362199;
        public static final int constraint_container = 2131362286;
        public static final int description = 2131362399;
        public static final int divider = 2131362469;
        public static final int editText = 2131362505;
        public static final int errorImage = 2131362547;
        public static final int errorLayout = 2131362549;
        public static final int errorRetryButton = 2131362551;
        public static final int errorTextView = 2131362554;
        public static final int icon = 2131362767;
        public static final int locateMe = 2131362986;
        public static final int map = 2131363006;
        public static final int map_center_point = 2131363010;
        public static final int message = 2131363063;
        public static final int modes = 2131363089;
        public static final int more = 2131363102;
        public static final int progress = 2131363427;
        public static final int rootView = 2131363540;
        public static final int root_view = 2131363541;
        public static final int scope = 2131363562;
        public static final int searchBackground = 2131363572;
        public static final int searchCardView = 2131363574;
        public static final int searchContainer = 2131363575;
        public static final int searchEditText = 2131363576;
        public static final int searchRecyclerView = 2131363580;
        public static final int title = 2131363956;
        public static final int toolbarTitle = 2131363983;
        public static final int validatePlace = 2131364111;

        private id() {
        }
    }

    public static final class integer {
        public static final int numbered_favorites_max_value = 2131427459;
        public static final int numbered_favorites_min_value = 2131427460;

        private integer() {
        }
    }

    public static final class layout {
        public static final int dialog_edit_text = 2131558587;
        public static final int search_activity = 2131559061;
        public static final int search_item_header = 2131559062;
        public static final int search_item_no_results = 2131559063;
        public static final int search_item_place = 2131559064;
        public static final int search_item_search_map = 2131559065;
        public static final int search_item_user_position = 2131559066;

        private layout() {
        }
    }

    public static final class string {
        public static final int add_to_favorite = 2131951775;
        public static final int delete = 2131952198;
        public static final int delete_from_favorites = 2131952201;
        public static final int error_same_origin_destination = 2131952405;
        public static final int search = 2131954313;
        public static final int search_map_button = 2131954325;
        public static final int search_no_result_header = 2131954327;
        public static final int search_no_result_message = 2131954328;
        public static final int search_on_map = 2131954329;
        public static final int search_order = 2131954330;
        public static final int search_too_many_favorites = 2131954337;

        private string() {
        }
    }

    public static final class style {
        public static final int SearchTheme = 2132017644;

        private style() {
        }
    }

    private R() {
    }
}
