package fr.nornetor.core;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int gv_bike_sharing_system_default_name = 2131952593;
        public static final int gv_itinerary_bike_profile_beginner = 2131952594;
        public static final int gv_itinerary_bike_profile_expert = 2131952595;
        public static final int gv_itinerary_bike_profile_median = 2131952596;
        public static final int gv_itinerary_bike_type_regular = 2131952597;
        public static final int gv_itinerary_bike_type_shared = 2131952598;
        public static final int gv_itinerary_instruction_cardinal_direction_east = 2131952599;
        public static final int gv_itinerary_instruction_cardinal_direction_north = 2131952600;
        public static final int gv_itinerary_instruction_cardinal_direction_north_east = 2131952601;
        public static final int gv_itinerary_instruction_cardinal_direction_north_west = 2131952602;
        public static final int gv_itinerary_instruction_cardinal_direction_south = 2131952603;
        public static final int gv_itinerary_instruction_cardinal_direction_south_east = 2131952604;
        public static final int gv_itinerary_instruction_cardinal_direction_south_west = 2131952605;
        public static final int gv_itinerary_instruction_cardinal_direction_west = 2131952606;
        public static final int gv_itinerary_instruction_road_type_bus = 2131952607;
        public static final int gv_itinerary_instruction_road_type_cycleway = 2131952608;
        public static final int gv_itinerary_instruction_road_type_ferry = 2131952609;
        public static final int gv_itinerary_instruction_road_type_footway = 2131952610;
        public static final int gv_itinerary_instruction_road_type_greenway = 2131952611;
        public static final int gv_itinerary_instruction_road_type_lane = 2131952612;
        public static final int gv_itinerary_instruction_road_type_livingstreet = 2131952613;
        public static final int gv_itinerary_instruction_road_type_opposite = 2131952614;
        public static final int gv_itinerary_instruction_road_type_pedestrians = 2131952615;
        public static final int gv_itinerary_instruction_road_type_primary = 2131952616;
        public static final int gv_itinerary_instruction_road_type_steps = 2131952617;
        public static final int gv_itinerary_instruction_road_type_tertiary = 2131952618;
        public static final int gv_itinerary_type_bis = 2131952619;
        public static final int gv_itinerary_type_direct = 2131952620;
        public static final int gv_itinerary_type_faster = 2131952621;
        public static final int gv_itinerary_type_recommended = 2131952622;
        public static final int gv_itinerary_type_ride = 2131952623;
        public static final int gv_itinerary_type_safer = 2131952624;
        public static final int gv_itinerary_type_visit = 2131952625;
        public static final int gv_navigation_crossing = 2131952626;
        public static final int gv_navigation_elevator = 2131952627;
        public static final int gv_navigation_enter_against_allowed_direction = 2131952628;
        public static final int gv_navigation_go_straight = 2131952629;
        public static final int gv_navigation_on = 2131952630;
        public static final int gv_navigation_public_transport_leave = 2131952631;
        public static final int gv_navigation_public_transport_take = 2131952632;
        public static final int gv_navigation_reach_via_location = 2131952633;
        public static final int gv_navigation_reached_destination = 2131952634;
        public static final int gv_navigation_reached_destination_next_itinerary = 2131952635;
        public static final int gv_navigation_reached_destination_station = 2131952636;
        public static final int gv_navigation_shared_bike_drop = 2131952637;
        public static final int gv_navigation_shared_bike_take = 2131952638;
        public static final int gv_navigation_straight_forward = 2131952639;
        public static final int gv_navigation_take_orientation = 2131952640;
        public static final int gv_navigation_turn_left = 2131952641;
        public static final int gv_navigation_turn_right = 2131952642;
        public static final int gv_navigation_turn_sharp_left = 2131952643;
        public static final int gv_navigation_turn_sharp_right = 2131952644;
        public static final int gv_navigation_turn_slight_left = 2131952645;
        public static final int gv_navigation_turn_slight_right = 2131952646;
        public static final int gv_navigation_u_turn = 2131952647;
        public static final int gv_navigation_unknown_direction = 2131952648;

        private string() {
        }
    }

    public static final class plurals {
        public static final int gv_navigation_round_about_exit = 2131820564;

        private plurals() {
        }
    }

    public static final class drawable {
        public static final int gv_ic_bike_profile_beginner = 2131231092;
        public static final int gv_ic_bike_profile_expert = 2131231093;
        public static final int gv_ic_bike_profile_median = 2131231094;
        public static final int gv_ic_biketype_regular = 2131231095;
        public static final int gv_ic_biketype_shared = 2131231096;
        public static final int gv_ic_instruction_type_arrow_go_straight = 2131231097;
        public static final int gv_ic_instruction_type_arrow_go_straight_notif = 2131231098;
        public static final int gv_ic_instruction_type_arrow_go_straight_notif_watch = 2131231099;
        public static final int gv_ic_instruction_type_arrow_left = 2131231100;
        public static final int gv_ic_instruction_type_arrow_left_light = 2131231101;
        public static final int gv_ic_instruction_type_arrow_left_light_notif = 2131231102;
        public static final int gv_ic_instruction_type_arrow_left_light_notif_watch = 2131231103;
        public static final int gv_ic_instruction_type_arrow_left_notif = 2131231104;
        public static final int gv_ic_instruction_type_arrow_left_notif_watch = 2131231105;
        public static final int gv_ic_instruction_type_arrow_left_sharp = 2131231106;
        public static final int gv_ic_instruction_type_arrow_left_sharp_notif = 2131231107;
        public static final int gv_ic_instruction_type_arrow_left_sharp_notif_watch = 2131231108;
        public static final int gv_ic_instruction_type_arrow_right = 2131231109;
        public static final int gv_ic_instruction_type_arrow_right_light = 2131231110;
        public static final int gv_ic_instruction_type_arrow_right_light_notif = 2131231111;
        public static final int gv_ic_instruction_type_arrow_right_light_notif_watch = 2131231112;
        public static final int gv_ic_instruction_type_arrow_right_notif = 2131231113;
        public static final int gv_ic_instruction_type_arrow_right_notif_watch = 2131231114;
        public static final int gv_ic_instruction_type_arrow_right_sharp = 2131231115;
        public static final int gv_ic_instruction_type_arrow_right_sharp_notif = 2131231116;
        public static final int gv_ic_instruction_type_arrow_right_sharp_notif_watch = 2131231117;
        public static final int gv_ic_instruction_type_arrow_roundabout = 2131231118;
        public static final int gv_ic_instruction_type_arrow_roundabout_notif = 2131231119;
        public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch = 2131231120;
        public static final int gv_ic_instruction_type_arrow_uturn = 2131231121;
        public static final int gv_ic_instruction_type_arrow_uturn_notif = 2131231122;
        public static final int gv_ic_instruction_type_arrow_uturn_notif_watch = 2131231123;
        public static final int gv_ic_itinerary_arrival = 2131231124;
        public static final int gv_ic_itinerary_departure = 2131231125;
        public static final int gv_ic_road_type_bike = 2131231126;
        public static final int gv_ic_road_type_cycleway = 2131231127;
        public static final int gv_ic_road_type_ferry = 2131231128;
        public static final int gv_ic_road_type_greenway = 2131231129;
        public static final int gv_ic_road_type_lane = 2131231130;
        public static final int gv_ic_road_type_livingstreet = 2131231131;
        public static final int gv_ic_road_type_opposite = 2131231132;
        public static final int gv_ic_road_type_pedestrian = 2131231133;
        public static final int gv_ic_road_type_residential = 2131231134;
        public static final int gv_ic_road_type_shared_with_bus = 2131231135;
        public static final int gv_ic_road_type_shared_with_cars = 2131231136;
        public static final int gv_ic_road_type_shared_with_cars_dangerous = 2131231137;
        public static final int gv_ic_road_type_steps = 2131231138;
        public static final int gv_ic_road_type_zone30 = 2131231139;
        public static final int gv_shape_transparent = 2131231140;

        private drawable() {
        }
    }
}
