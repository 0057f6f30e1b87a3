/*
 * Builds the risk warning dialog's view: a themed title bar above a centered gray message, with
 * every visible string taken from a language map. The owner calls setRiskWarningType after
 * construction to choose the message. For a medium risk the layout hands control back through
 * IsRiskWarningListener so the caller can run a countdown, and later updates go straight to the
 * TextView from getContentTextView. Theme 0 selects the default backgrounds, and any other value
 * selects the overseas ones.
 */
package com.elvano.fengkong.model.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.fengkong.CaptchaDiaLogActivity;
import com.elvano.fengkong.callback.IsRiskWarningListener;
import com.elvano.fengkong.constant.WindControlConstant;
import com.elvano.fengkong.util.Color;
import com.elvano.fengkong.util.DrawableUtils;
import com.elvano.fengkong.util.LayoutUtils;
import com.elvano.fengkong.util.Tools;
import com.elvano.fengkong.view.CustomTextView;
import com.elvano.fengkong.view.TitleLayoutNew;

import java.util.Map;

public class YiDunRiskControlLayout extends LinearLayout {

    private Context mContext;
    private TextView mContentView;
    private int mThemeType;

    private Button mAppealButton;
    public ImageView mImageView;
    private TitleLayoutNew mTitleLayout;
    private Map<String,String> mLanguageMap;

    private LinearLayout countDownLayout;


    /**
     * Uses whatever Tools.getLanguageString returns for a null language. The map must be set
     * before init runs, because init reads the title from it.
     */
    public YiDunRiskControlLayout(CaptchaDiaLogActivity context, int themeType) {
        super(context);
        mLanguageMap = Tools.getLanguageString(null);
        init(context, themeType);
    }

    /**
     * Takes the caller's already-resolved strings; a map without "risk_title_text" gives the title
     * a null text.
     */
    public YiDunRiskControlLayout(CaptchaDiaLogActivity context, int themeType, Map<String,String> languageMap) {
        super(context);
        mLanguageMap = languageMap;
        init(context, themeType);
    }

    /**
     * Adds the title first and then the content, so the vertical layout stacks them top to bottom.
     * The content holder fills the remaining height and centers the message in it.
     */
    private void init(Context context, int themeType){
        mContext = context;

        mTitleLayout = new TitleLayoutNew(context);
        mTitleLayout.setTitleText(mLanguageMap.get("risk_title_text"));
        mTitleLayout.setTitleTextVisibility(true);
        // A missing asset makes getDrawable return null, so the title then gets no background.
        mTitleLayout.setBackground(DrawableUtils.getDrawable(context, themeType == 0 ? "title_bg" : "title_overseas_bg"));
        LayoutParams paramsTop = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(context, 37));

        mContentView = createContentText(context);

        LinearLayout contentLl = new LinearLayout(context);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLl.setOrientation(LinearLayout.VERTICAL);
        contentLl.setGravity(Gravity.CENTER);
        contentLl.addView(mContentView);

        addView(mTitleLayout, paramsTop);
        addView(contentLl, contentParams);

        setBackground(DrawableUtils.getDrawable(context, themeType == 0 ? "dialog_bg" : "dialog_overseas_bg"));
        setOrientation(VERTICAL);
    }

    /**
     * 获取申诉按钮
     *
     * @return
     */
    public Button getAppealButton() {
        return mAppealButton;
    }

    /**
     * One message view serves every warning type; it is full width so that centered gravity also
     * centers multi-line text.
     */
    private CustomTextView createContentText(Context context){
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        CustomTextView customTextView = new CustomTextView(context);
        customTextView.setGravity(Gravity.CENTER);
        customTextView.setTextColor(Color.TEXT_HINT_GRAY);
        customTextView.setTextSize(15);
        customTextView.setLayoutParams(contentParams);
        return customTextView;
    }

    private CustomTextView createSubText(Context context){
        LayoutParams subContentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subContentParams.gravity = Gravity.CENTER;
        CustomTextView customTextView = new CustomTextView(context);
        customTextView.setGravity(Gravity.CENTER);
        customTextView.setTextColor(Color.TEXT_HINT_GRAY);
        customTextView.setTextSize(15);
        customTextView.setLayoutParams(subContentParams);
        customTextView.setVisibility(View.GONE);
        return customTextView;
    }

    public TextView getContentTextView(){
        return mContentView;
    }

    public void setContentText(String content){
        if (mContentView != null){
            mContentView.setText(content);
        }
    }

    /**
     * Type 2 shows the minutes text and asks the listener to start counting; type 3 shows the stop
     * text; any other type leaves the message empty. The remaining time is in seconds and is shown
     * in minutes as the countdown's ticks count them (seconds / 60 + 1); -1 (no countdown) shows
     * the "risk_please_try_later" text instead.
     */
    public void setRiskWarningType(int type, final long limitDuration, final long remainingTime, IsRiskWarningListener listener) {
        if (type == WindControlConstant.ErrorCode.MEDIUM_RISK) {
            String minutesText = mLanguageMap.get("risk_please_try_again_in_minutes");
            // Integer division drops the leftover seconds and + 1 adds a minute. Example: 150
            // gives 150 / 60 + 1 = 3, an exact 120 also shows 3, and 0 shows 1.
            setContentText(remainingTime == -1 ? mLanguageMap.get("risk_please_try_later") : String.format(minutesText, remainingTime / 60 + 1));
            // Called even when remainingTime is -1; the model's countdown ignores that value, so
            // the try-later text then stays.
            listener.isCountDown();
        } else if (type == WindControlConstant.ErrorCode.HIGH_RISK) {
            // No listener call here, so a high-risk warning starts no countdown.
            showNotAppealView();
        }
    }

    /**
     * Sets the fixed stop text; unlike the medium case, nothing here depends on the remaining
     * time.
     */
    private void showNotAppealView() {
        mContentView.setVisibility(View.VISIBLE);
        String stopText = mLanguageMap.get("risk_stop_game");
        mContentView.setText(stopText);
    }

}
