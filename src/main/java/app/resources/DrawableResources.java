/*
 * Maps drawable names to fixed int identifiers, one public static final int field each, so a
 * drawable can be named by field instead of by number. Almost every field is a compile-time
 * constant set in its declaration, so the compiler copies its value into any class that reads it.
 * The two inapp_communication icon fields are blank finals set by the static initializer at the
 * end, so they are read at run time. Names are in plain character order, and values rise by one in
 * that same order from 0x7f070006 to 0x7f070152, with no gaps and no repeats.
 */
package app.resources;

/**
 * Final, and it holds only static fields, so there is no instance state and no subclass can add
 * any. Because the constant fields are inlined, changing a value here leaves every class compiled
 * against the old value using the old number until that class is also recompiled. The two fields
 * set in the static block are the exception, since each read of them fetches the field itself.
 */
public final class DrawableResources {
  /**
   * Lowest identifier, 0x7f070006, which is 2131165190 when the int is printed in decimal. Every
   * later field holds this value plus its position in the list, counting from zero here. For
   * example, ic_account is 185 places down, and 0x7f070006 + 185 = 0x7f0700bf, the value it holds.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * The trailing digits in this name and the next do not feed into the values. The _000 field
   * holds 0x7f07000b and the _015 field holds 0x7f07000c, one apart, because only sort position
   * decides the number.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  /**
   * Same rule as the check and radio pairs above: the names end in 00001 and 00012, eleven apart
   * as numbers, yet they hold the adjacent values 0x7f070013 and 0x7f070014.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  /**
   * The sizes 16dp, 36dp and 48dp sort by their digits as text and take 0x7f070027 to 0x7f070029.
   * Text order matches numeric order here because each size has exactly two digits.
   */
  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  /**
   * Sits after all the abc_text_select_ names, because comparison goes character by character and
   * the underscore (0x5F) after abc_text sorts below the letter f (0x66). The five abc_textfield_
   * names take the run 0x7f070056 to 0x7f07005a.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  /**
   * Last abc_ name, at 0x7f07005b. The abc_ names fill the 86 slots from 0x7f070006 to here, and
   * the next name, alert_circle, takes 0x7f07005c.
   */
  public static final int abc_vector_test = 0x7f07005b;

  public static final int alert_circle = 0x7f07005c;

  public static final int avd_hide_password = 0x7f07005d;

  public static final int avd_show_password = 0x7f07005e;

  public static final int background_circle = 0x7f07005f;

  public static final int bottom_navigation_shadow = 0x7f070060;

  public static final int bottom_sheet_dialog_background = 0x7f070061;

  /**
   * The eight btn_checkbox_ and btn_radio_ names hold 0x7f070062 to 0x7f070069. They are separate
   * fields from the abc_btn_ names near the top, so similar-looking names carry different numbers.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070062;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070063;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070064;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070065;

  public static final int btn_radio_off_mtrl = 0x7f070066;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070067;

  public static final int btn_radio_on_mtrl = 0x7f070068;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070069;

  public static final int common_full_open_on_phone = 0x7f07006a;

  /**
   * The common_google_signin_btn_ names fill the eighteen slots 0x7f07006b to 0x7f07007c. Within
   * the group, icon_ names come before text_ names and dark before light, following the same
   * character comparison as the rest of the list.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f07006b;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f07006c;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f07006d;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f07006e;

  public static final int common_google_signin_btn_icon_disabled = 0x7f07006f;

  public static final int common_google_signin_btn_icon_light = 0x7f070070;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f070071;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f070072;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070073;

  public static final int common_google_signin_btn_text_dark = 0x7f070074;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f070075;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f070076;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f070077;

  public static final int common_google_signin_btn_text_disabled = 0x7f070078;

  public static final int common_google_signin_btn_text_light = 0x7f070079;

  public static final int common_google_signin_btn_text_light_focused = 0x7f07007a;

  public static final int common_google_signin_btn_text_light_normal = 0x7f07007b;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f07007c;

  /**
   * The component_ names take the 46 consecutive identifiers from 0x7f07007d here to 0x7f0700aa at
   * component_volume_slider_thumb_enabled, so every component_ field lies inside that range.
   */
  public static final int component_bottom_navigation_background = 0x7f07007d;

  public static final int component_bottom_navigation_tab_background = 0x7f07007e;

  public static final int component_button_primary_background_selector = 0x7f07007f;

