package com.calberio.menu;

public final class R {

    private R() {}

    public static final class array {
        public static final int settings_environment = 2130903097;
        public static final int settings_languages_codes = 2130903098;
        private array() {}
    }

    public static final class bool {
        public static final int settings_accessibility_around_me = 2131034330;
        public static final int settings_accessibility_show_reading_timetables = 2131034331;
        private bool() {}
    }

    public static final class color {
        public static final int divider_secondary_menu_item = 2131099843;
        public static final int text_primary_menu_item = 2131100798;
        private color() {}
    }

    public static final class drawable {
        public static final int bg_badge_network_color = 2131230926;
        public static final int bg_mask_menu_fragment = 2131230949;
        public static final int circle_black = 2131231010;
        public static final int ic_accessibility_settings = 2131231145;
        public static final int ic_account_circle = 2131231146;
        public static final int ic_alert_off = 2131231156;
        public static final int ic_alert_on = 2131231157;
        public static final int ic_around_me_off = 2131231162;
        public static final int ic_around_me_on = 2131231163;
        public static final int ic_bg_menu_bottom_logo = 2131231189;
        public static final int ic_booking_off = 2131231195;
        public static final int ic_booking_on = 2131231196;
        public static final int ic_bottom_alerts = 2131231197;
        public static final int ic_bottom_buy_etickets = 2131231201;
        public static final int ic_bottom_create_trip = 2131231202;
        public static final int ic_bottom_disruptions = 2131231203;
        public static final int ic_bottom_etickets = 2131231204;
        public static final int ic_bottom_home = 2131231205;
        public static final int ic_bottom_itinerary = 2131231206;
        public static final int ic_bottom_lines = 2131231207;
        public static final int ic_bottom_menu = 2131231208;
        public static final int ic_bottom_schedules = 2131231209;
        public static final int ic_bottom_trips = 2131231210;
        public static final int ic_buy_eticket_off = 2131231211;
        public static final int ic_buy_eticket_on = 2131231212;
        public static final int ic_cb_outline = 2131231224;
        public static final int ic_create_trip = 2131231253;
        public static final int ic_create_trip_on = 2131231254;
        public static final int ic_credit_card = 2131231255;
        public static final int ic_disruptions_off = 2131231290;
        public static final int ic_disruptions_on = 2131231291;
        public static final int ic_document = 2131231293;
        public static final int ic_eticket_off = 2131231308;
        public static final int ic_eticket_on = 2131231309;
        public static final int ic_event_black_24dp = 2131231314;
        public static final int ic_expenses = 2131231338;
        public static final int ic_expenses_off = 2131231339;
        public static final int ic_expenses_on = 2131231340;
        public static final int ic_fine_outline = 2131231355;
        public static final int ic_home_black_24dp = 2131231374;
        public static final int ic_home_off = 2131231377;
        public static final int ic_home_on = 2131231378;
        public static final int ic_icon_support_24dp = 2131231387;
        public static final int ic_languages = 2131231407;
        public static final int ic_menu_assistance = 2131231441;
        public static final int ic_menu_bike = 2131231442;
        public static final int ic_menu_bookings = 2131231443;
        public static final int ic_menu_carsharing = 2131231444;
        public static final int ic_menu_cgu = 2131231445;
        public static final int ic_menu_contact = 2131231446;
        public static final int ic_menu_contact_v2 = 2131231447;
        public static final int ic_menu_equipments_accessibility = 2131231448;
        public static final int ic_menu_fav = 2131231449;
        public static final int ic_menu_heart_outline = 2131231450;
        public static final int ic_menu_item_arrow = 2131231451;
        public static final int ic_menu_item_privacy = 2131231452;
        public static final int ic_menu_news = 2131231453;
        public static final int ic_menu_newsletters = 2131231454;
        public static final int ic_menu_off = 2131231455;
        public static final int ic_menu_on = 2131231456;
        public static final int ic_menu_options = 2131231457;
        public static final int ic_menu_options_v2 = 2131231458;
        public static final int ic_menu_plan = 2131231459;
        public static final int ic_menu_plan_v2 = 2131231460;
        public static final int ic_menu_profile_default = 2131231461;
        public static final int ic_menu_profile_default_background = 2131231462;
        public static final int ic_menu_report = 2131231463;
        public static final int ic_menu_services = 2131231465;
        public static final int ic_menu_services_v2 = 2131231466;
        public static final int ic_menu_time_sheet = 2131231468;
        public static final int ic_open_source_libraries = 2131231581;
        public static final int ic_orders_history = 2131231584;
        public static final int ic_other_services = 2131231585;
        public static final int ic_other_services_v2 = 2131231586;
        public static final int ic_personal_info = 2131231602;
        public static final int ic_plan_list_fill = 2131231615;
        public static final int ic_privacy = 2131231691;
        public static final int ic_ridesharing_fixed = 2131231725;
        public static final int ic_safety = 2131231766;
        public static final int ic_schedules_off = 2131231770;
        public static final int ic_schedules_on = 2131231771;
        public static final int ic_sepa = 2131231785;
        public static final int ic_tad_pmr = 2131231822;
        public static final int ic_ticket = 2131231825;
        public static final int ic_tod = 2131231826;
        public static final int ic_trips = 2131231838;
        public static final int ic_trips_on = 2131231839;
        public static final int ic_wallet = 2131231853;
        public static final int img_background_menu = 2131231880;
        public static final int img_menu_foreground = 2131231888;
        private drawable() {}
    }

