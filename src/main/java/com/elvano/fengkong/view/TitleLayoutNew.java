/*
 * Builds a title bar entirely in code. A relative layout holds a centred single-line white title,
 * a back image on the start edge and a close image on the end edge. The title starts GONE, and
 * init hides back and close, so each control appears only after its setter is called with true.
 * The public setters change visibility, text, colour or the back click listener, or store flags
 * and a message in fields. The bar gives itself LinearLayout parameters 312dp wide.
 */
package com.elvano.fengkong.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.fengkong.util.DrawableUtils;
import com.elvano.fengkong.util.LayoutUtils;

import java.util.Locale;

public class TitleLayoutNew extends RelativeLayout {
  private TextView mTitle;

  /**
   * The back control is public, so callers can reach it directly as well as through setEnableBack
   * and setOnBackPressed.
   */
  public ImageView mImageView;
  private View mCloseView;
  private boolean isCallBack = true;
  private boolean isJaPayCallBack = false;
  private boolean isGoogleRefundOrderCallBack = false;
  private boolean isOpenLogin = false;
  /**
   * Starts as an empty string; setColseLoginMsg replaces it with whatever value it is passed.
   */
  private String colseLoginMsg = "";

  public TitleLayoutNew(Context context) {
    super(context);
    init(context);
  }

  /** 初始化控件 */
  private void init(Context context) {
    mTitle = createTitleTextView(context);
    mImageView = createImageView(context);
    mCloseView = createCloseView(context);

    // The title is added first, so the back and close images draw above it wherever they overlap.
    addView(mTitle);
    addView(mImageView);
    addView(mCloseView);
    // Back and close stay hidden until setEnableBack(true) or setEnableClose(true).
    setEnableBack(false);
    setEnableClose(false);

    // The MATCH_PARENT width is overridden on the next line, so on a screen with density 2.0 the
    // bar is 624 px wide.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    params.width = LayoutUtils.dpToPx(context, 312);
    params.gravity = Gravity.CENTER;
    setLayoutParams(params);
  }

  private TextView createTitleTextView(Context context) {
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    CustomTextView titleView = new CustomTextView(context);
    titleView.setSingleLine(true);
    titleView.setGravity(Gravity.CENTER);
    titleView.setTextColor(Color.WHITE);
    // The 240dp cap leaves (312 - 240) / 2 = 36dp on each side, enough for the 32dp back and close
    // boxes.
    titleView.setMaxWidth(LayoutUtils.dpToPx(context, 240));
    titleView.setTextSize(14f);
    // The title stays hidden until setTitleTextVisibility(true) is called.
    titleView.setVisibility(View.GONE);
    titleView.setLayoutParams(params);
    return titleView;
  }

  private ImageView createImageView(Context context) {
    // Both MATCH_PARENT values are replaced by the 32dp size set below.
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.addRule(RelativeLayout.ALIGN_PARENT_START);

    params.width = LayoutUtils.dpToPx(context, 32);
    params.height = LayoutUtils.dpToPx(context, 32);

    ImageView img = new ImageView(context);
    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
    img.setAdjustViewBounds(true);
    img.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_title_back"));
    // Padding of 10dp on every side of a 32dp box leaves 12dp for the drawable, which FIT_CENTER
    // scales to fit.
    int padding = LayoutUtils.dpToPx(context, 10);
    img.setPadding(padding, padding, padding, padding);
    img.setLayoutParams(params);
    // The locale is checked only once, when the view is created, so a later change of locale does
    // not rotate or unrotate the image.
    if ("ar".equals(Locale.getDefault().getLanguage())) {
      img.setRotation(180f);
    }

    return img;
  }

  private ImageView createCloseView(Context context) {
    // The same 32dp box as the back image, on the end side.
    LayoutParams params = new LayoutParams(LayoutUtils.dpToPx(context, 32), LayoutUtils.dpToPx(context, 32));
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.addRule(RelativeLayout.ALIGN_PARENT_END);

    ImageView img = new ImageView(context);
    img.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_title_close"));
    int padding = LayoutUtils.dpToPx(context, 10);
    img.setPadding(padding, padding, padding, padding);
    img.setLayoutParams(params);
    return img;
  }

  /**
   * GONE drops the view from layout, but the title stays put because it is centred in the parent
   * rather than placed beside the images.
   */
  public void setEnableClose(boolean isEnable) {
    mCloseView.setVisibility(isEnable ? View.VISIBLE : View.GONE);
  }

  public void setTitleTextVisibility(boolean isEnable) {
    mTitle.setVisibility(isEnable ? View.VISIBLE : View.GONE);
  }

  /**
   * The text appears only once the title is made visible, and longer text is cut to one line
   * within 240dp.
   */
  public void setTitleText(String titleText) {
    mTitle.setText(titleText);
  }

  public void setTitleTextColor(int color) {
    mTitle.setTextColor(color);
  }

  public void setEnableBack(boolean isEnable) {
    mImageView.setVisibility(isEnable ? VISIBLE : GONE);
  }

  /**
   * Replaces any earlier listener, and clicks reach the back image only while setEnableBack(true)
   * keeps it visible.
   */
  public void setOnBackPressed(OnClickListener listener) {
    mImageView.setOnClickListener(listener);
  }

  public void setIsCallBack(boolean isCallBack) {
    this.isCallBack = isCallBack;
  }

  public void setIsJaPayCallBack(boolean isJaPayCallBack) {
    this.isJaPayCallBack = isJaPayCallBack;
  }

  public void setIsGoogleRefundOrderCallBack(boolean isGoogleRefundOrderCallBack) {
    this.isGoogleRefundOrderCallBack = isGoogleRefundOrderCallBack;
  }

  public void setColseLoginMsg(String colseLoginMsg) {
    this.colseLoginMsg = colseLoginMsg;
  }

  public void isOpenLogin(boolean isOpenLogin) {
    this.isOpenLogin = isOpenLogin;
  }
}
