/*
 * Holds named int identifiers for drawables as public static final fields of a final class that
 * other code reads by name; the class has no methods and no instance state. The fields come in two
 * groups: 63 are initialized where they are declared, which makes them compile-time constants, and
 * 45 are declared blank and given values in the static block, so they are read from the class at
 * run time. Both groups share the range 2131165196 to 2131165372 with no number used twice, so any
 * new or changed value has to be checked against both groups.
 */
package app.resources;

/**
 * Drawable-related resources.
 * 
 */
public final class DrawableRes {
    /**
     * Fields initialized with a literal are constant expressions, so javac copies the number into
     * every class that uses them, and changing one here has no effect on those classes until they
     * are recompiled. They can also appear as switch case labels, and reading one does not cause
     * this class to be initialized.
     */
    public static final int abc_action_bar_item_background_material = 2131165197;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165207;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165208;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165209;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165210;
    public static final int abc_control_background_material = 2131165214;
    public static final int abc_ic_ab_back_material = 2131165217;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165218;
    public static final int abc_ic_clear_material = 2131165219;
    public static final int abc_ic_go_search_api_material = 2131165221;
    public static final int abc_ic_menu_overflow_material = 2131165224;
    public static final int abc_ic_search_api_material = 2131165228;
    public static final int abc_ic_star_black_16dp = 2131165229;
    public static final int abc_ic_star_black_36dp = 2131165230;
    public static final int abc_ic_star_black_48dp = 2131165231;
    public static final int abc_ic_star_half_black_16dp = 2131165232;
    public static final int abc_ic_star_half_black_36dp = 2131165233;
    public static final int abc_ic_star_half_black_48dp = 2131165234;
    public static final int abc_ic_voice_search_api_material = 2131165235;
    public static final int abc_item_background_holo_dark = 2131165236;
    public static final int abc_item_background_holo_light = 2131165237;
    public static final int abc_list_divider_material = 2131165238;
    public static final int abc_list_focused_holo = 2131165240;
    public static final int abc_list_longpressed_holo = 2131165241;
    public static final int abc_list_pressed_holo_dark = 2131165242;
    public static final int abc_list_pressed_holo_light = 2131165243;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165244;
    public static final int abc_list_selector_background_transition_holo_light = 2131165245;
    public static final int abc_list_selector_disabled_holo_dark = 2131165246;
    public static final int abc_list_selector_disabled_holo_light = 2131165247;
    public static final int abc_list_selector_holo_dark = 2131165248;
    public static final int abc_list_selector_holo_light = 2131165249;
    /**
     * Values in this group rise in declaration order but skip numbers. After 2131165249 comes
     * 2131165255, because 2131165250 to 2131165254 belong to static-block fields such as
     * abc_menu_hardkey_panel_mtrl_mult, abc_popup_background_mtrl_mult and the three ratingbar
     * entries.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165255;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165256;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165257;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165258;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165268;
    public static final int abc_vector_test = 2131165281;
    public static final int btn_checkbox_checked_mtrl = 2131165285;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165286;
    public static final int btn_checkbox_unchecked_mtrl = 2131165287;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165288;
    public static final int btn_radio_off_mtrl = 2131165289;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165290;
    public static final int btn_radio_on_mtrl = 2131165291;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165292;
    /**
     * The jump from 2131165292 to 2131165358 leaves numbers that no field in this class uses.
     * Further down, 2131165370, between notify_panel_notification_icon_bg and tooltip_frame_dark,
     * is likewise unused by either group.
     */
    public static final int notification_action_background = 2131165358;
    public static final int notification_bg = 2131165359;
    public static final int notification_bg_low = 2131165360;
    public static final int notification_bg_low_normal = 2131165361;
    public static final int notification_bg_low_pressed = 2131165362;
    public static final int notification_bg_normal = 2131165363;
    public static final int notification_bg_normal_pressed = 2131165364;
    public static final int notification_icon_background = 2131165365;
    public static final int notification_template_icon_bg = 2131165366;
    public static final int notification_template_icon_low_bg = 2131165367;
    public static final int notification_tile_bg = 2131165368;
    public static final int notify_panel_notification_icon_bg = 2131165369;
    public static final int tooltip_frame_dark = 2131165371;
    public static final int tooltip_frame_light = 2131165372;

    /**
     * Blank finals with no initializer are not constant expressions. Every use reads the field at
     * run time, initializing the class first if needed, and none of them can serve as a switch
     * case label. The language requires each one to be definitely assigned exactly once in the
     * static block below. Adding a field here without an assignment there does not compile, and
     * neither does assigning one twice.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;

    static {
        // The static block runs once, when the class is first initialized, and sets all 45 blank
        // finals in the order they are declared. 2131165196 is the lowest number in the class, one
        // below abc_action_bar_item_background_material in the constant group, which shows how the
        // two groups interleave.
        abc_ab_share_pack_mtrl_alpha = 2131165196;
        abc_btn_borderless_material = 2131165198;
        abc_btn_check_material = 2131165199;
        abc_btn_check_material_anim = 2131165200;
        abc_btn_colored_material = 2131165203;
        abc_btn_default_mtrl_shape = 2131165204;
        abc_btn_radio_material = 2131165205;
        abc_btn_radio_material_anim = 2131165206;
        abc_cab_background_internal_bg = 2131165211;
        abc_cab_background_top_material = 2131165212;
        abc_cab_background_top_mtrl_alpha = 2131165213;
        abc_dialog_material_background = 2131165215;
        abc_edit_text_material = 2131165216;
        abc_ic_commit_search_api_mtrl_alpha = 2131165220;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165222;
        abc_ic_menu_cut_mtrl_alpha = 2131165223;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165225;
        abc_ic_menu_selectall_mtrl_alpha = 2131165226;
        abc_ic_menu_share_mtrl_alpha = 2131165227;
        abc_list_divider_mtrl_alpha = 2131165239;
        abc_menu_hardkey_panel_mtrl_mult = 2131165250;
        abc_popup_background_mtrl_mult = 2131165251;
        abc_ratingbar_indicator_material = 2131165252;
        abc_ratingbar_material = 2131165253;
        abc_ratingbar_small_material = 2131165254;
        abc_seekbar_thumb_material = 2131165260;
        abc_seekbar_tick_mark_material = 2131165261;
        abc_seekbar_track_material = 2131165262;
        abc_spinner_mtrl_am_alpha = 2131165263;
        abc_spinner_textfield_background_material = 2131165264;
        abc_switch_thumb_material = 2131165265;
        abc_switch_track_mtrl_alpha = 2131165266;
        abc_tab_indicator_material = 2131165267;
        abc_text_cursor_material = 2131165269;
        abc_text_select_handle_left_mtrl_dark = 2131165270;
        abc_text_select_handle_left_mtrl_light = 2131165271;
        abc_text_select_handle_middle_mtrl_dark = 2131165272;
        abc_text_select_handle_middle_mtrl_light = 2131165273;
        abc_text_select_handle_right_mtrl_dark = 2131165274;
        abc_text_select_handle_right_mtrl_light = 2131165275;
        abc_textfield_activated_mtrl_alpha = 2131165276;
        abc_textfield_default_mtrl_alpha = 2131165277;
        abc_textfield_search_activated_mtrl_alpha = 2131165278;
        abc_textfield_search_default_mtrl_alpha = 2131165279;
        // 2131165280 is the highest value set in this block, directly under abc_vector_test at
        // 2131165281. No value assigned here repeats one from the constant group; for example,
        // 2131165220 fits between the constants 2131165219 and 2131165221.
        abc_textfield_search_material = 2131165280;
    }
}