  public static final int component_button_primary_default = 0x7f070080;

  public static final int component_button_primary_disabled = 0x7f070081;

  public static final int component_button_primary_pressed = 0x7f070082;

  public static final int component_button_secondary_background = 0x7f070083;

  public static final int component_button_secondary_background_disabled = 0x7f070084;

  public static final int component_button_secondary_background_enabled = 0x7f070085;

  public static final int component_button_secondary_background_pressed = 0x7f070086;

  public static final int component_button_social_background = 0x7f070087;

  public static final int component_button_social_background_disabled = 0x7f070088;

  public static final int component_button_social_background_enabled = 0x7f070089;

  public static final int component_button_social_background_pressed = 0x7f07008a;

  public static final int component_circular_primary_button_background_checked = 0x7f07008b;

  public static final int component_circular_primary_button_background_default = 0x7f07008c;

  public static final int component_circular_primary_button_background_disabled = 0x7f07008d;

  public static final int component_circular_primary_button_background_error = 0x7f07008e;

  public static final int component_circular_primary_button_background_pressed = 0x7f07008f;

  /**
   * Selector sorts after pressed because s follows p. In each circular button group, the five
   * state names therefore take the first slots and the selector takes the last: 0x7f07008b to
   * 0x7f07008f here, then 0x7f070090.
   */
  public static final int component_circular_primary_button_background_selector = 0x7f070090;

  public static final int component_circular_secondary_button_background_checked = 0x7f070091;

  public static final int component_circular_secondary_button_background_default = 0x7f070092;

  public static final int component_circular_secondary_button_background_disabled = 0x7f070093;

  public static final int component_circular_secondary_button_background_error = 0x7f070094;

  public static final int component_circular_secondary_button_background_pressed = 0x7f070095;

  public static final int component_circular_secondary_button_background_selector = 0x7f070096;

  public static final int component_divider = 0x7f070097;

  public static final int component_edittext_background_selector = 0x7f070098;

  public static final int component_edittext_cursor_drawable = 0x7f070099;

  public static final int component_edittext_invalid_background = 0x7f07009a;

  public static final int component_expansion_list_action_button_default = 0x7f07009b;

  public static final int component_expansion_list_action_button_ripple = 0x7f07009c;

  public static final int component_expansion_list_action_button_selected = 0x7f07009d;

  public static final int component_expansion_list_background = 0x7f07009e;

  public static final int component_expansion_list_primary = 0x7f07009f;

  public static final int component_expansion_list_ripple = 0x7f0700a0;

  public static final int component_expansion_list_ripple_default = 0x7f0700a1;

  public static final int component_expansion_list_ripple_selected = 0x7f0700a2;

  public static final int component_expansion_list_secondary = 0x7f0700a3;

  public static final int component_expansion_panel_ripple = 0x7f0700a4;

  public static final int component_indeterminate_progress_bar_indicator = 0x7f0700a5;

  public static final int component_single_volume_control_view_mute_icon_selector = 0x7f0700a6;

  public static final int component_volume_display_background = 0x7f0700a7;

  public static final int component_volume_slider_overlay_thumb_pressed = 0x7f0700a8;

  public static final int component_volume_slider_thumb = 0x7f0700a9;

  public static final int component_volume_slider_thumb_enabled = 0x7f0700aa;

  public static final int dashboard_tile_background1 = 0x7f0700ab;

  public static final int date_picker_divider = 0x7f0700ac;

  public static final int design_bottom_navigation_item_background = 0x7f0700ad;

  public static final int design_fab_background = 0x7f0700ae;

  public static final int design_ic_visibility = 0x7f0700af;

  public static final int design_ic_visibility_off = 0x7f0700b0;

  public static final int design_password_eye = 0x7f0700b1;

  public static final int design_snackbar_background = 0x7f0700b2;

  public static final int equalizer_button_background = 0x7f0700b3;

  public static final int equalizer_button_background_active = 0x7f0700b4;

  public static final int find_my_hearing_aids_distance_progressbar_drawable = 0x7f0700b5;

  public static final int fitness_action_icon_goal = 0x7f0700b6;

  public static final int fitness_action_icon_progress = 0x7f0700b7;

  public static final int fitness_graph_goal_line = 0x7f0700b8;

  public static final int fitness_graph_items_divider = 0x7f0700b9;

