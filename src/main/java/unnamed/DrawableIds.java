/*
 * Integer resource identifiers for the common sign-in button, open-on-phone, and Google logo
 * drawables, with one constant per drawable name. Code refers to these images through these
 * constants.
 */
package unnamed;

public abstract class DrawableIds {

    /**
     * These are static final int constants, so the compiler inlines them into callers; changing a
     * value here does not affect callers that are already compiled.
     */
    public static final int common_full_open_on_phone = 2131099748;
    public final static int common_google_signin_btn_icon_dark = 2131099749;
    public static final int common_google_signin_btn_icon_dark_focused = 2131099750;
    public static final int common_google_signin_btn_icon_dark_normal = 2131099751;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131099752;
    public static final int common_google_signin_btn_icon_disabled = 2131099753;
    public static final int common_google_signin_btn_icon_light = 2131099754;
    public static final int common_google_signin_btn_icon_light_focused = 2131099755;
    public static final int common_google_signin_btn_icon_light_normal = 2131099756;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131099757;
    public static final int common_google_signin_btn_text_dark = 2131099758;
    public static final int common_google_signin_btn_text_dark_focused = 2131099759;
    public static final int common_google_signin_btn_text_dark_normal = 2131099760;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131099761;
    public static final int common_google_signin_btn_text_disabled = 2131099762;
    public static final int common_google_signin_btn_text_light = 2131099763;
    public static final int common_google_signin_btn_text_light_focused = 2131099764;
    public static final int common_google_signin_btn_text_light_normal = 2131099765;
    public static final int common_google_signin_btn_text_light_normal_background = 2131099766;
    /**
     * These two values do not continue the run above, so no constant here can be computed by
     * offsetting from another one.
     */
    public static final int googleg_disabled_color_18 = 2131099773;
    public static final int googleg_standard_color_18 = 2131099774;
}
