/*
 * Maps drawable resource names to the integer IDs that Android resource lookups take, one public
 * static final int per drawable. The class holds no state and has no methods: callers read a field
 * and pass its value to platform or AndroidX calls such as Resources.getDrawable,
 * ContextCompat.getDrawable or ImageView.setImageResource, which resolve it to a Drawable at
 * runtime. Every value shares the 0x7f08 high half, and the fields are listed in ascending name
 * order with values that ascend in the same order. The values are not contiguous, so an ID is only
 * ever valid when read from its named field, never computed from another.
 */
package com.fenvevo.designlib.soloui;

/**
 * Final with a private constructor, so it is never subclassed or instantiated and acts purely as a
 * namespace for constants. Because each field is a static final int initialised with a literal, it
 * is a compile-time constant: javac copies the number into every class that reads it, and the
 * fields can serve as switch case labels. A consequence is that changing a value here has no
 * effect on already compiled callers until they are rebuilt against the new number. The declared
 * type is plain int, so nothing stops a caller passing one of these where a different resource
 * type is expected.
 */
public final class R$drawable {
  /**
   * Lowest value in the class, 0x7f08009b, whose low sixteen bits are 0x009b, which is 155, not
   * zero. The position of a field in this class therefore says nothing about its numeric value:
   * this is the first field but carries entry number 155, so code must never index an array by
   * these IDs or assume the table starts at 0x7f080000.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08009b;
  /**
   * From here each value is one more than the previous one while names keep sorting upward, for
   * example 0x7f08009b followed by 0x7f08009c. That run holds only until the first gap further
   * down, so the +1 relation between neighbours is a local observation, not a rule any caller may
   * build on.
   */
  public static final int abc_action_bar_item_background_material = 0x7f08009c;
  public static final int abc_btn_borderless_material = 0x7f08009d;
  /**
   * The plain name sorts before the name that extends it with an underscore and more letters, so
   * the base entry at 0x7f08009e sits directly above its _anim variant at 0x7f08009f. The same
   * prefix-first order repeats throughout the class wherever one name is a prefix of another.
   */
  public static final int abc_btn_check_material = 0x7f08009e;
  public static final int abc_btn_check_material_anim = 0x7f08009f;
  /**
   * Numeric suffixes are compared as text, not as numbers; _000 comes before _015 simply because
   * the character 0 sorts before 1, giving 0x7f0800a0 and 0x7f0800a1. With equal-width suffixes
   * the text order and numeric order agree, but a caller must not rely on this when suffix widths
   * differ.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800a0;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800a1;
  public static final int abc_btn_colored_material = 0x7f0800a2;
  public static final int abc_btn_default_mtrl_shape = 0x7f0800a3;
  public static final int abc_btn_radio_material = 0x7f0800a4;
  public static final int abc_btn_radio_material_anim = 0x7f0800a5;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800a6;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800a7;
  /**
   * These two suffixes have five digits, unlike the three-digit suffixes just above, and they
   * still take consecutive IDs 0x7f0800a8 and 0x7f0800a9 because they sort next to each other by
   * text.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800a8;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800a9;
  /**
   * The block from 0x7f0800aa through 0x7f0800d9 continues without holes. Across it, the value of
   * any field equals 0x7f0800aa plus its distance in lines from this one, for example 0x7f0800ab
   * one line below.
   */
  public static final int abc_cab_background_internal_bg = 0x7f0800aa;
  public static final int abc_cab_background_top_material = 0x7f0800ab;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800ac;
  public static final int abc_control_background_material = 0x7f0800ad;
  public static final int abc_dialog_material_background = 0x7f0800ae;
  public static final int abc_edit_text_material = 0x7f0800af;
  public static final int abc_ic_ab_back_material = 0x7f0800b0;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800b1;
  public static final int abc_ic_clear_material = 0x7f0800b2;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800b3;
  public static final int abc_ic_go_search_api_material = 0x7f0800b4;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800b5;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800b6;
  public static final int abc_ic_menu_overflow_material = 0x7f0800b7;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800b8;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800b9;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800ba;
  public static final int abc_ic_search_api_material = 0x7f0800bb;
  public static final int abc_ic_voice_search_api_material = 0x7f0800bc;
  public static final int abc_item_background_holo_dark = 0x7f0800bd;
  public static final int abc_item_background_holo_light = 0x7f0800be;
  public static final int abc_list_divider_material = 0x7f0800bf;
  public static final int abc_list_divider_mtrl_alpha = 0x7f0800c0;
  public static final int abc_list_focused_holo = 0x7f0800c1;
  public static final int abc_list_longpressed_holo = 0x7f0800c2;
  public static final int abc_list_pressed_holo_dark = 0x7f0800c3;
  public static final int abc_list_pressed_holo_light = 0x7f0800c4;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800c5;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800c6;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800c7;
  public static final int abc_list_selector_disabled_holo_light = 0x7f0800c8;
  public static final int abc_list_selector_holo_dark = 0x7f0800c9;
  public static final int abc_list_selector_holo_light = 0x7f0800ca;
  /**
   * Two names ending in _mult take consecutive values 0x7f0800cb and 0x7f0800cc; they are
   * separated from the _material entries below only by name order, not by any numeric boundary.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800cb;
  public static final int abc_popup_background_mtrl_mult = 0x7f0800cc;
  public static final int abc_ratingbar_indicator_material = 0x7f0800cd;
  public static final int abc_ratingbar_material = 0x7f0800ce;
  public static final int abc_ratingbar_small_material = 0x7f0800cf;
  /**
   * Entry 0x7f0800d0 begins a run of names that share a prefix and differ only after it, for
   * example _off_, _to_pressed_ with _000 and _005, _primary_ and _track_. Lexical order keeps
   * them together as 0x7f0800d0 to 0x7f0800d4.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800d0;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800d1;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800d2;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800d3;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800d4;
  public static final int abc_seekbar_thumb_material = 0x7f0800d5;
  public static final int abc_seekbar_tick_mark_material = 0x7f0800d6;
  public static final int abc_seekbar_track_material = 0x7f0800d7;
  /**
   * Last two values of the contiguous run, 0x7f0800d8 and 0x7f0800d9.
   */
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800d8;
  public static final int abc_spinner_textfield_background_material = 0x7f0800d9;
  /**
   * First gap in the table: the value jumps from 0x7f0800d9 above to 0x7f0800dc here, so
   * 0x7f0800da and 0x7f0800db belong to no field in this class. Computing the next ID as the
   * previous one plus one would give 0x7f0800da, a number no field here declares, and a lookup
   * with it would not yield the drawable listed on this line.
   */
  public static final int abc_switch_thumb_material = 0x7f0800dc;
  public static final int abc_switch_track_mtrl_alpha = 0x7f0800dd;
  public static final int abc_tab_indicator_material = 0x7f0800de;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800df;
  /**
   * Ends the run at 0x7f0800e0; the next field jumps to 0x7f0800e4, leaving three unused values
   * between them.
   */
  public static final int abc_text_cursor_material = 0x7f0800e0;
  /**
   * Value 0x7f0800e4 follows 0x7f0800e0, the second gap, three numbers wide. From here to
   * 0x7f0800e9 the values are contiguous again.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800e4;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800e5;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800e6;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800e7;
  public static final int abc_textfield_search_material = 0x7f0800e8;
  /**
   * Last abc_ entry, 0x7f0800e9; after it the values jump to 0x7f0800ee, so all abc_ entries lie
   * between 0x7f08009b and 0x7f0800e9 with the two holes noted above.
   */
  public static final int abc_vector_test = 0x7f0800e9;
  /**
   * Two names differing only in hide versus show take 0x7f0800ee and 0x7f0800ef, hide first
   * because h sorts before s.
   */
  public static final int avd_hide_password = 0x7f0800ee;
  public static final int avd_show_password = 0x7f0800ef;
  /**
   * Four checkbox-related names take 0x7f080105 to 0x7f080108, a jump of 0x16 from 0x7f0800ef
   * above. Inside the run, checked entries come before unchecked ones and the plain _mtrl name
   * precedes its _to_ counterpart.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080105;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080106;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080107;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080108;
  /**
   * The radio run 0x7f08010f to 0x7f080112 follows the checkbox run after a gap of six values. Off
   * sorts before on, so the off state and its transition come first.
   */
  public static final int btn_radio_off_mtrl = 0x7f08010f;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080110;
  public static final int btn_radio_on_mtrl = 0x7f080111;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080112;
  /**
   * Five consecutive values 0x7f08012a to 0x7f08012e. Two entries differing only by a trailing
   * _off take adjacent IDs 0x7f08012b and 0x7f08012c because the shorter name sorts first.
   */
  public static final int design_fab_background = 0x7f08012a;
  public static final int design_ic_visibility = 0x7f08012b;
  public static final int design_ic_visibility_off = 0x7f08012c;
  public static final int design_password_eye = 0x7f08012d;
  public static final int design_snackbar_background = 0x7f08012e;
  /**
   * Values 0x7f080172 and 0x7f080178 are six apart even though the two fields are neighbours in
   * this class, another case where adjacency does not mean consecutive IDs.
   */
  public static final int ic_clock_black_24dp = 0x7f080172;
  public static final int ic_keyboard_black_24dp = 0x7f080178;
  /**
   * A run of four consecutive values, 0x7f080181 to 0x7f080184, with the three chip names sorted
   * by the word after chip_.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080181;
  public static final int ic_mtrl_chip_checked_black = 0x7f080182;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080183;
  public static final int ic_mtrl_chip_close_circle = 0x7f080184;
  /**
   * Ten entries, 0x7f0801a8 to 0x7f0801b1, with no holes; within the keyboard_arrow names, left,
   * next, previous and right take ascending values in plain alphabetical order.
   */
  public static final int material_cursor_drawable = 0x7f0801a8;
  public static final int material_ic_calendar_black_24dp = 0x7f0801a9;
  public static final int material_ic_clear_black_24dp = 0x7f0801aa;
  public static final int material_ic_edit_black_24dp = 0x7f0801ab;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801ac;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801ad;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801ae;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801af;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801b0;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801b1;
  /**
   * This run is not contiguous: it goes 0x7f0801c0 to 0x7f0801c4, then skips to 0x7f0801c8, then
   * to 0x7f0801cb and then to 0x7f0801d9. Any count of IDs derived from the first and last value,
   * here 0x1d9 minus 0x1c0 plus one, or 26, overstates the eight fields actually declared.
   */
  public static final int mtrl_dialog_background = 0x7f0801c0;
  public static final int mtrl_dropdown_arrow = 0x7f0801c1;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0801c2;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0801c3;
  public static final int mtrl_ic_cancel = 0x7f0801c4;
  public static final int mtrl_ic_error = 0x7f0801c8;
  public static final int mtrl_popupmenu_background = 0x7f0801cb;
  public static final int mtrl_tabs_default_indicator = 0x7f0801d9;
  /**
   * From 0x7f0801da through 0x7f0801e6 every value is used once, thirteen entries in all. The
   * names with bg_low and bg_normal sort ahead of their _pressed variants by the prefix rule.
   */
  public static final int navigation_empty_icon = 0x7f0801da;
  public static final int notification_action_background = 0x7f0801db;
  public static final int notification_bg = 0x7f0801dc;
  public static final int notification_bg_low = 0x7f0801dd;
  public static final int notification_bg_low_normal = 0x7f0801de;
  public static final int notification_bg_low_pressed = 0x7f0801df;
  public static final int notification_bg_normal = 0x7f0801e0;
  public static final int notification_bg_normal_pressed = 0x7f0801e1;
  public static final int notification_icon_background = 0x7f0801e2;
  public static final int notification_template_icon_bg = 0x7f0801e3;
  public static final int notification_template_icon_low_bg = 0x7f0801e4;
  public static final int notification_tile_bg = 0x7f0801e5;
  public static final int notify_panel_notification_icon_bg = 0x7f0801e6;
  /**
   * Largest jump in the class, from 0x7f0801e6 above to 0x7f0802ed here, 0x107 or 263 values. This
   * line starts the long block of entries that share the package name's last segment as a prefix,
   * and it is followed by another one-value gap, 0x7f0802ee.
   */
  public static final int sumup_badge_outline_background_shape = 0x7f0802ed;
  public static final int sumup_btn_onboarding_chevron = 0x7f0802ef;
  /**
   * Nine background entries 0x7f0802f0 to 0x7f0802f8. Within each button kind the plain name comes
   * first, then the variants with _destructive_, _on_green_ and _on_yellow_ in that order, which
   * is simply their alphabetical order.
   */
  public static final int sumup_btn_primary_background = 0x7f0802f0;
  public static final int sumup_btn_primary_destructive_background = 0x7f0802f1;
  public static final int sumup_btn_primary_on_green_background = 0x7f0802f2;
  public static final int sumup_btn_primary_on_yellow_background = 0x7f0802f3;
  public static final int sumup_btn_secondary_background = 0x7f0802f4;
  public static final int sumup_btn_secondary_destructive_background = 0x7f0802f5;
  public static final int sumup_btn_secondary_on_green_background = 0x7f0802f6;
  public static final int sumup_btn_secondary_on_yellow_background = 0x7f0802f7;
  public static final int sumup_btn_tertiary_background = 0x7f0802f8;
  /**
   * Value 0x7f0802fc, three past 0x7f0802f8 above.
   */
  public static final int sumup_carousel_pagination_item_transition = 0x7f0802fc;
  /**
   * Twelve consecutive values 0x7f0802fd to 0x7f080308 for the bottom-nav backgrounds. Each
   * position name, first, last and middle, contributes four entries: the bare name and then
   * _default, _focus and _pressed. Example: first occupies 0x2fd to 0x300, last 0x301 to 0x304 and
   * middle 0x305 to 0x308.
   */
  public static final int sumup_contextual_bottom_nav_background_first = 0x7f0802fd;
  public static final int sumup_contextual_bottom_nav_background_first_default = 0x7f0802fe;
  public static final int sumup_contextual_bottom_nav_background_first_focus = 0x7f0802ff;
  public static final int sumup_contextual_bottom_nav_background_first_pressed = 0x7f080300;
  public static final int sumup_contextual_bottom_nav_background_last = 0x7f080301;
  public static final int sumup_contextual_bottom_nav_background_last_default = 0x7f080302;
  public static final int sumup_contextual_bottom_nav_background_last_focus = 0x7f080303;
  public static final int sumup_contextual_bottom_nav_background_last_pressed = 0x7f080304;
  public static final int sumup_contextual_bottom_nav_background_middle = 0x7f080305;
  public static final int sumup_contextual_bottom_nav_background_middle_default = 0x7f080306;
  public static final int sumup_contextual_bottom_nav_background_middle_focus = 0x7f080307;
  public static final int sumup_contextual_bottom_nav_background_middle_pressed = 0x7f080308;
  /**
   * Same twelve-entry pattern for the vertical-nav backgrounds, 0x7f080309 to 0x7f080314, directly
   * after the bottom-nav block because bottom sorts before vertical.
   */
  public static final int sumup_contextual_vertical_nav_background_first = 0x7f080309;
  public static final int sumup_contextual_vertical_nav_background_first_default = 0x7f08030a;
  public static final int sumup_contextual_vertical_nav_background_first_focus = 0x7f08030b;
  public static final int sumup_contextual_vertical_nav_background_first_pressed = 0x7f08030c;
  public static final int sumup_contextual_vertical_nav_background_last = 0x7f08030d;
  public static final int sumup_contextual_vertical_nav_background_last_default = 0x7f08030e;
  public static final int sumup_contextual_vertical_nav_background_last_focus = 0x7f08030f;
  public static final int sumup_contextual_vertical_nav_background_last_pressed = 0x7f080310;
  public static final int sumup_contextual_vertical_nav_background_middle = 0x7f080311;
  public static final int sumup_contextual_vertical_nav_background_middle_default = 0x7f080312;
  public static final int sumup_contextual_vertical_nav_background_middle_focus = 0x7f080313;
  public static final int sumup_contextual_vertical_nav_background_middle_pressed = 0x7f080314;
  /**
   * Two text-field background entries, 0x7f080315 and 0x7f080316; disabled sorts before error.
   */
  public static final int sumup_disabled_text_field_background = 0x7f080315;
  public static final int sumup_error_text_field_background = 0x7f080316;
  /**
   * The ic_ block starts at 0x7f080317. Where an icon exists in several sizes, the numeric suffix
   * keeps the sizes adjacent, e.g. _24 at 0x7f080317 and _48 at 0x7f080318.
   */
  public static final int sumup_ic_account_24 = 0x7f080317;
  public static final int sumup_ic_account_48 = 0x7f080318;
  public static final int sumup_ic_accounting_48 = 0x7f080319;
  public static final int sumup_ic_add_24 = 0x7f08031a;
  public static final int sumup_ic_add_employees_24 = 0x7f08031b;
  public static final int sumup_ic_add_items_24 = 0x7f08031c;
  public static final int sumup_ic_add_items_filled_24 = 0x7f08031d;
  public static final int sumup_ic_add_items_outline_24 = 0x7f08031e;
  /**
   * A size of 32 appears here alongside the 16, 24 and 48 used elsewhere; the suffix is part of
   * the name only and does not affect the value beyond its effect on sort order.
   */
  public static final int sumup_ic_add_round_32 = 0x7f08031f;
  /**
   * The _16 and _24 variants of one icon sit on adjacent values, 0x7f080320 and 0x7f080321, since
   * 1 sorts before 2.
   */
  public static final int sumup_ic_alert_16 = 0x7f080320;
  public static final int sumup_ic_alert_24 = 0x7f080321;
  public static final int sumup_ic_american_express_24 = 0x7f080322;
  public static final int sumup_ic_apple_pay_24 = 0x7f080323;
  public static final int sumup_ic_archive_24 = 0x7f080324;
  public static final int sumup_ic_arrow_down_24 = 0x7f080325;
  public static final int sumup_ic_arrow_left_24 = 0x7f080326;
  public static final int sumup_ic_arrow_right_24 = 0x7f080327;
  public static final int sumup_ic_arrow_up_24 = 0x7f080328;
  public static final int sumup_ic_atm_24 = 0x7f080329;
  public static final int sumup_ic_attachment_24 = 0x7f08032a;
  public static final int sumup_ic_banco_estado_24 = 0x7f08032b;
  public static final int sumup_ic_bank_24 = 0x7f08032c;
  public static final int sumup_ic_barcode_24 = 0x7f08032d;
  public static final int sumup_ic_battery_24 = 0x7f08032e;
  public static final int sumup_ic_bitcoin_24 = 0x7f08032f;
  public static final int sumup_ic_browser_secure_24 = 0x7f080330;
  public static final int sumup_ic_calendar_24 = 0x7f080331;
  public static final int sumup_ic_camera_24 = 0x7f080332;
  public static final int sumup_ic_card_reader_air_24 = 0x7f080333;
  public static final int sumup_ic_card_reader_solo_24 = 0x7f080334;
  public static final int sumup_ic_card_reader_three_g_24 = 0x7f080335;
  /**
   * Twenty card-scheme entries with no holes, 0x7f080336 through 0x7f080349; 0x349 minus 0x336 is
   * 0x13, or 19, plus one gives 20.
   */
  public static final int sumup_ic_card_scheme_alternative_payment_method_24 = 0x7f080336;
  public static final int sumup_ic_card_scheme_american_express_24 = 0x7f080337;
  public static final int sumup_ic_card_scheme_apple_pay_24 = 0x7f080338;
  public static final int sumup_ic_card_scheme_card_unknown_24 = 0x7f080339;
  public static final int sumup_ic_card_scheme_conecs_24 = 0x7f08033a;
  public static final int sumup_ic_card_scheme_diners_24 = 0x7f08033b;
  public static final int sumup_ic_card_scheme_discover_24 = 0x7f08033c;
  public static final int sumup_ic_card_scheme_elo_24 = 0x7f08033d;
  public static final int sumup_ic_card_scheme_elv_24 = 0x7f08033e;
  public static final int sumup_ic_card_scheme_google_pay_24 = 0x7f08033f;
  public static final int sumup_ic_card_scheme_hipercard_24 = 0x7f080340;
  public static final int sumup_ic_card_scheme_jcb_24 = 0x7f080341;
  public static final int sumup_ic_card_scheme_maestro_24 = 0x7f080342;
  public static final int sumup_ic_card_scheme_mastercard_24 = 0x7f080343;
  public static final int sumup_ic_card_scheme_paypal_24 = 0x7f080344;
  public static final int sumup_ic_card_scheme_unionpay_24 = 0x7f080345;
  public static final int sumup_ic_card_scheme_visa_24 = 0x7f080346;
  public static final int sumup_ic_card_scheme_visa_electron_24 = 0x7f080347;
  public static final int sumup_ic_card_scheme_vpay_24 = 0x7f080348;
  public static final int sumup_ic_card_scheme_vr_24 = 0x7f080349;
  public static final int sumup_ic_card_unknown_24 = 0x7f08034a;
  /**
   * Two pagination drawables, 0x7f08034b and 0x7f08034c, the selected variant second because the
   * plain name is its prefix.
   */
  public static final int sumup_ic_carousel_pagination_item = 0x7f08034b;
  public static final int sumup_ic_carousel_pagination_item_selected = 0x7f08034c;
  public static final int sumup_ic_cash_24 = 0x7f08034d;
  public static final int sumup_ic_cash_advance_24 = 0x7f08034e;
  public static final int sumup_ic_cash_advance_48 = 0x7f08034f;
  public static final int sumup_ic_cash_stack_24 = 0x7f080350;
  public static final int sumup_ic_challenge_24 = 0x7f080351;
  public static final int sumup_ic_checkmark_16 = 0x7f080352;
  public static final int sumup_ic_checkmark_24 = 0x7f080353;
  public static final int sumup_ic_checkout_24 = 0x7f080354;
  /**
   * Three sizes of one icon on three consecutive values: _16 at 0x7f080355, _20 at 0x7f080356 and
   * _24 at 0x7f080357.
   */
  public static final int sumup_ic_chevron_down_16 = 0x7f080355;
  public static final int sumup_ic_chevron_down_20 = 0x7f080356;
  public static final int sumup_ic_chevron_down_24 = 0x7f080357;
  public static final int sumup_ic_chevron_left_16 = 0x7f080358;
  public static final int sumup_ic_chevron_left_24 = 0x7f080359;
  public static final int sumup_ic_chevron_right_16 = 0x7f08035a;
  public static final int sumup_ic_chevron_right_24 = 0x7f08035b;
  /**
   * A _thin_ variant sorts after the plain _right_ sizes, at 0x7f08035c, because the character t
   * comes after the digits.
   */
  public static final int sumup_ic_chevron_right_thin_24 = 0x7f08035c;
  public static final int sumup_ic_chevron_up_16 = 0x7f08035d;
  public static final int sumup_ic_chevron_up_24 = 0x7f08035e;
  /**
   * Value 0x7f080360 follows 0x7f08035e above, so 0x7f08035f is skipped inside the ic_ block even
   * though the names here sort continuously.
   */
  public static final int sumup_ic_close_16 = 0x7f080360;
  public static final int sumup_ic_close_24 = 0x7f080361;
  public static final int sumup_ic_company_24 = 0x7f080362;
  public static final int sumup_ic_confirm_16 = 0x7f080363;
  public static final int sumup_ic_confirm_24 = 0x7f080364;
  public static final int sumup_ic_connect_24 = 0x7f080365;
  /**
   * A size suffix of 22 appears here and again on the discount entry below.
   */
  public static final int sumup_ic_contact_picker_22 = 0x7f080366;
  public static final int sumup_ic_cookies_24 = 0x7f080367;
  public static final int sumup_ic_copy_paste_24 = 0x7f080368;
  public static final int sumup_ic_crop_24 = 0x7f080369;
  public static final int sumup_ic_dankort_24 = 0x7f08036a;
  public static final int sumup_ic_delete_24 = 0x7f08036b;
  public static final int sumup_ic_delivery_note_24 = 0x7f08036c;
  public static final int sumup_ic_diners_club_24 = 0x7f08036d;
  public static final int sumup_ic_discount_22 = 0x7f08036e;
  public static final int sumup_ic_discount_24 = 0x7f08036f;
  public static final int sumup_ic_discover_24 = 0x7f080370;
  public static final int sumup_ic_document_24 = 0x7f080371;
  public static final int sumup_ic_download_24 = 0x7f080372;
  public static final int sumup_ic_download_cloud_24 = 0x7f080373;
  public static final int sumup_ic_ec_24 = 0x7f080374;
  public static final int sumup_ic_edit_16 = 0x7f080375;
  public static final int sumup_ic_edit_24 = 0x7f080376;
  public static final int sumup_ic_edit_round_32 = 0x7f080377;
  public static final int sumup_ic_elo_24 = 0x7f080378;
  public static final int sumup_ic_elv_24 = 0x7f080379;
  public static final int sumup_ic_email_chat_24 = 0x7f08037a;
  public static final int sumup_ic_employees_24 = 0x7f08037b;
  public static final int sumup_ic_facebook_24 = 0x7f08037c;
  public static final int sumup_ic_favourite_24 = 0x7f08037d;
  public static final int sumup_ic_fee_calculator_24 = 0x7f08037e;
  public static final int sumup_ic_file_24 = 0x7f08037f;
  public static final int sumup_ic_filter_24 = 0x7f080380;
  /**
   * The flag entries run from 0x7f080381 on this line to 0x7f08048a at the end of the group
   * without a single hole: 0x48a minus 0x381 is 0x109, or 265, plus one gives 266 fields. Each
   * name carries a two-letter segment after flag_ and a size suffix, and they sort by that
   * segment.
   */
  public static final int sumup_ic_flag_ad_24 = 0x7f080381;
  public static final int sumup_ic_flag_ae_24 = 0x7f080382;
  public static final int sumup_ic_flag_af_24 = 0x7f080383;
  public static final int sumup_ic_flag_ag_24 = 0x7f080384;
  public static final int sumup_ic_flag_ai_24 = 0x7f080385;
  public static final int sumup_ic_flag_al_24 = 0x7f080386;
  public static final int sumup_ic_flag_am_24 = 0x7f080387;
  public static final int sumup_ic_flag_ao_24 = 0x7f080388;
  public static final int sumup_ic_flag_ar_24 = 0x7f080389;
  public static final int sumup_ic_flag_as_24 = 0x7f08038a;
  /**
   * A code with two sizes takes two adjacent values, _16 first: here 0x7f08038b, then _24 at
   * 0x7f08038c. Most codes have only _24, so the offset between a flag and its alphabetical
   * neighbour is either one or two depending on how many sizes precede it.
   */
  public static final int sumup_ic_flag_at_16 = 0x7f08038b;
  public static final int sumup_ic_flag_at_24 = 0x7f08038c;
  public static final int sumup_ic_flag_au_24 = 0x7f08038d;
  public static final int sumup_ic_flag_aw_24 = 0x7f08038e;
  public static final int sumup_ic_flag_az_24 = 0x7f08038f;
  public static final int sumup_ic_flag_ba_24 = 0x7f080390;
  public static final int sumup_ic_flag_bb_24 = 0x7f080391;
  public static final int sumup_ic_flag_bd_24 = 0x7f080392;
  public static final int sumup_ic_flag_be_16 = 0x7f080393;
  public static final int sumup_ic_flag_be_24 = 0x7f080394;
  public static final int sumup_ic_flag_bf_24 = 0x7f080395;
  public static final int sumup_ic_flag_bg_16 = 0x7f080396;
  public static final int sumup_ic_flag_bg_24 = 0x7f080397;
  public static final int sumup_ic_flag_bh_24 = 0x7f080398;
  public static final int sumup_ic_flag_bi_24 = 0x7f080399;
  public static final int sumup_ic_flag_bj_24 = 0x7f08039a;
  public static final int sumup_ic_flag_bl_24 = 0x7f08039b;
  public static final int sumup_ic_flag_bm_24 = 0x7f08039c;
  public static final int sumup_ic_flag_bn_24 = 0x7f08039d;
  public static final int sumup_ic_flag_bo_24 = 0x7f08039e;
  public static final int sumup_ic_flag_bq_24 = 0x7f08039f;
  public static final int sumup_ic_flag_br_16 = 0x7f0803a0;
  public static final int sumup_ic_flag_br_24 = 0x7f0803a1;
  public static final int sumup_ic_flag_bs_24 = 0x7f0803a2;
  public static final int sumup_ic_flag_bt_24 = 0x7f0803a3;
  public static final int sumup_ic_flag_bw_24 = 0x7f0803a4;
  public static final int sumup_ic_flag_by_24 = 0x7f0803a5;
  public static final int sumup_ic_flag_bz_24 = 0x7f0803a6;
  public static final int sumup_ic_flag_ca_24 = 0x7f0803a7;
  public static final int sumup_ic_flag_cc_24 = 0x7f0803a8;
  public static final int sumup_ic_flag_cd_24 = 0x7f0803a9;
  public static final int sumup_ic_flag_cf_24 = 0x7f0803aa;
  public static final int sumup_ic_flag_cg_24 = 0x7f0803ab;
  public static final int sumup_ic_flag_ch_16 = 0x7f0803ac;
  public static final int sumup_ic_flag_ch_24 = 0x7f0803ad;
  public static final int sumup_ic_flag_ci_24 = 0x7f0803ae;
  public static final int sumup_ic_flag_ck_24 = 0x7f0803af;
  public static final int sumup_ic_flag_cl_16 = 0x7f0803b0;
  public static final int sumup_ic_flag_cl_24 = 0x7f0803b1;
  public static final int sumup_ic_flag_cm_24 = 0x7f0803b2;
  public static final int sumup_ic_flag_cn_24 = 0x7f0803b3;
  public static final int sumup_ic_flag_co_24 = 0x7f0803b4;
  public static final int sumup_ic_flag_cr_24 = 0x7f0803b5;
  public static final int sumup_ic_flag_cu_24 = 0x7f0803b6;
  public static final int sumup_ic_flag_cv_24 = 0x7f0803b7;
  public static final int sumup_ic_flag_cw_24 = 0x7f0803b8;
  public static final int sumup_ic_flag_cx_24 = 0x7f0803b9;
  public static final int sumup_ic_flag_cy_16 = 0x7f0803ba;
  public static final int sumup_ic_flag_cy_24 = 0x7f0803bb;
  public static final int sumup_ic_flag_cz_16 = 0x7f0803bc;
  public static final int sumup_ic_flag_cz_24 = 0x7f0803bd;
  public static final int sumup_ic_flag_de_16 = 0x7f0803be;
  public static final int sumup_ic_flag_de_24 = 0x7f0803bf;
  public static final int sumup_ic_flag_dj_24 = 0x7f0803c0;
  public static final int sumup_ic_flag_dk_16 = 0x7f0803c1;
  public static final int sumup_ic_flag_dk_24 = 0x7f0803c2;
  public static final int sumup_ic_flag_dm_24 = 0x7f0803c3;
  public static final int sumup_ic_flag_do_24 = 0x7f0803c4;
  public static final int sumup_ic_flag_dz_24 = 0x7f0803c5;
  /**
   * Sorting is purely by the two letters, so this entry and the one two lines below fall where
   * those letters place them, with no separate grouping.
   */
  public static final int sumup_ic_flag_ea_24 = 0x7f0803c6;
  public static final int sumup_ic_flag_ec_24 = 0x7f0803c7;
  public static final int sumup_ic_flag_ee_16 = 0x7f0803c8;
  public static final int sumup_ic_flag_ee_24 = 0x7f0803c9;
  public static final int sumup_ic_flag_eg_24 = 0x7f0803ca;
  public static final int sumup_ic_flag_eh_24 = 0x7f0803cb;
  public static final int sumup_ic_flag_er_24 = 0x7f0803cc;
  public static final int sumup_ic_flag_es_16 = 0x7f0803cd;
  public static final int sumup_ic_flag_es_24 = 0x7f0803ce;
  public static final int sumup_ic_flag_et_24 = 0x7f0803cf;
  public static final int sumup_ic_flag_eu_24 = 0x7f0803d0;
  public static final int sumup_ic_flag_fi_16 = 0x7f0803d1;
  public static final int sumup_ic_flag_fi_24 = 0x7f0803d2;
  public static final int sumup_ic_flag_fj_24 = 0x7f0803d3;
  public static final int sumup_ic_flag_fk_24 = 0x7f0803d4;
  public static final int sumup_ic_flag_fm_24 = 0x7f0803d5;
  public static final int sumup_ic_flag_fo_24 = 0x7f0803d6;
  public static final int sumup_ic_flag_fr_16 = 0x7f0803d7;
  public static final int sumup_ic_flag_fr_24 = 0x7f0803d8;
  public static final int sumup_ic_flag_ga_24 = 0x7f0803d9;
  public static final int sumup_ic_flag_gb_16 = 0x7f0803da;
  public static final int sumup_ic_flag_gb_24 = 0x7f0803db;
  public static final int sumup_ic_flag_gd_24 = 0x7f0803dc;
  public static final int sumup_ic_flag_ge_24 = 0x7f0803dd;
  public static final int sumup_ic_flag_gg_24 = 0x7f0803de;
  public static final int sumup_ic_flag_gh_24 = 0x7f0803df;
  public static final int sumup_ic_flag_gi_24 = 0x7f0803e0;
  public static final int sumup_ic_flag_gl_24 = 0x7f0803e1;
  public static final int sumup_ic_flag_gm_24 = 0x7f0803e2;
  public static final int sumup_ic_flag_gn_24 = 0x7f0803e3;
  public static final int sumup_ic_flag_gq_24 = 0x7f0803e4;
  public static final int sumup_ic_flag_gr_16 = 0x7f0803e5;
  public static final int sumup_ic_flag_gr_24 = 0x7f0803e6;
  public static final int sumup_ic_flag_gt_24 = 0x7f0803e7;
  public static final int sumup_ic_flag_gu_24 = 0x7f0803e8;
  public static final int sumup_ic_flag_gw_24 = 0x7f0803e9;
  public static final int sumup_ic_flag_gy_24 = 0x7f0803ea;
  public static final int sumup_ic_flag_hk_24 = 0x7f0803eb;
  public static final int sumup_ic_flag_hn_24 = 0x7f0803ec;
  public static final int sumup_ic_flag_hr_24 = 0x7f0803ed;
  public static final int sumup_ic_flag_ht_24 = 0x7f0803ee;
  public static final int sumup_ic_flag_hu_16 = 0x7f0803ef;
  public static final int sumup_ic_flag_hu_24 = 0x7f0803f0;
  public static final int sumup_ic_flag_id_24 = 0x7f0803f1;
  public static final int sumup_ic_flag_ie_16 = 0x7f0803f2;
  public static final int sumup_ic_flag_ie_24 = 0x7f0803f3;
  public static final int sumup_ic_flag_il_24 = 0x7f0803f4;
  public static final int sumup_ic_flag_im_24 = 0x7f0803f5;
  public static final int sumup_ic_flag_in_24 = 0x7f0803f6;
  public static final int sumup_ic_flag_io_24 = 0x7f0803f7;
  public static final int sumup_ic_flag_iq_24 = 0x7f0803f8;
  public static final int sumup_ic_flag_ir_24 = 0x7f0803f9;
  public static final int sumup_ic_flag_is_24 = 0x7f0803fa;
  public static final int sumup_ic_flag_it_16 = 0x7f0803fb;
  public static final int sumup_ic_flag_it_24 = 0x7f0803fc;
  public static final int sumup_ic_flag_je_24 = 0x7f0803fd;
  public static final int sumup_ic_flag_jm_24 = 0x7f0803fe;
  public static final int sumup_ic_flag_jo_24 = 0x7f0803ff;
  public static final int sumup_ic_flag_jp_24 = 0x7f080400;
  public static final int sumup_ic_flag_ke_24 = 0x7f080401;
  public static final int sumup_ic_flag_kg_24 = 0x7f080402;
  public static final int sumup_ic_flag_kh_24 = 0x7f080403;
  public static final int sumup_ic_flag_ki_24 = 0x7f080404;
  public static final int sumup_ic_flag_km_24 = 0x7f080405;
  public static final int sumup_ic_flag_kn_24 = 0x7f080406;
  public static final int sumup_ic_flag_kp_24 = 0x7f080407;
  public static final int sumup_ic_flag_kr_24 = 0x7f080408;
  public static final int sumup_ic_flag_kw_24 = 0x7f080409;
  public static final int sumup_ic_flag_ky_24 = 0x7f08040a;
  public static final int sumup_ic_flag_kz_24 = 0x7f08040b;
  public static final int sumup_ic_flag_la_24 = 0x7f08040c;
  public static final int sumup_ic_flag_lb_24 = 0x7f08040d;
  public static final int sumup_ic_flag_lc_24 = 0x7f08040e;
  public static final int sumup_ic_flag_li_24 = 0x7f08040f;
  public static final int sumup_ic_flag_lk_24 = 0x7f080410;
  public static final int sumup_ic_flag_lr_24 = 0x7f080411;
  public static final int sumup_ic_flag_ls_24 = 0x7f080412;
  public static final int sumup_ic_flag_lt_24 = 0x7f080413;
  public static final int sumup_ic_flag_lu_16 = 0x7f080414;
  public static final int sumup_ic_flag_lu_24 = 0x7f080415;
  public static final int sumup_ic_flag_lv_16 = 0x7f080416;
  public static final int sumup_ic_flag_lv_24 = 0x7f080417;
  public static final int sumup_ic_flag_ly_24 = 0x7f080418;
  public static final int sumup_ic_flag_ma_24 = 0x7f080419;
  public static final int sumup_ic_flag_mc_24 = 0x7f08041a;
  public static final int sumup_ic_flag_md_24 = 0x7f08041b;
  public static final int sumup_ic_flag_me_24 = 0x7f08041c;
  public static final int sumup_ic_flag_mf_24 = 0x7f08041d;
  public static final int sumup_ic_flag_mg_24 = 0x7f08041e;
  public static final int sumup_ic_flag_mh_24 = 0x7f08041f;
  public static final int sumup_ic_flag_mk_24 = 0x7f080420;
  public static final int sumup_ic_flag_ml_24 = 0x7f080421;
  public static final int sumup_ic_flag_mm_24 = 0x7f080422;
  public static final int sumup_ic_flag_mn_24 = 0x7f080423;
  public static final int sumup_ic_flag_mo_24 = 0x7f080424;
  public static final int sumup_ic_flag_mp_24 = 0x7f080425;
  public static final int sumup_ic_flag_mr_24 = 0x7f080426;
  public static final int sumup_ic_flag_ms_24 = 0x7f080427;
  public static final int sumup_ic_flag_mt_16 = 0x7f080428;
  public static final int sumup_ic_flag_mt_24 = 0x7f080429;
  public static final int sumup_ic_flag_mu_24 = 0x7f08042a;
  public static final int sumup_ic_flag_mv_24 = 0x7f08042b;
  public static final int sumup_ic_flag_mw_24 = 0x7f08042c;
  public static final int sumup_ic_flag_mx_24 = 0x7f08042d;
  public static final int sumup_ic_flag_my_24 = 0x7f08042e;
  public static final int sumup_ic_flag_mz_24 = 0x7f08042f;
  public static final int sumup_ic_flag_na_24 = 0x7f080430;
  public static final int sumup_ic_flag_nc_24 = 0x7f080431;
  public static final int sumup_ic_flag_ne_24 = 0x7f080432;
  public static final int sumup_ic_flag_ng_24 = 0x7f080433;
  public static final int sumup_ic_flag_ni_24 = 0x7f080434;
  public static final int sumup_ic_flag_nl_16 = 0x7f080435;
  public static final int sumup_ic_flag_nl_24 = 0x7f080436;
  public static final int sumup_ic_flag_no_16 = 0x7f080437;
  public static final int sumup_ic_flag_no_24 = 0x7f080438;
  public static final int sumup_ic_flag_np_24 = 0x7f080439;
  public static final int sumup_ic_flag_nr_24 = 0x7f08043a;
  public static final int sumup_ic_flag_nu_24 = 0x7f08043b;
  public static final int sumup_ic_flag_nz_24 = 0x7f08043c;
  public static final int sumup_ic_flag_om_24 = 0x7f08043d;
  public static final int sumup_ic_flag_pa_24 = 0x7f08043e;
  public static final int sumup_ic_flag_pe_24 = 0x7f08043f;
  public static final int sumup_ic_flag_pf_24 = 0x7f080440;
  public static final int sumup_ic_flag_pg_24 = 0x7f080441;
  public static final int sumup_ic_flag_ph_24 = 0x7f080442;
  public static final int sumup_ic_flag_pk_24 = 0x7f080443;
  public static final int sumup_ic_flag_pl_16 = 0x7f080444;
  public static final int sumup_ic_flag_pl_24 = 0x7f080445;
  public static final int sumup_ic_flag_pm_24 = 0x7f080446;
  public static final int sumup_ic_flag_pn_24 = 0x7f080447;
  public static final int sumup_ic_flag_pr_24 = 0x7f080448;
  public static final int sumup_ic_flag_ps_24 = 0x7f080449;
  public static final int sumup_ic_flag_pt_16 = 0x7f08044a;
  public static final int sumup_ic_flag_pt_24 = 0x7f08044b;
  public static final int sumup_ic_flag_pw_24 = 0x7f08044c;
  public static final int sumup_ic_flag_py_24 = 0x7f08044d;
  public static final int sumup_ic_flag_qa_24 = 0x7f08044e;
  public static final int sumup_ic_flag_re_24 = 0x7f08044f;
  public static final int sumup_ic_flag_ro_24 = 0x7f080450;
  public static final int sumup_ic_flag_rs_24 = 0x7f080451;
  public static final int sumup_ic_flag_ru_24 = 0x7f080452;
  public static final int sumup_ic_flag_rw_24 = 0x7f080453;
  public static final int sumup_ic_flag_sa_24 = 0x7f080454;
  public static final int sumup_ic_flag_sb_24 = 0x7f080455;
  public static final int sumup_ic_flag_sc_24 = 0x7f080456;
  public static final int sumup_ic_flag_sd_24 = 0x7f080457;
  public static final int sumup_ic_flag_se_16 = 0x7f080458;
  public static final int sumup_ic_flag_se_24 = 0x7f080459;
  public static final int sumup_ic_flag_sg_24 = 0x7f08045a;
  public static final int sumup_ic_flag_sh_24 = 0x7f08045b;
  public static final int sumup_ic_flag_si_16 = 0x7f08045c;
  public static final int sumup_ic_flag_si_24 = 0x7f08045d;
  public static final int sumup_ic_flag_sj_24 = 0x7f08045e;
  public static final int sumup_ic_flag_sk_16 = 0x7f08045f;
  public static final int sumup_ic_flag_sk_24 = 0x7f080460;
  public static final int sumup_ic_flag_sl_24 = 0x7f080461;
  public static final int sumup_ic_flag_sm_24 = 0x7f080462;
  public static final int sumup_ic_flag_sn_24 = 0x7f080463;
  public static final int sumup_ic_flag_so_24 = 0x7f080464;
  public static final int sumup_ic_flag_sr_24 = 0x7f080465;
  public static final int sumup_ic_flag_ss_24 = 0x7f080466;
  public static final int sumup_ic_flag_st_24 = 0x7f080467;
  public static final int sumup_ic_flag_sv_24 = 0x7f080468;
  public static final int sumup_ic_flag_sx_24 = 0x7f080469;
  public static final int sumup_ic_flag_sy_24 = 0x7f08046a;
  public static final int sumup_ic_flag_sz_24 = 0x7f08046b;
  public static final int sumup_ic_flag_tc_24 = 0x7f08046c;
  public static final int sumup_ic_flag_td_24 = 0x7f08046d;
  public static final int sumup_ic_flag_tg_24 = 0x7f08046e;
  public static final int sumup_ic_flag_th_24 = 0x7f08046f;
  public static final int sumup_ic_flag_tj_24 = 0x7f080470;
  public static final int sumup_ic_flag_tk_24 = 0x7f080471;
  public static final int sumup_ic_flag_tl_24 = 0x7f080472;
  public static final int sumup_ic_flag_tm_24 = 0x7f080473;
  public static final int sumup_ic_flag_tn_24 = 0x7f080474;
  public static final int sumup_ic_flag_to_24 = 0x7f080475;
  public static final int sumup_ic_flag_tr_24 = 0x7f080476;
  public static final int sumup_ic_flag_tt_24 = 0x7f080477;
  public static final int sumup_ic_flag_tv_24 = 0x7f080478;
  public static final int sumup_ic_flag_tw_24 = 0x7f080479;
  public static final int sumup_ic_flag_tz_24 = 0x7f08047a;
  public static final int sumup_ic_flag_ua_24 = 0x7f08047b;
  public static final int sumup_ic_flag_ug_24 = 0x7f08047c;
  /**
   * Another pair with both sizes, 0x7f08047d and 0x7f08047e; like every other pair in the flag
   * group, the two sizes sit on adjacent values.
   */
  public static final int sumup_ic_flag_us_16 = 0x7f08047d;
  public static final int sumup_ic_flag_us_24 = 0x7f08047e;
  public static final int sumup_ic_flag_uy_24 = 0x7f08047f;
  public static final int sumup_ic_flag_uz_24 = 0x7f080480;
  public static final int sumup_ic_flag_va_24 = 0x7f080481;
  public static final int sumup_ic_flag_vc_24 = 0x7f080482;
  public static final int sumup_ic_flag_ve_24 = 0x7f080483;
  public static final int sumup_ic_flag_vn_24 = 0x7f080484;
  public static final int sumup_ic_flag_vu_24 = 0x7f080485;
  public static final int sumup_ic_flag_ws_24 = 0x7f080486;
  public static final int sumup_ic_flag_ye_24 = 0x7f080487;
  public static final int sumup_ic_flag_za_24 = 0x7f080488;
  public static final int sumup_ic_flag_zm_24 = 0x7f080489;
  /**
   * Last flag entry, 0x7f08048a; the group is contiguous from its first entry up to here.
   */
  public static final int sumup_ic_flag_zw_24 = 0x7f08048a;
  public static final int sumup_ic_flash_on_24 = 0x7f08048b;
  /**
   * This name differs from the flag entries in its fourth letter, so it sorts after flash and
   * takes 0x7f08048c, outside the flag run, even though its suffix pattern looks like theirs. Code
   * that walks the flag range by value will not meet it.
   */
  public static final int sumup_ic_flat_lt_16 = 0x7f08048c;
  public static final int sumup_ic_gauge_24 = 0x7f08048d;
  public static final int sumup_ic_gift_card_24 = 0x7f08048e;
  public static final int sumup_ic_gift_card_48 = 0x7f08048f;
  public static final int sumup_ic_google_pay_24 = 0x7f080490;
  public static final int sumup_ic_hamburger_menu_24 = 0x7f080491;
  public static final int sumup_ic_help_16 = 0x7f080492;
  public static final int sumup_ic_help_24 = 0x7f080493;
  public static final int sumup_ic_hide_24 = 0x7f080494;
  public static final int sumup_ic_hiper_24 = 0x7f080495;
  public static final int sumup_ic_hipercard_24 = 0x7f080496;
  public static final int sumup_ic_history_24 = 0x7f080497;
  public static final int sumup_ic_home_24 = 0x7f080498;
  public static final int sumup_ic_image_24 = 0x7f080499;
  /**
   * Size suffix 32 again, inside an otherwise 16/24 neighbourhood.
   */
  public static final int sumup_ic_image_loader_32 = 0x7f08049a;
  public static final int sumup_ic_info_16 = 0x7f08049b;
  public static final int sumup_ic_info_24 = 0x7f08049c;
  public static final int sumup_ic_instagram_24 = 0x7f08049d;
  public static final int sumup_ic_interest_on_balance_24 = 0x7f08049e;
  public static final int sumup_ic_invoice_24 = 0x7f08049f;
  public static final int sumup_ic_invoices_48 = 0x7f0804a0;
  public static final int sumup_ic_items_24 = 0x7f0804a1;
  public static final int sumup_ic_items_filled_24 = 0x7f0804a2;
  public static final int sumup_ic_items_outline_24 = 0x7f0804a3;
  public static final int sumup_ic_jcb_24 = 0x7f0804a4;
  public static final int sumup_ic_key_24 = 0x7f0804a5;
  public static final int sumup_ic_klarna_24 = 0x7f0804a6;
  public static final int sumup_ic_laptop_24 = 0x7f0804a7;
  public static final int sumup_ic_legal_24 = 0x7f0804a8;
  public static final int sumup_ic_like_24 = 0x7f0804a9;
  public static final int sumup_ic_link_24 = 0x7f0804aa;
  public static final int sumup_ic_linkedin_24 = 0x7f0804ab;
  public static final int sumup_ic_live_chat_24 = 0x7f0804ac;
  public static final int sumup_ic_location_24 = 0x7f0804ad;
  public static final int sumup_ic_lock_24 = 0x7f0804ae;
  public static final int sumup_ic_login_24 = 0x7f0804af;
  /**
   * One of the few ic_ names without a size suffix; it still sorts between its neighbours, landing
   * on 0x7f0804b0.
   */
  public static final int sumup_ic_logo = 0x7f0804b0;
  public static final int sumup_ic_logout_24 = 0x7f0804b1;
  public static final int sumup_ic_maestro_24 = 0x7f0804b2;
  public static final int sumup_ic_mastercard_24 = 0x7f0804b3;
  public static final int sumup_ic_messenger_24 = 0x7f0804b4;
  public static final int sumup_ic_minus_16 = 0x7f0804b5;
  public static final int sumup_ic_minus_24 = 0x7f0804b6;
  public static final int sumup_ic_mobile_phone_24 = 0x7f0804b7;
  public static final int sumup_ic_more_24 = 0x7f0804b8;
  public static final int sumup_ic_more_android_24 = 0x7f0804b9;
  public static final int sumup_ic_nfc_24 = 0x7f0804ba;
  public static final int sumup_ic_notification_center_24 = 0x7f0804bb;
  /**
   * Four entries 0x7f0804bc to 0x7f0804bf: the plain name at 16 and 24, then the _2_ variant at 16
   * and 24, because _1 is compared before _2 character by character.
   */
  public static final int sumup_ic_notify_16 = 0x7f0804bc;
  public static final int sumup_ic_notify_24 = 0x7f0804bd;
  public static final int sumup_ic_notify_2_16 = 0x7f0804be;
  public static final int sumup_ic_notify_2_24 = 0x7f0804bf;
  public static final int sumup_ic_notify_rectangle_24 = 0x7f0804c0;
  public static final int sumup_ic_online_store_24 = 0x7f0804c1;
  public static final int sumup_ic_online_store_48 = 0x7f0804c2;
  public static final int sumup_ic_package_24 = 0x7f0804c3;
  public static final int sumup_ic_paid_out_16 = 0x7f0804c4;
  public static final int sumup_ic_paid_out_24 = 0x7f0804c5;
  public static final int sumup_ic_pause_24 = 0x7f0804c6;
  public static final int sumup_ic_payment_links_24 = 0x7f0804c7;
  public static final int sumup_ic_payment_links_48 = 0x7f0804c8;
  public static final int sumup_ic_payment_methods_24 = 0x7f0804c9;
  public static final int sumup_ic_payouts_24 = 0x7f0804ca;
  public static final int sumup_ic_payouts_settings_24 = 0x7f0804cb;
  /**
   * No size suffix; value 0x7f0804cc.
   */
  public static final int sumup_ic_percentage = 0x7f0804cc;
  /**
   * A 64 size suffix, one of three such entries in the class, at 0x7f0804cd.
   */
  public static final int sumup_ic_personal_support_64 = 0x7f0804cd;
  public static final int sumup_ic_phone_chat_24 = 0x7f0804ce;
  public static final int sumup_ic_pinterest_24 = 0x7f0804cf;
  public static final int sumup_ic_pix_24 = 0x7f0804d0;
  public static final int sumup_ic_placeholder_icon_16 = 0x7f0804d1;
  public static final int sumup_ic_placeholder_icon_24 = 0x7f0804d2;
  public static final int sumup_ic_play_24 = 0x7f0804d3;
  public static final int sumup_ic_plus_16 = 0x7f0804d4;
  public static final int sumup_ic_plus_24 = 0x7f0804d5;
  public static final int sumup_ic_printer_24 = 0x7f0804d6;
  public static final int sumup_ic_profile_24 = 0x7f0804d7;
  /**
   * Suffix _round instead of a size, placed after the _24 variant at 0x7f0804d8 since the digit
   * sorts before r.
   */
  public static final int sumup_ic_profile_round = 0x7f0804d8;
  public static final int sumup_ic_qr_code_24 = 0x7f0804d9;
  public static final int sumup_ic_receipt_24 = 0x7f0804da;
  public static final int sumup_ic_receipt_attached_24 = 0x7f0804db;
  public static final int sumup_ic_red_compra_24 = 0x7f0804dc;
  public static final int sumup_ic_refer_24 = 0x7f0804dd;
  public static final int sumup_ic_refresh_24 = 0x7f0804de;
  public static final int sumup_ic_refresh_two_arrows_24 = 0x7f0804df;
  public static final int sumup_ic_refunded_16 = 0x7f0804e0;
  public static final int sumup_ic_refunded_24 = 0x7f0804e1;
  public static final int sumup_ic_reliable_technology_64 = 0x7f0804e2;
  public static final int sumup_ic_remove_24 = 0x7f0804e3;
  public static final int sumup_ic_reports_24 = 0x7f0804e4;
  public static final int sumup_ic_reports_filled_24 = 0x7f0804e5;
  public static final int sumup_ic_reports_outline_24 = 0x7f0804e6;
  /**
   * An ic_ name ending in _background, value 0x7f0804e7, placed among the icons only by its name
   * order.
   */
  public static final int sumup_ic_ripple_effect_background = 0x7f0804e7;
  public static final int sumup_ic_sales_24 = 0x7f0804e8;
  public static final int sumup_ic_sales_filled_24 = 0x7f0804e9;
  public static final int sumup_ic_sales_outline_24 = 0x7f0804ea;
  public static final int sumup_ic_samsung_pay_24 = 0x7f0804eb;
  public static final int sumup_ic_search_24 = 0x7f0804ec;
  public static final int sumup_ic_search_bar_back = 0x7f0804ed;
  public static final int sumup_ic_search_cta = 0x7f0804ee;
  public static final int sumup_ic_secure_24 = 0x7f0804ef;
  public static final int sumup_ic_secure_payment_64 = 0x7f0804f0;
  public static final int sumup_ic_secure_payments_24 = 0x7f0804f1;
  public static final int sumup_ic_security_24 = 0x7f0804f2;
  public static final int sumup_ic_send_24 = 0x7f0804f3;
  public static final int sumup_ic_sepa_24 = 0x7f0804f4;
  public static final int sumup_ic_settings_24 = 0x7f0804f5;
  public static final int sumup_ic_share_24 = 0x7f0804f6;
  public static final int sumup_ic_shop_24 = 0x7f0804f7;
  public static final int sumup_ic_shop_filled_24 = 0x7f0804f8;
  public static final int sumup_ic_shop_outline_24 = 0x7f0804f9;
  public static final int sumup_ic_shuffle_24 = 0x7f0804fa;
  public static final int sumup_ic_simcard_24 = 0x7f0804fb;
  public static final int sumup_ic_sofort_24 = 0x7f0804fc;
  /**
   * Three consecutive values 0x7f0804fd to 0x7f0804ff for the step entries, ordered attention,
   * current, future.
   */
  public static final int sumup_ic_step_attention_24 = 0x7f0804fd;
  public static final int sumup_ic_step_current_24 = 0x7f0804fe;
  public static final int sumup_ic_step_future_24 = 0x7f0804ff;
  public static final int sumup_ic_sumup_card_24 = 0x7f080500;
  public static final int sumup_ic_sumup_card_48 = 0x7f080501;
  public static final int sumup_ic_support_24 = 0x7f080502;
  public static final int sumup_ic_taxes_24 = 0x7f080503;
  public static final int sumup_ic_thumb_down_24 = 0x7f080504;
  public static final int sumup_ic_thumb_up_24 = 0x7f080505;
  public static final int sumup_ic_time_16 = 0x7f080506;
  public static final int sumup_ic_time_24 = 0x7f080507;
  public static final int sumup_ic_tipping_24 = 0x7f080508;
  public static final int sumup_ic_transfer_in_24 = 0x7f080509;
  public static final int sumup_ic_transfer_out_24 = 0x7f08050a;
  public static final int sumup_ic_transit_16 = 0x7f08050b;
  public static final int sumup_ic_truck_24 = 0x7f08050c;
  public static final int sumup_ic_twitter_24 = 0x7f08050d;
  public static final int sumup_ic_union_pay_24 = 0x7f08050e;
  public static final int sumup_ic_upload_24 = 0x7f08050f;
  public static final int sumup_ic_upload_cloud_24 = 0x7f080510;
  public static final int sumup_ic_view_24 = 0x7f080511;
  public static final int sumup_ic_virtual_terminal_24 = 0x7f080512;
  public static final int sumup_ic_visa_24 = 0x7f080513;
  public static final int sumup_ic_visa_electron_24 = 0x7f080514;
  public static final int sumup_ic_vpay_24 = 0x7f080515;
  public static final int sumup_ic_whatsapp_24 = 0x7f080516;
  public static final int sumup_ic_wifi_24 = 0x7f080517;
  public static final int sumup_ic_youtube_24 = 0x7f080518;
  public static final int sumup_ic_zip_file_24 = 0x7f080519;
  /**
   * Value 0x7f08051a, the first entry after the ic_ block, which therefore spans 0x7f080317 to
   * 0x7f080519.
   */
  public static final int sumup_icons_only_contextual_vertical_nav_item_ripple = 0x7f08051a;
  /**
   * Seven consecutive values 0x7f08051b to 0x7f080521 for the ill_ entries.
   */
  public static final int sumup_ill_barcode = 0x7f08051b;
  public static final int sumup_ill_clap_simple = 0x7f08051c;
  public static final int sumup_ill_earning_reports = 0x7f08051d;
  public static final int sumup_ill_interest_on_balance_central = 0x7f08051e;
  public static final int sumup_ill_mobile_top_up = 0x7f08051f;
  public static final int sumup_ill_pay_bill = 0x7f080520;
  public static final int sumup_ill_unable_to_pay_bill = 0x7f080521;
  /**
   * Four image-input entries 0x7f080522 to 0x7f080525; the three placeholder names sort ahead of
   * the progress overlay.
   */
  public static final int sumup_image_input_identity_business_placeholder = 0x7f080522;
  public static final int sumup_image_input_identity_profile_placeholder = 0x7f080523;
  public static final int sumup_image_input_object_placeholder = 0x7f080524;
  public static final int sumup_image_input_progress_overlay = 0x7f080525;
  /**
   * Four entries 0x7f080526 to 0x7f080529 that differ only in the word before _background.
   */
  public static final int sumup_indeterminate_alert_background = 0x7f080526;
  public static final int sumup_indeterminate_confirm_background = 0x7f080527;
  public static final int sumup_indeterminate_neutral_background = 0x7f080528;
  public static final int sumup_indeterminate_promo_background = 0x7f080529;
  /**
   * Eight list-item entries 0x7f08052a to 0x7f080531. After them the value jumps to 0x7f080535,
   * leaving three values unused.
   */
  public static final int sumup_list_item_background = 0x7f08052a;
  public static final int sumup_list_item_background_default = 0x7f08052b;
  public static final int sumup_list_item_background_focus = 0x7f08052c;
  public static final int sumup_list_item_background_pressed = 0x7f08052d;
  public static final int sumup_list_item_background_selected = 0x7f08052e;
  public static final int sumup_list_item_inset_style_background = 0x7f08052f;
  public static final int sumup_list_item_inset_style_default_background = 0x7f080530;
  public static final int sumup_list_item_inset_style_selected_background = 0x7f080531;
  /**
   * Two notification backgrounds, 0x7f080535 and 0x7f080536, modal before toast.
   */
  public static final int sumup_notification_modal_background = 0x7f080535;
  public static final int sumup_notification_toast_background = 0x7f080536;
  /**
   * Three pin entries 0x7f080538 to 0x7f08053a, one past the gap at 0x7f080537.
   */
  public static final int sumup_pin_background = 0x7f080538;
  public static final int sumup_pin_empty = 0x7f080539;
  public static final int sumup_pin_filled = 0x7f08053a;
  public static final int sumup_read_only_text_field_background = 0x7f08053b;
  /**
   * Value 0x7f080540, four past 0x7f08053b above, so the read-only field background and this one
   * are not numeric neighbours.
   */
  public static final int sumup_search_cta_background = 0x7f080540;
  public static final int sumup_select_field_background = 0x7f080541;
  public static final int sumup_select_field_dropdown_item_background = 0x7f080542;
  public static final int sumup_select_popup_background = 0x7f080543;
  /**
   * Values 0x7f080545 and 0x7f080546 after a one-value gap at 0x7f080544.
   */
  public static final int sumup_status_line_icon_background_shape = 0x7f080545;
  public static final int sumup_status_pill_background_shape = 0x7f080546;
  public static final int sumup_tab_indicator = 0x7f080549;
  public static final int sumup_tab_states = 0x7f08054a;
  /**
   * Three text-field backgrounds, 0x7f08054b to 0x7f08054d, the plain name first and then its
   * _default and _focused variants.
   */
  public static final int sumup_text_field_background = 0x7f08054b;
  public static final int sumup_text_field_default_background = 0x7f08054c;
  public static final int sumup_text_field_focused_background = 0x7f08054d;
  /**
   * Value 0x7f08055b, fourteen past 0x7f08054d above.
   */
  public static final int sumup_underline_background = 0x7f08055b;
  /**
   * Last and largest values, 0x7f080591 and 0x7f080592. Together with the first field the class
   * spans 0x7f08009b to 0x7f080592, but many values between those bounds belong to no field here.
   */
  public static final int tooltip_frame_dark = 0x7f080591;
  public static final int tooltip_frame_light = 0x7f080592;

  /**
   * Private and empty, so no instance can exist outside the class; since no code here calls it,
   * every use of this class goes through its static fields.
   */
  private R$drawable() {}
}
