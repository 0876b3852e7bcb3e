/*
 * Gives string identifiers as public static final int fields. 17 of them are constants set inline,
 * and 12 are blank finals filled in by the static block when the class initializes. Values run
 * from 2131820548 to 2131820703 with no repeats across the two groups, so both groups must be
 * checked before a number is added or changed.
 */
package app.resources;

/**
 * String-related resources.
 * 
 */
public final class StringRes {
    public static final int abc_action_bar_home_description = 2131820548;
    public static final int abc_action_menu_overflow_description = 2131820550;
    public static final int abc_action_mode_done = 2131820551;
    public static final int abc_activity_chooser_view_see_all = 2131820552;
    public static final int abc_activitychooserview_choose_application = 2131820553;
    public static final int abc_capital_off = 2131820554;
    public static final int abc_capital_on = 2131820555;
    public static final int abc_search_hint = 2131820566;
    public static final int abc_searchview_description_clear = 2131820567;
    public static final int abc_searchview_description_query = 2131820568;
    public static final int abc_searchview_description_submit = 2131820570;
    public static final int abc_searchview_description_voice = 2131820571;
    public static final int abc_shareactionprovider_share_with = 2131820572;
    public static final int abc_shareactionprovider_share_with_application = 2131820573;
    public static final int abc_toolbar_collapse_description = 2131820574;
    /**
     * search_menu_title jumps to 2131820700, so this class uses none of the numbers between it and
     * 2131820574.
     */
    public static final int search_menu_title = 2131820700;
    public static final int status_bar_notification_info_overflow = 2131820703;

    /**
     * These twelve fields are not constant expressions. Uses read them at run time, so a changed
     * value reaches callers without recompiling them.
     */
    public static final int abc_action_bar_up_description;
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
    public static final int abc_searchview_description_search;

    static {
        abc_action_bar_up_description = 2131820549;
        abc_menu_alt_shortcut_label = 2131820556;
        abc_menu_ctrl_shortcut_label = 2131820557;
        abc_menu_delete_shortcut_label = 2131820558;
        abc_menu_enter_shortcut_label = 2131820559;
        abc_menu_function_shortcut_label = 2131820560;
        abc_menu_meta_shortcut_label = 2131820561;
        abc_menu_shift_shortcut_label = 2131820562;
        abc_menu_space_shortcut_label = 2131820563;
        abc_menu_sym_shortcut_label = 2131820564;
        abc_prepend_shortcut_label = 2131820565;
        // 2131820569 falls between abc_searchview_description_query and
        // abc_searchview_description_submit in the constant group.
        abc_searchview_description_search = 2131820569;
    }
}