    public static final class id {
        public static final int copyright = 2131362325;
        public static final int license_foot = 2131362933;
        public static final int license_head = 2131362934;
        public static final int license_link = 2131362935;
        public static final int link = 2131362960;
        public static final int nameContainer = 2131363137;
        public static final int recyclerView = 2131363480;
        public static final int recycler_view = 2131363482;
        public static final int title = 2131363956;
        public static final int url = 2131364081;
        private id() {}
    }

    public static final class integer {
        public static final int menu_configuration_version = 2131427432;
        private integer() {}
    }

    public static final class layout {
        public static final int features_settings_fragment = 2131558648;
        public static final int licenses_fragment = 2131558744;
        public static final int licenses_item = 2131558745;
        public static final int settings_fragment = 2131559077;
        public static final int settings_server_url_dialog = 2131559088;
        private layout() {}
    }

    public static final class string {
        public static final int langage = 2131952794;
        public static final int menu_item_access_rights = 2131953254;
        public static final int menu_item_accessibility_settings = 2131953255;
        public static final int menu_item_acknowlegments = 2131953256;
        public static final int menu_item_activity_tracking = 2131953257;
        public static final int menu_item_addresses = 2131953258;
        public static final int menu_item_assistance = 2131953259;
        public static final int menu_item_bank_accounts = 2131953260;
        public static final int menu_item_bike = 2131953261;
        public static final int menu_item_catalog = 2131953264;
        public static final int menu_item_cgvu = 2131953266;
        public static final int menu_item_create_route = 2131953268;
        public static final int menu_item_direct_debits = 2131953269;
        public static final int menu_item_disruption = 2131953270;
        public static final int menu_item_equipments_accessibility = 2131953271;
        public static final int menu_item_etickets = 2131953272;
        public static final int menu_item_feedback = 2131953275;
        public static final int menu_item_fine_regularization = 2131953277;
        public static final int menu_item_header_buy = 2131953278;
        public static final int menu_item_header_help = 2131953279;
        public static final int menu_item_header_legal_information = 2131953280;
        public static final int menu_item_header_mticket_traveler = 2131953281;
        public static final int menu_item_header_mticket_travelers = 2131953282;
        public static final int menu_item_header_my_mobility = 2131953283;
        public static final int menu_item_header_other = 2131953284;
        public static final int menu_item_header_profile = 2131953285;
        public static final int menu_item_header_settings = 2131953286;
        public static final int menu_item_header_sources_of_payment = 2131953287;
        public static final int menu_item_header_store_and_purchases = 2131953288;
        public static final int menu_item_header_travel = 2131953289;
        public static final int menu_item_help_us = 2131953290;
        public static final int menu_item_hotline = 2131953291;
        public static final int menu_item_itilnerary = 2131953292;
        public static final int menu_item_languages = 2131953294;
        public static final int menu_item_licenses = 2131953295;
        public static final int menu_item_marketplace_wallet = 2131953298;
        public static final int menu_item_my_account = 2131953299;
        public static final int menu_item_my_credit_card = 2131953300;
        public static final int menu_item_my_documents = 2131953301;
        public static final int menu_item_my_infos = 2131953302;
        public static final int menu_item_my_mobility_description = 2131953303;
        public static final int menu_item_my_mobility_title = 2131953304;
        public static final int menu_item_my_password = 2131953305;
        public static final int menu_item_my_phone = 2131953306;
        public static final int menu_item_my_space = 2131953307;
        public static final int menu_item_news = 2131953308;
        public static final int menu_item_newsletters = 2131953309;
        public static final int menu_item_onboarding = 2131953310;
        public static final int menu_item_open_payments = 2131953311;
        public static final int menu_item_open_source_libraries = 2131953312;
        public static final int menu_item_partners = 2131953313;
        public static final int menu_item_providers = 2131953317;
        public static final int menu_item_report = 2131953318;
        public static final int menu_item_settings = 2131953319;
        public static final int menu_item_ticketing = 2131953320;
        public static final int menu_item_ticketing_documents = 2131953321;
        public static final int menu_item_ticketing_profiles = 2131953323;
        public static final int menu_item_timesheet = 2131953324;
        public static final int menu_item_tpmr_booking = 2131953325;
        public static final int menu_item_transport_on_demand = 2131953326;
        public static final int nav_news = 2131953594;
        public static final int pref_description_for_disabled_proximities = 2131953840;
        public static final int pref_description_for_disabled_schedules = 2131953841;
        public static final int pref_display_accessibilities = 2131953842;
        public static final int pref_display_accessibilities_summary = 2131953843;
        public static final int pref_display_only_accessibility_aroundme = 2131953845;
        public static final int pref_display_only_accessibility_schedules = 2131953846;
        public static final int settings_general = 2131954395;
        public static final int settings_language_app_restart_dialog_message = 2131954396;
        public static final int settings_loading_language = 2131954397;
        public static final int support_phone_number = 2131954583;
        private string() {}
    }

    public static final class style {
        public static final int MenuItemTitle = 2132017552;
        private style() {}
    }
}
