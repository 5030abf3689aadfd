package com.facebook.ads;

public final class R
{
  private R() {}
  
  public static final class attr
  {
    public static final int adSize = 2130968613;
    public static final int adSizes = 2130968614;
    public static final int adUnitId = 2130968615;
    public static final int fastScrollEnabled = 2130968771;
    public static final int fastScrollHorizontalThumbDrawable = 2130968772;
    public static final int fastScrollHorizontalTrackDrawable = 2130968773;
    public static final int fastScrollVerticalThumbDrawable = 2130968774;
    public static final int fastScrollVerticalTrackDrawable = 2130968775;
    public static final int font = 2130968777;
    public static final int fontProviderAuthority = 2130968780;
    public static final int fontProviderCerts = 2130968781;
    public static final int fontProviderFetchStrategy = 2130968782;
    public static final int fontProviderFetchTimeout = 2130968783;
    public static final int fontProviderPackage = 2130968784;
    public static final int fontProviderQuery = 2130968785;
    public static final int fontStyle = 2130968786;
    public static final int fontWeight = 2130968787;
    public static final int layoutManager = 2130968822;
    public static final int reverseLayout = 2130968995;
    public static final int spanCount = 2130969034;
    public static final int stackFromEnd = 2130969049;
    
    private attr() {}
  }
  
  public static final class bool
  {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    
    private bool() {}
  }
  
  public static final class color
  {
    public static final int notification_action_color_filter = 2131099734;
    public static final int notification_icon_bg_color = 2131099735;
    public static final int notification_material_background_media_default_color = 2131099736;
    public static final int primary_text_default_material_dark = 2131099742;
    public static final int ripple_material_light = 2131099748;
    public static final int secondary_text_default_material_dark = 2131099750;
    public static final int secondary_text_default_material_light = 2131099751;
    
    private color() {}
  }
  
  public static final class dimen
  {
    public static final int compat_button_inset_horizontal_material = 2131165261;
    public static final int compat_button_inset_vertical_material = 2131165262;
    public static final int compat_button_padding_horizontal_material = 2131165263;
    public static final int compat_button_padding_vertical_material = 2131165264;
    public static final int compat_control_corner_material = 2131165265;
    public static final int fastscroll_default_thickness = 2131165310;
    public static final int fastscroll_margin = 2131165311;
    public static final int fastscroll_minimum_range = 2131165312;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165323;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165324;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165325;
    public static final int notification_action_icon_size = 2131165338;
    public static final int notification_action_text_size = 2131165339;
    public static final int notification_big_circle_margin = 2131165340;
    public static final int notification_content_margin_start = 2131165341;
    public static final int notification_large_icon_height = 2131165342;
    public static final int notification_large_icon_width = 2131165343;
    public static final int notification_main_column_padding_top = 2131165344;
    public static final int notification_media_narrow_margin = 2131165345;
    public static final int notification_right_icon_size = 2131165346;
    public static final int notification_right_side_padding_top = 2131165347;
    public static final int notification_small_icon_background_padding = 2131165348;
    public static final int notification_small_icon_size_as_large = 2131165349;
    public static final int notification_subtext_size = 2131165350;
    public static final int notification_top_pad = 2131165351;
    public static final int notification_top_pad_large_text = 2131165352;
    
    private dimen() {}
  }
  
  public static final class drawable
  {
    public static final int notification_action_background = 2131230933;
    public static final int notification_bg = 2131230934;
    public static final int notification_bg_low = 2131230935;
    public static final int notification_bg_low_normal = 2131230936;
    public static final int notification_bg_low_pressed = 2131230937;
    public static final int notification_bg_normal = 2131230938;
    public static final int notification_bg_normal_pressed = 2131230939;
    public static final int notification_icon_background = 2131230940;
    public static final int notification_template_icon_bg = 2131230941;
    public static final int notification_template_icon_low_bg = 2131230942;
    public static final int notification_tile_bg = 2131230943;
    public static final int notify_panel_notification_icon_bg = 2131230944;
    
    private drawable() {}
  }
  
