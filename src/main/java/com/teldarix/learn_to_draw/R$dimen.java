/*
 * Maps each named dimension resource to the int handle the Android resource system uses for it, so
 * Java code can ask for a size, padding, radius, text size or alpha by name instead of by raw
 * number. The class holds only public static final int fields, with no methods and no state that
 * changes. Callers read a field and pass the value to a platform lookup, which returns the actual
 * measure for the current device configuration. Fields are listed alphabetically by name, and that
 * order says nothing about their values, which are scattered across one numeric block.
 */
package com.teldarix.learn_to_draw;

/**
 * Declared final with only static members, so it cannot be subclassed and an instance would hold
 * nothing. The $ is an ordinary identifier character in Java, so code names this class as R$dimen.
 */
public final class R$dimen {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE. Here 0x7f09003a splits into
     * package byte 0x7f, type byte 0x09 and entry 0x003a, which is 58. Every field in this class
     * shares the 0x7f09 prefix, so only the low 16 bits tell the fields apart.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f09003a;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f09003b;
    /**
     * Because these are constant expressions, javac copies the number into every class that reads
     * the field. If a value here changes, classes compiled against the old number keep that old
     * number until they are rebuilt too.
     */
    public static final int abc_action_bar_default_height_material = 0x7f090001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f09003c;
    public static final int abc_action_bar_default_padding_start_material = 0x7f09003d;
    public static final int abc_action_bar_elevation_material = 0x7f090044;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090045;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f090046;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f090047;
    public static final int abc_action_bar_progress_bar_size = 0x7f090002;
    public static final int abc_action_bar_stacked_max_height = 0x7f090048;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f090049;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09004a;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f09004b;
    public static final int abc_action_button_min_height_material = 0x7f09004c;
    public static final int abc_action_button_min_width_material = 0x7f09004d;
    public static final int abc_action_button_min_width_overflow_material = 0x7f09004e;
    /**
     * This field holds the lowest entry, 0x0000, despite its place in the alphabetical list, which
     * shows the numbering does not follow name order. Renumbering fields to match their names
     * would change which resource each name reaches.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f09004f;
    public static final int abc_button_inset_vertical_material = 0x7f090050;
    public static final int abc_button_padding_horizontal_material = 0x7f090051;
    public static final int abc_button_padding_vertical_material = 0x7f090052;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f090053;
    public static final int abc_config_prefDialogWidth = 0x7f090005;
    public static final int abc_control_corner_material = 0x7f090054;
    public static final int abc_control_inset_material = 0x7f090055;
    public static final int abc_control_padding_material = 0x7f090056;
    public static final int abc_dialog_fixed_height_major = 0x7f090006;
    public static final int abc_dialog_fixed_height_minor = 0x7f090007;
    public static final int abc_dialog_fixed_width_major = 0x7f090008;
    public static final int abc_dialog_fixed_width_minor = 0x7f090009;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f090057;
    public static final int abc_dialog_min_width_major = 0x7f09000a;
    public static final int abc_dialog_min_width_minor = 0x7f09000b;
    public static final int abc_dialog_padding_material = 0x7f090058;
    public static final int abc_dialog_padding_top_material = 0x7f090059;
    /**
     * Compare this with disabled_alpha_material_dark further down. The names differ only by
     * prefix, but their values differ (entry 0x5a against 0x9a), so they reach separate resources
     * and cannot stand in for each other.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f09005a;
    public static final int abc_disabled_alpha_material_light = 0x7f09005b;
    public static final int abc_dropdownitem_icon_width = 0x7f09005c;
    public static final int abc_dropdownitem_text_padding_left = 0x7f09005d;
    public static final int abc_dropdownitem_text_padding_right = 0x7f09005e;
    public static final int abc_edit_text_inset_bottom_material = 0x7f09005f;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f090060;
    public static final int abc_edit_text_inset_top_material = 0x7f090061;
    public static final int abc_floating_window_z = 0x7f090062;
    public static final int abc_list_item_padding_horizontal_material = 0x7f090063;
    public static final int abc_panel_menu_list_width = 0x7f090064;
    public static final int abc_progress_bar_height_material = 0x7f090065;
    public static final int abc_search_view_preferred_height = 0x7f090066;
    public static final int abc_search_view_preferred_width = 0x7f090067;
    public static final int abc_seekbar_track_background_height_material = 0x7f090068;
    public static final int abc_seekbar_track_progress_height_material = 0x7f090069;
    public static final int abc_select_dialog_padding_start_material = 0x7f09006a;
    /**
     * Any field here can serve as a case label in a switch over a resource ID, because each is a
     * static final int with a constant initializer.
     */
    public static final int abc_switch_padding = 0x7f09003f;
    public static final int abc_text_size_body_1_material = 0x7f09006b;
    public static final int abc_text_size_body_2_material = 0x7f09006c;
    public static final int abc_text_size_button_material = 0x7f09006d;
    public static final int abc_text_size_caption_material = 0x7f09006e;
    public static final int abc_text_size_display_1_material = 0x7f09006f;
    public static final int abc_text_size_display_2_material = 0x7f090070;
    public static final int abc_text_size_display_3_material = 0x7f090071;
    public static final int abc_text_size_display_4_material = 0x7f090072;
    public static final int abc_text_size_headline_material = 0x7f090073;
    public static final int abc_text_size_large_material = 0x7f090074;
    public static final int abc_text_size_medium_material = 0x7f090075;
    public static final int abc_text_size_menu_header_material = 0x7f090076;
    public static final int abc_text_size_menu_material = 0x7f090077;
    public static final int abc_text_size_small_material = 0x7f090078;
    public static final int abc_text_size_subhead_material = 0x7f090079;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;
    public static final int abc_text_size_title_material = 0x7f09007a;
    public static final int abc_text_size_title_material_toolbar = 0x7f090004;
    /**
     * The three adv_height fields are separate IDs (entries 0x7b, 0x7c and 0x7d). Picking one of
     * them is therefore a choice made in the calling code, since each name reaches its own
     * resource.
     */
    public static final int adv_height = 0x7f09007b;
    public static final int adv_height_sw400 = 0x7f09007c;
    public static final int adv_height_sw720 = 0x7f09007d;
    /**
     * Height and width are separate entries, 0x0c and 0x0d, so code that needs both must look up
     * each one. The higher ID belongs to width even though height sorts first.
     */
    public static final int board_height = 0x7f09000c;
    public static final int board_width = 0x7f09000d;
    public static final int cardview_compat_inset_shadow = 0x7f09007e;
    public static final int cardview_default_elevation = 0x7f09007f;
    public static final int cardview_default_radius = 0x7f090080;
    /**
     * The com_facebook_ group is contiguous: 23 fields on entries 0x81 through 0x97, in the same
     * order as their names. A new field inserted into this group by name would not keep that match
     * between name order and value order.
     */
    public static final int com_facebook_auth_dialog_corner_radius = 0x7f090081;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 0x7f090082;
    public static final int com_facebook_button_corner_radius = 0x7f090083;
    public static final int com_facebook_button_login_corner_radius = 0x7f090084;
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f090085;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f090086;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f090087;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f090088;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f090089;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f09008a;
    public static final int com_facebook_likeview_edge_padding = 0x7f09008b;
    public static final int com_facebook_likeview_internal_padding = 0x7f09008c;
    public static final int com_facebook_likeview_text_size = 0x7f09008d;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f09008e;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f09008f;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f090090;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f090091;
    public static final int com_facebook_share_button_padding_bottom = 0x7f090092;
    public static final int com_facebook_share_button_padding_left = 0x7f090093;
    public static final int com_facebook_share_button_padding_right = 0x7f090094;
    public static final int com_facebook_share_button_padding_top = 0x7f090095;
    public static final int com_facebook_share_button_text_size = 0x7f090096;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f090097;
    public static final int dialog_ad_height = 0x7f09000e;
    public static final int dialog_margin = 0x7f09000f;
    public static final int dialog_width = 0x7f090010;
    /**
     * The dimen_ fields carry a unit in their names, but each value is only an ID. Nothing in this
     * class ties the number in a name to the measure a lookup returns, so code should not derive a
     * size from the name.
     */
    public static final int dimen_10dp = 0x7f090011;
    public static final int dimen_120dp = 0x7f090012;
    public static final int dimen_12dp = 0x7f090013;
    public static final int dimen_14dp = 0x7f090014;
    public static final int dimen_15dp = 0x7f090015;
    public static final int dimen_16dp = 0x7f090016;
    public static final int dimen_16sp = 0x7f090017;
    public static final int dimen_180dp = 0x7f090018;
    /**
     * Not every dimen_ field lies in the run from 0x11 to 0x33, which holds 35 of them in name
     * order. This one uses 0x43, and dimen_400dp and dimen_720dp use 0x98 and 0x99, so a range
     * check on that run would miss all three.
     */
    public static final int dimen_182dp = 0x7f090043;
    public static final int dimen_18dp = 0x7f090019;
    public static final int dimen_18sp = 0x7f09001a;
    public static final int dimen_1_6dp = 0x7f09001b;
    public static final int dimen_1dp = 0x7f09001c;
    public static final int dimen_20dp = 0x7f09001d;
    public static final int dimen_20sp = 0x7f09001e;
    public static final int dimen_24sp = 0x7f09001f;
    public static final int dimen_26dp = 0x7f090020;
    public static final int dimen_26sp = 0x7f090021;
    public static final int dimen_28dp = 0x7f090022;
    public static final int dimen_2dp = 0x7f090023;
    public static final int dimen_30dp = 0x7f090024;
    public static final int dimen_32dp = 0x7f090025;
    public static final int dimen_36dp = 0x7f090026;
    public static final int dimen_3dp = 0x7f090027;
    public static final int dimen_400dp = 0x7f090098;
    public static final int dimen_40dp = 0x7f090028;
    public static final int dimen_44dp = 0x7f090029;
    public static final int dimen_48dp = 0x7f09002a;
    public static final int dimen_4dp = 0x7f09002b;
    public static final int dimen_50dp = 0x7f09002c;
    public static final int dimen_63dp = 0x7f09002d;
    public static final int dimen_6dp = 0x7f09002e;
    public static final int dimen_70dp = 0x7f09002f;
    public static final int dimen_720dp = 0x7f090099;
    public static final int dimen_7dp = 0x7f090030;
    public static final int dimen_80dp = 0x7f090031;
    public static final int dimen_8dp = 0x7f090032;
    public static final int dimen_92dp = 0x7f090033;
    /**
     * These alpha fields and the highlight and hint fields after them take consecutive entries
     * 0x9a through 0xa2. Their abc_-prefixed counterparts higher up sit near 0x5a instead.
     */
    public static final int disabled_alpha_material_dark = 0x7f09009a;
    public static final int disabled_alpha_material_light = 0x7f09009b;
    public static final int highlight_alpha_material_colored = 0x7f09009c;
    public static final int highlight_alpha_material_dark = 0x7f09009d;
    public static final int highlight_alpha_material_light = 0x7f09009e;
    public static final int hint_alpha_material_dark = 0x7f09009f;
    public static final int hint_alpha_material_light = 0x7f0900a0;
    public static final int hint_pressed_alpha_material_dark = 0x7f0900a1;
    public static final int hint_pressed_alpha_material_light = 0x7f0900a2;
    /**
     * The three item_touch_helper fields continue the sequence at 0xa3 to 0xa5, directly after the
     * alpha block that ends at 0xa2.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900a3;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0900a4;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0900a5;
    /**
     * The notification_ fields are split. Most take entries from 0xa6 to 0xb0, while
     * notification_right_side_padding_top, notification_content_margin_start,
     * notification_main_column_padding_top and notification_media_narrow_margin sit at 0x3e, 0x40,
     * 0x41 and 0x42, between the abc_ entries.
     */
    public static final int notification_action_icon_size = 0x7f0900a6;
    public static final int notification_action_text_size = 0x7f0900a7;
    public static final int notification_big_circle_margin = 0x7f0900a8;
    public static final int notification_content_margin_start = 0x7f090040;
    public static final int notification_large_icon_height = 0x7f0900a9;
    public static final int notification_large_icon_width = 0x7f0900aa;
    public static final int notification_main_column_padding_top = 0x7f090041;
    public static final int notification_media_narrow_margin = 0x7f090042;
    public static final int notification_right_icon_size = 0x7f0900ab;
    public static final int notification_right_side_padding_top = 0x7f09003e;
    public static final int notification_small_icon_background_padding = 0x7f0900ac;
    public static final int notification_small_icon_size_as_large = 0x7f0900ad;
    public static final int notification_subtext_size = 0x7f0900ae;
    public static final int notification_top_pad = 0x7f0900af;
    public static final int notification_top_pad_large_text = 0x7f0900b0;
    /**
     * The last six fields take consecutive entries 0x34 to 0x39, picking up directly after
     * dimen_92dp at 0x33.
     */
    public static final int purchase_group_height = 0x7f090034;
    public static final int purchase_group_width = 0x7f090035;
    public static final int scale_title_height = 0x7f090036;
    public static final int scale_title_width = 0x7f090037;
    public static final int tools_height = 0x7f090038;
    /**
     * The highest value in this class belongs to notification_top_pad_large_text at 0xb0, not to
     * this last field. The constants here only name entries in the compiled resource table, so
     * adding a field by hand gives it no matching resource to resolve to.
     */
    public static final int work_item_height = 0x7f090039;
}