  public static final int floating_button_background_normal = 0x7f0700ba;

  public static final int floating_button_background_pressed = 0x7f0700bb;

  public static final int floating_button_background_selector = 0x7f0700bc;

  public static final int googleg_disabled_color_18 = 0x7f0700bd;

  public static final int googleg_standard_color_18 = 0x7f0700be;

  /**
   * The ic_ names cover 103 identifiers, from 0x7f0700bf here to 0x7f070125 at ic_warning,
   * counting the two fields set in the static block. The icon_ names follow the whole group rather
   * than mixing in, because the underscore in ic_ sorts below the o in icon.
   */
  public static final int ic_account = 0x7f0700bf;

  public static final int ic_app_settings = 0x7f0700c0;

  public static final int ic_apple = 0x7f0700c1;

  /**
   * The ic_branding_icons_ names span 0x7f0700c2 to 0x7f0700d3, eighteen slots. Two of those slots
   * are filled only when the static initializer runs.
   */
  public static final int ic_branding_icons_action_bluetooth = 0x7f0700c2;

  public static final int ic_branding_icons_action_close = 0x7f0700c3;

  public static final int ic_branding_icons_action_wi_fi = 0x7f0700c4;

  public static final int ic_branding_icons_battery_100 = 0x7f0700c5;

  public static final int ic_branding_icons_change = 0x7f0700c6;

  public static final int ic_branding_icons_edit = 0x7f0700c7;

  public static final int ic_branding_icons_edit_default = 0x7f0700c8;

  public static final int ic_branding_icons_edit_selected = 0x7f0700c9;

  /**
   * Holds 0x7f0700ca. The next two declarations carry no value, so the literals in this stretch
   * jump from 0xca to 0xcd at ic_branding_icons_neutral. The values 0xcb and 0xcc appear in the
   * static block at the end of the class.
   */
  public static final int ic_branding_icons_happy = 0x7f0700ca;

  /**
   * Blank final, so the compiler requires the static block to assign it exactly once; removing
   * that assignment or adding a second one fails to compile. It is not a constant variable, so it
   * cannot label a switch case or serve as an annotation value. Callers load the field on each
   * read instead of holding a copied literal.
   */
  public static final int ic_branding_icons_inapp_communication_alert;

  /**
   * Set up the same way as the alert field above. Its value, 0x7f0700cc, is one past the alert
   * value and matches its sort position right after alert, as a sorts before i.
   */
  public static final int ic_branding_icons_inapp_communication_info;

  public static final int ic_branding_icons_neutral = 0x7f0700cd;

  public static final int ic_branding_icons_notification = 0x7f0700ce;

  public static final int ic_branding_icons_phone = 0x7f0700cf;

  public static final int ic_branding_icons_sad = 0x7f0700d0;

  public static final int ic_branding_icons_sound_streaming = 0x7f0700d1;

  public static final int ic_branding_icons_very_happy = 0x7f0700d2;

  public static final int ic_branding_icons_very_sad = 0x7f0700d3;

  public static final int ic_branding_illustrations_bluetooth_off = 0x7f0700d4;

  public static final int ic_branding_illustrations_email = 0x7f0700d5;

  public static final int ic_branding_illustrations_ready_to_go = 0x7f0700d6;

  public static final int ic_branding_logo = 0x7f0700d7;

  public static final int ic_ce_with_small_number = 0x7f0700d8;

  public static final int ic_checked_filled = 0x7f0700d9;

  public static final int ic_chevron_down = 0x7f0700da;

  public static final int ic_chevron_left = 0x7f0700db;

  public static final int ic_chevron_right = 0x7f0700dc;

  public static final int ic_counselling = 0x7f0700dd;

  public static final int ic_cross_mark_filled = 0x7f0700de;

  public static final int ic_dashboard = 0x7f0700df;

  public static final int ic_data_logging = 0x7f0700e0;

  public static final int ic_delete_default = 0x7f0700e1;

  public static final int ic_delete_selected = 0x7f0700e2;

  public static final int ic_edit_default = 0x7f0700e3;

  public static final int ic_edit_selected = 0x7f0700e4;

  public static final int ic_facebook = 0x7f0700e5;

  public static final int ic_fitness_logo = 0x7f0700e6;

  public static final int ic_google = 0x7f0700e7;

  public static final int ic_hearing_aid = 0x7f0700e8;

  public static final int ic_hearing_aid_connected_status = 0x7f0700e9;

