package com.calberio.tod;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_tad_shadow = 2131230978;
        public static final int ic_marker_departure = 2131231435;
        public static final int ic_passengers = 2131231599;
        public static final int ic_tad_calendar = 2131231820;
        public static final int ic_tad_clock = 2131231821;
        public static final int ic_tod_walk = 2131231828;

        private drawable() {
        }
    }

    public static final class integer {
        public static final int tod_max_passengers = 2131427481;

        private integer() {
        }
    }

    public static final class string {
        public static final int tod_alternatives_choose = 2131954688;
        public static final int tod_alternatives_see = 2131954689;
        public static final int tod_error_account_blocked = 2131954713;
        public static final int tod_error_booking_max_reached = 2131954714;
        public static final int tod_error_empty_date = 2131954715;
        public static final int tod_error_form_unavailable = 2131954716;
        public static final int tod_error_generic = 2131954717;
        public static final int tod_error_incompatible_stops = 2131954718;
        public static final int tod_error_invalid_dates = 2131954719;
        public static final int tod_error_no_results = 2131954720;
        public static final int tod_error_no_valid_subscription = 2131954721;
        public static final int tod_error_same_od = 2131954722;
        public static final int tod_error_title = 2131954723;
        public static final int tod_generic_error_title = 2131954725;
        public static final int tod_quote_departure_time = 2131954744;
        public static final int tod_quote_list_search_title = 2131954745;
        public static final int tod_quote_list_title = 2131954746;
        public static final int tod_quote_validate = 2131954747;
        public static final int tod_quote_validate_multiple = 2131954748;
        public static final int tod_results_alternatives = 2131954751;
        public static final int tod_search_form_datetime_departure = 2131954813;
        public static final int tod_search_from = 2131954814;
        public static final int tod_search_from_stop = 2131954815;
        public static final int tod_search_line_loading = 2131954816;
        public static final int tod_search_select_from = 2131954817;
        public static final int tod_search_select_from_address = 2131954818;
        public static final int tod_search_select_to = 2131954819;
        public static final int tod_search_select_to_address = 2131954820;
        public static final int tod_search_to = 2131954821;
        public static final int tod_search_to_destination = 2131954822;
        public static final int tod_search_to_stop = 2131954823;

        private string() {
        }
    }
}
