/*
 * ARGB color constants for the SDK's code-built views, each an int with alpha in the top byte:
 * 0xFF is opaque and 0x00 is fully transparent. Several names match those in
 * android.graphics.Color, so the import decides which class a view uses. YiDunRiskControlLayout
 * imports this one for its message color.
 */
package com.elvano.fengkong.util;

public final class Color {
    /**
     * 基本颜色
     */
    public static final int TRANSPARENT = 0;
    public static final int BLACK = 0xFF000000;
    public static final int GREEN = 0xFF00FF00;
    /**
     * As an int this equals -1, the value DrawableUtils.newSelector(int...) treats as "no state",
     * so white cannot be set through that method. The same holds for GOOGLE_BUTTON_NORMAL,
     * GOOGLE_BUTTON_SELECTED and INPUT_BACKGROUND.
     */
    public static final int WHITE = 0xFFFFFFFF;
    public static final int RED = 0xFFFF0000;
    public static final int BLUE = 0xFF0000FF;
    public static final int CYAN = 0xFF00FFFF;
    public static final int YELLOW = 0xFFFFFF00;
    public static final int MAGENTA = 0xFFFF00FF;
    public static final int GRAY = 0xFF888888;
    public static final int GRAY_TEXT = 0xFF808080;
    public static final int LTGRAY = 0xFFCCCCCC;
    public static final int DKGRAY = 0xFF444444;
    /**
     * 透明度为0.95的背景
     */
    public static final int BACGROUND = 0xF2EEEEEE;
    /**
     * 深黑色
     */
    public static final int USER_AGREEMENT_BLACK = 0xFF4A4A4A;
    /**
     * 提示文字红色
     */
    public static final int TEXT_TIPS_RED = 0xFFEE555A;
    /**
     * 深黄色
     */
    public static final int TEXT_PASSWORD_YELLOW = 0xFFF79B00;

    /**
     * sdk主要用的背景颜色
     */
    public static final int LAYOUT_BACKGROUND_WHITE = 0xFFF5F5F5;
    /**
     * 顶部bar的颜色
     */
    public static final int TOPBAR_BACK = 0xA0000000;
    /**
     * 弹出框按钮按下的颜色
     */
    public static final int DIALOG_BTN_PRESSED = 0xFFDEDCDC;
    /**
     * Same RGB as SEND_BUTTON_NORMAL and LEFT_BUTTON_SELECTED, but alpha 0x55 is 85/255, so this
     * color is about one third opaque.
     */
    public static final int SEND_BUTTON_PRESSED = 0x55FFA72B;
    /**
     * 弹出框文字颜色
     */
    public static final int OAUTH_TEXT = 0xFF424242;
    /**
     * 底部文字的颜色
     */
    public static final int DEFAULT_TEXT = 0xFF464646;
    /**
     * Message color of YiDunRiskControlLayout's warning text.
     */
    public static final int TEXT_HINT_GRAY = 0xFF9B9B9B;
    public static final int BOTTOM_TEXT = 0xFF414141;
    public static final int TIP_TEXT = 0xFFF66815;
    public static final int INPUT_EDIT_TEXT = 0xFF1B1B1B;
    public static final int TEXT_HINT_YELLOW = 0xFFF57823;

    public static final int PROTOCAL_TEXT = 0xFF09A5FF;
    public static final int DISABLED = 0xFFFFD395;
    /**
     * Alpha 0xBF is 191/255, about 75% opaque dark gray.
     */
    public static final int OATH_PRESSED = 0xBF434343;
    public static final int WEB_LINE = 0xFFA7A6AB;
    public static final int WEB_TITLE = 0xFFF7F7F7;
    public static final int LOGOUT_BUTTON_LINE = 0xFFB5B3B4;
    public static final int ARROW = 0xFF9A9A9A;
    /**
     * 左右提示颜色
     */
    public static final int ERROR_HINT_RED = 0xFFE71D36;
    public static final int ERROR_HINT_CYAN = 0xFF79BD9A;
    public static final int REGISTER_TEXTVIEW_SELECTED = 0xFFF5A623;
    public static final int FORGOT_PASSWORD_BUTTON_NORMAL = 0xFFF9A11B;
    /**
     * oauth button颜色
     */
    public static final int GOOGLE_BUTTON_NORMAL = 0xFFFFFFFF;
    /**
     * Same value as GOOGLE_BUTTON_NORMAL, so a selector built from this pair shows no visible
     * change.
     */
    public static final int GOOGLE_BUTTON_SELECTED = 0xFFFFFFFF;
    public static final int FACEBOOK_BUTTON_NORMAL = 0xFF365AB2;
    public static final int FACEBOOK_BUTTON_SELECTED = 0xFF39579F;
    public static final int GTA_BUTTON_NORMAL = 0xFFFE6C00;
    public static final int GTA_BUTTON_SELECTED = 0xFFDE650D;
    public static final int TWITTER_BUTTON_NORMAL = 0xFF1DA1F3;
    public static final int TWITTER_BUTTON_SELECTED = 0xFF2491D5;

    /**
     * 标题文字颜色
     */
    public static final int TITLE_TEXT = 0xFFFF6815;
    public static final int GUEST_BUTTON_SELECTED = 0xFFDA9123;
    /**
     * Alpha 0xB3 is 179/255, about 70% opaque black.
     */
    public static final int TOAST_BACKGROUND = 0xB3000000;
    /**
     * 输入框颜色
     */
    public static final int INPUT_TROKE = 0xFFD3D3D3;
    public static final int INPUT_BACKGROUND = 0xFFFFFFFF;

    /**
     * 按钮颜色
     */
    public static final int SEND_BUTTON_NORMAL = 0xFFFFA72B;
    /**
     * The LEFT and RIGHT pairs match a normal color with a darker selected one; for example, RIGHT
     * goes from 0xFF7D12 to 0xFF680F.
     */
    public static final int LEFT_BUTTON_NORMAL = 0xFFFFBC31;
    public static final int LEFT_BUTTON_SELECTED = 0xFFFFA72B;
    public static final int RIGHT_BUTTON_NORMAL = 0xFFFF7D12;
    public static final int RIGHT_BUTTON_SELECTED = 0xFFFF680F;
    public static final int JAPAN_TWITTER = 0xFF1AA1E6;
    public static final int JAPAN_FACEBOOK = 0xFF3D5B97;
    public static final int JAPAN_GUEST = 0xFFEF7A18;
    public static final int JAPAN_GOOGLE = 0xFFE4E4E4;
    public static final int SWITCH_ACCOUNT_BG = 0xFFD4D2D2;
    public static final int LOGIN_LINE_BG = 0xFFC6C6C6;
    /**
     * Alpha 0xBB is 187/255, about 73% opaque white; since this is not -1, it works with
     * newSelector(int...).
     */
    public static final int LOGIN_TOAST_BG = 0xBBFFFFFF;
    public static final int LOGIN_TOAST_TEXT = 0xFF303032;
    public static final int LOGIN_LINE_TEXT = 0xFFABABAB;
    public static final int LOGIN_B_LINE_TEXT = 0xFFFFBF5C;
    public static final int LOGIN_B_BUTTON_TEXT = 0xFF333333;



}