  public static final int ic_hearing_aid_disconnected = 0x7f0700ea;

  public static final int ic_hearing_aid_disconnected_status = 0x7f0700eb;

  public static final int ic_hearing_fitness = 0x7f0700ec;

  public static final int ic_hearing_fitness_background = 0x7f0700ed;

  public static final int ic_help = 0x7f0700ee;

  public static final int ic_ifttt = 0x7f0700ef;

  public static final int ic_ifttt_dashboard = 0x7f0700f0;

  public static final int ic_ifttt_intro = 0x7f0700f1;

  public static final int ic_info_filled = 0x7f0700f2;

  public static final int ic_instructions = 0x7f0700f3;

  public static final int ic_launcher_foreground = 0x7f0700f4;

  public static final int ic_left_hi_big = 0x7f0700f5;

  public static final int ic_left_hi_big_clipable = 0x7f0700f6;

  public static final int ic_location_off = 0x7f0700f7;

  public static final int ic_logout = 0x7f0700f8;

  public static final int ic_lot = 0x7f0700f9;

  public static final int ic_manufacturer_logo = 0x7f0700fa;

  public static final int ic_md = 0x7f0700fb;

  /**
   * The five ic_modulation_ names run from 0x7f0700fc to 0x7f070100. The step from
   * ic_modulation_spirited at 0x7f0700ff to ic_modulation_tranquil at 0x7f070100 is still plus
   * one; the hex digits just carry.
   */
  public static final int ic_modulation_bustling = 0x7f0700fc;

  public static final int ic_modulation_mild = 0x7f0700fd;

  public static final int ic_modulation_off = 0x7f0700fe;

  public static final int ic_modulation_spirited = 0x7f0700ff;

  public static final int ic_modulation_tranquil = 0x7f070100;

  public static final int ic_mtrl_chip_checked_black = 0x7f070101;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070102;

  public static final int ic_mtrl_chip_close_circle = 0x7f070103;

  public static final int ic_my_clinic = 0x7f070104;

  public static final int ic_my_clinic_intro = 0x7f070105;

  public static final int ic_notification = 0x7f070106;

  public static final int ic_onboarding_remote_control = 0x7f070107;

  public static final int ic_onboarding_tv = 0x7f070108;

  public static final int ic_onboarding_welcome_app = 0x7f070109;

  public static final int ic_open_link = 0x7f07010a;

  public static final int ic_oval_dot = 0x7f07010b;

  /**
   * ic_p1 to ic_p4 hold 0x7f07010c to 0x7f07010f, so with the values as shown, ic_p1 + k equals
   * the field for digit k + 1, for k from 0 to 3. Nothing in the class enforces this; it holds
   * only while these four stay adjacent.
   */
  public static final int ic_p1 = 0x7f07010c;

  public static final int ic_p2 = 0x7f07010d;

  public static final int ic_p3 = 0x7f07010e;

  public static final int ic_p4 = 0x7f07010f;

  public static final int ic_program_audio_clip = 0x7f070110;

  public static final int ic_program_general = 0x7f070111;

  public static final int ic_program_tv = 0x7f070112;

  public static final int ic_reboot = 0x7f070113;

  public static final int ic_remote_control = 0x7f070114;

  public static final int ic_remote_link = 0x7f070115;

  public static final int ic_reset = 0x7f070116;

  public static final int ic_sound_settings = 0x7f070117;

  public static final int ic_sound_settings_pressed = 0x7f070118;

  /**
   * Same pattern as ic_p1 to ic_p4, with values 0x7f070119 to 0x7f07011c. ic_tv_adapter_error
   * follows at 0x7f07011d because digit characters sort below letters.
   */
  public static final int ic_t1 = 0x7f070119;

  public static final int ic_t2 = 0x7f07011a;

  public static final int ic_t3 = 0x7f07011b;

  public static final int ic_t4 = 0x7f07011c;

  public static final int ic_tv_adapter_error = 0x7f07011d;

  public static final int ic_tv_adapter_success = 0x7f07011e;

  public static final int ic_volume_action_combine = 0x7f07011f;

  public static final int ic_volume_action_separate = 0x7f070120;

  public static final int ic_volume_decrease = 0x7f070121;

  public static final int ic_volume_increase = 0x7f070122;

  public static final int ic_volume_off = 0x7f070123;

