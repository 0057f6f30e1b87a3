/*
 * A TextView that sets end ellipsizing when it is built, so text cut off by its width ends in an
 * ellipsis.
 */
package com.elvano.fengkong.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

public class CustomTextView extends TextView {

  public CustomTextView(Context context) {
    super(context);
    configFonds(context);
  }

  private void configFonds(Context context) {

    // Overflowing single-line text ends in an ellipsis.
    setEllipsize(TextUtils.TruncateAt.END);
  }
}
