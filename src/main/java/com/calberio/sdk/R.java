package com.calberio.sdk;

public final class R {

  private R() {
  }

  public static final class animator {

    private animator() {
    }

    public static final int anim_fade_in = 2130837504;
    public static final int anim_fade_out = 2130837505;
  }

  public static final class anim {

    private anim() {
    }

    public static final int anim_none = 2130771980;
    public static final int anim_slide_in_left = 2130771983;
    public static final int anim_slide_in_right = 2130771984;
    public static final int anim_slide_out_left = 2130771985;
    public static final int anim_slide_out_right = 2130771986;
  }

  public static final class id {

    private id() {
    }

    public static final int title = 2131363956;
  }

  public static final class integer {

    private integer() {
    }

    public static final int KEY_ADDRESS_VERSION = 2131427328;
  }

  public static final class string {

    private string() {
    }

    public static final int back = 2131951869;
    public static final int date_format_iso8601 = 2131952183;
    public static final int date_format_ymd = 2131952184;
    public static final int date_time_hour_format = 2131952186;
    public static final int distance_km = 2131952273;
    public static final int distance_m = 2131952274;
    public static final int error_network_not_connected = 2131952360;
    public static final int imagepicker_actions_camera = 2131952752;
    public static final int imagepicker_actions_cancel = 2131952753;
    public static final int imagepicker_actions_facebook = 2131952754;
    public static final int imagepicker_actions_gallery = 2131952755;
    public static final int imagepicker_gallery_title = 2131952756;
  }

  public static final class xml {

    private xml() {
    }

    public static final int provider_paths = 2132148227;
  }
}