  public static final int ic_volume_on = 0x7f070124;

  public static final int ic_warning = 0x7f070125;

  public static final int icon_notification_decrease = 0x7f070126;

  public static final int icon_notification_increase = 0x7f070127;

  public static final int icon_notification_mute = 0x7f070128;

  public static final int icon_notification_mute_negative = 0x7f070129;

  public static final int icon_notification_mute_positive = 0x7f07012a;

  public static final int list_item_radio_button_divider = 0x7f07012b;

  /**
   * The four location_badge_ names take 0x7f07012c to 0x7f07012f. In each side's pair, l comes
   * before r and connected before disconnected, since c sorts before d.
   */
  public static final int location_badge_l_connected = 0x7f07012c;

  public static final int location_badge_l_disconnected = 0x7f07012d;

  public static final int location_badge_r_connected = 0x7f07012e;

  public static final int location_badge_r_disconnected = 0x7f07012f;

  public static final int module_equalizer_slider_background = 0x7f070130;

  public static final int mtrl_snackbar_background = 0x7f070131;

  public static final int mtrl_tabs_default_indicator = 0x7f070132;

  public static final int navigation_empty_icon = 0x7f070133;

  /**
   * The notification_ names fill the twelve slots 0x7f070134 to 0x7f07013f. bg comes before
   * bg_low, and bg_low before bg_low_normal, because a name that is a prefix of a longer one sorts
   * first. notify_panel_notification_icon_bg follows at 0x7f070140 because i sorts before y.
   */
  public static final int notification_action_background = 0x7f070134;

  public static final int notification_badge = 0x7f070135;

  public static final int notification_bg = 0x7f070136;

  public static final int notification_bg_low = 0x7f070137;

  public static final int notification_bg_low_normal = 0x7f070138;

  public static final int notification_bg_low_pressed = 0x7f070139;

  public static final int notification_bg_normal = 0x7f07013a;

  public static final int notification_bg_normal_pressed = 0x7f07013b;

  public static final int notification_icon_background = 0x7f07013c;

  public static final int notification_template_icon_bg = 0x7f07013d;

  public static final int notification_template_icon_low_bg = 0x7f07013e;

  public static final int notification_tile_bg = 0x7f07013f;

  public static final int notify_panel_notification_icon_bg = 0x7f070140;

  public static final int pairing_list_item_color_selector = 0x7f070141;

  public static final int splash_screen = 0x7f070142;

  /**
   * The switcher_ names take twelve slots, 0x7f070143 to 0x7f07014e. The seven thumb_ names come
   * before the four track_ names because h sorts before r.
   */
  public static final int switcher_ripple = 0x7f070143;

  public static final int switcher_thumb_disabled = 0x7f070144;

  public static final int switcher_thumb_enabled_checked = 0x7f070145;

  public static final int switcher_thumb_enabled_unchecked = 0x7f070146;

  public static final int switcher_thumb_pressed_checked = 0x7f070147;

  public static final int switcher_thumb_pressed_unchecked = 0x7f070148;

  public static final int switcher_thumb_selector = 0x7f070149;

  public static final int switcher_thumb_shadow = 0x7f07014a;

  public static final int switcher_track_disabled = 0x7f07014b;

  public static final int switcher_track_off = 0x7f07014c;

  public static final int switcher_track_on = 0x7f07014d;

  public static final int switcher_track_selector = 0x7f07014e;

  public static final int thumb_shadow = 0x7f07014f;

  public static final int tooltip_frame_dark = 0x7f070150;

  public static final int tooltip_frame_light = 0x7f070151;

  /**
   * Highest identifier, 0x7f070152, which is 0x14c above the first, so the class holds 333 values
   * in 333 fields. Every value is below 0x80000000, so each is a positive int and compares the
   * same whether treated as signed or unsigned.
   */
  public static final int volume_combine_action_selector = 0x7f070152;

  static {
    // Runs once, during class initialization, and is the only place the two blank finals get
    // values. A first read of either blank final from outside the class triggers it. Reading any
    // constant field does not trigger it, since those reads compile to literals.
    ic_branding_icons_inapp_communication_alert = 0x7f0700cb;
    // One above the alert literal. The compiler does not check that int constants differ, so
    // keeping all 333 values distinct depends on these two literals not matching any value
    // declared above.
    ic_branding_icons_inapp_communication_info = 0x7f0700cc;
  }
}
