/*
 * Holds int identifiers for string resources, one per field, named for action bar, menu shortcut
 * label, search view, share provider and toolbar texts. Code hands these numbers to resource
 * lookups; the class has no behavior of its own. Every field is set exactly once, when the class
 * is first initialized.
 */
package androidx.appcompat;

public final class R$string {

	/**
	 * These fields are final but have no initializer, so Java requires the static block below to
	 * assign each one exactly once. Because they are not constant expressions, other classes read
	 * the values at run time instead of copying them in at compile time.
	 */
	public static final int abc_action_bar_home_description;
	public static final int abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description;
	public static final int abc_action_mode_done;
	public static final int abc_activity_chooser_view_see_all;
	public static final int abc_activitychooserview_choose_application;
	public static final int abc_capital_off;
	public static final int abc_capital_on;
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	public static final int abc_search_hint;
	public static final int abc_searchview_description_clear;
	public static final int abc_searchview_description_query;
	public static final int abc_searchview_description_search;
	public static final int abc_searchview_description_submit;
	public static final int abc_searchview_description_voice;
	public static final int abc_shareactionprovider_share_with;
	public static final int abc_shareactionprovider_share_with_application;
	public static final int abc_toolbar_collapse_description;
	public static final int search_menu_title;

	static {
		// From here through abc_toolbar_collapse_description, each value is one more than the one
		// before it, in declaration order. For example, 2131951618 is followed by 2131951619. Any
		// new entry added to this run must not reuse a value already taken.
		abc_action_bar_home_description = 2131951618;
		abc_action_bar_up_description = 2131951619;
		abc_action_menu_overflow_description = 2131951620;
		abc_action_mode_done = 2131951621;
		abc_activity_chooser_view_see_all = 2131951622;
		abc_activitychooserview_choose_application = 2131951623;
		abc_capital_off = 2131951624;
		abc_capital_on = 2131951625;
		abc_menu_alt_shortcut_label = 2131951626;
		abc_menu_ctrl_shortcut_label = 2131951627;
		abc_menu_delete_shortcut_label = 2131951628;
		abc_menu_enter_shortcut_label = 2131951629;
		abc_menu_function_shortcut_label = 2131951630;
		abc_menu_meta_shortcut_label = 2131951631;
		abc_menu_shift_shortcut_label = 2131951632;
		abc_menu_space_shortcut_label = 2131951633;
		abc_menu_sym_shortcut_label = 2131951634;
		abc_prepend_shortcut_label = 2131951635;
		abc_search_hint = 2131951636;
		abc_searchview_description_clear = 2131951637;
		abc_searchview_description_query = 2131951638;
		abc_searchview_description_search = 2131951639;
		abc_searchview_description_submit = 2131951640;
		abc_searchview_description_voice = 2131951641;
		abc_shareactionprovider_share_with = 2131951642;
		abc_shareactionprovider_share_with_application = 2131951643;
		abc_toolbar_collapse_description = 2131951644;
		// This value breaks the consecutive run. It is 1142 above abc_toolbar_collapse_description
		// (2131952786 − 2131951644), so alphabetical order of the names does not imply adjacent
		// numbers.
		search_menu_title = 2131952786;
	}

	/**
	 * The private constructor, together with the final class, means the class is never
	 * instantiated or subclassed. Its fields are only read statically.
	 */
	private R$string() {
	}
}