  public static final class id
  {
    public static final int action0 = 2131296300;
    public static final int action_container = 2131296308;
    public static final int action_divider = 2131296310;
    public static final int action_image = 2131296311;
    public static final int action_text = 2131296317;
    public static final int actions = 2131296318;
    public static final int async = 2131296329;
    public static final int auto = 2131296330;
    public static final int blocking = 2131296336;
    public static final int cancel_action = 2131296344;
    public static final int center = 2131296346;
    public static final int chronometer = 2131296353;
    public static final int end_padder = 2131296389;
    public static final int forever = 2131296435;
    public static final int icon = 2131296447;
    public static final int icon_group = 2131296448;
    public static final int info = 2131296467;
    public static final int italic = 2131296469;
    public static final int item_touch_helper_previous_elevation = 2131296470;
    public static final int line1 = 2131296477;
    public static final int line3 = 2131296478;
    public static final int media_actions = 2131296491;
    public static final int none = 2131296509;
    public static final int normal = 2131296510;
    public static final int notification_background = 2131296511;
    public static final int notification_main_column = 2131296512;
    public static final int notification_main_column_container = 2131296513;
    public static final int progressBar = 2131296522;
    public static final int radio = 2131296525;
    public static final int right_icon = 2131296531;
    public static final int right_side = 2131296532;
    public static final int standard = 2131296576;
    public static final int status_bar_latest_event_content = 2131296578;
    public static final int text = 2131296586;
    public static final int text2 = 2131296587;
    public static final int time = 2131296596;
    public static final int title = 2131296597;
    public static final int toolbar = 2131296601;
    public static final int wrap_content = 2131296642;
    
    private id() {}
  }
  
  public static final class integer
  {
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int google_play_services_version = 2131361799;
    public static final int status_bar_notification_info_maxnum = 2131361802;
    
    private integer() {}
  }
  
  public static final class layout
  {
    public static final int notification_action = 2131427444;
    public static final int notification_action_tombstone = 2131427445;
    public static final int notification_media_action = 2131427446;
    public static final int notification_media_cancel_action = 2131427447;
    public static final int notification_template_big_media = 2131427448;
    public static final int notification_template_big_media_custom = 2131427449;
    public static final int notification_template_big_media_narrow = 2131427450;
    public static final int notification_template_big_media_narrow_custom = 2131427451;
    public static final int notification_template_custom_big = 2131427452;
    public static final int notification_template_icon_group = 2131427453;
    public static final int notification_template_lines_media = 2131427454;
    public static final int notification_template_media = 2131427455;
    public static final int notification_template_media_custom = 2131427456;
    public static final int notification_template_part_chronometer = 2131427457;
    public static final int notification_template_part_time = 2131427458;
    
    private layout() {}
  }
  
  public static final class string
  {
    public static final int common_google_play_services_unknown_issue = 2131623973;
    public static final int status_bar_notification_info_overflow = 2131624038;
    
    private string() {}
  }
  
  public static final class style
  {
    public static final int TextAppearance_Compat_Notification = 2131689741;
    public static final int TextAppearance_Compat_Notification_Info = 2131689742;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131689743;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131689744;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689745;
    public static final int TextAppearance_Compat_Notification_Media = 2131689746;
    public static final int TextAppearance_Compat_Notification_Time = 2131689747;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131689748;
    public static final int TextAppearance_Compat_Notification_Title = 2131689749;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131689750;
    public static final int Theme_IAPTheme = 2131689788;
    public static final int Widget_Compat_NotificationActionContainer = 2131689870;
    public static final int Widget_Compat_NotificationActionText = 2131689871;
    
    private style() {}
  }
  
  public static final class styleable
  {
    public static final int[] AdsAttrs = { 2130968613, 2130968614, 2130968615 };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] FontFamily = { 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785 };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = { 2130968777, 2130968786, 2130968787 };
    public static final int FontFamilyFont_font = 0;
    public static final int FontFamilyFont_fontStyle = 1;
    public static final int FontFamilyFont_fontWeight = 2;
    public static final int[] RecyclerView = { 16842948, 16842993, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968822, 2130968995, 2130969034, 2130969049 };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
    
    private styleable() {}
  }
}
