/*
 * Drives the risk warning window inside CaptchaDiaLogActivity. It reads the risk type, times and
 * theme from the launching intent, builds a YiDunRiskControlLayout sized 345 by 131 dp, and sets
 * it as the activity's content. For a medium risk the layout calls back through
 * mIsRiskWarningListener, which starts a per-minute CountDownTimer that rewrites the message. At
 * zero the timer returns ACTIVITY_RESULT_SUCCESS_CODE and finishes the activity, and onDestroy
 * cancels the timer.
 */
package com.elvano.fengkong.model.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.elvano.fengkong.CaptchaDiaLogActivity;
import com.elvano.fengkong.callback.IsRiskWarningListener;
import com.elvano.fengkong.constant.WindControlConstant;
import com.elvano.fengkong.model.BaseModel;
import com.elvano.fengkong.util.LayoutUtils;
import com.elvano.fengkong.util.Tools;

import java.util.Map;

public class YiDunRiskControlModel extends BaseModel {
    private int themeType = 0;
    private String language;
    /**
     * These fields are static, so every instance shares them: each construction with extras
     * overwrites them, and one without extras keeps the last values.
     */
    private static long mLimitDuration = 0;
    private static long mRemainingTime = 0;
    private Map<String,String> mLanguageMap;
    private IsRiskWarningListener mIsRiskWarningListener = new IsRiskWarningListener() {
        @Override
        public void isCountDown() {
            riskCountdown();
        }
    };
    YiDunRiskControlLayout mLayout;
    int type;
    private CountDownTimer mTimer;

    public YiDunRiskControlModel(CaptchaDiaLogActivity activity, Intent intent) {
        mSdkActivity = activity;
        if (intent.getExtras() != null) {
            type = intent.getExtras().getInt("content_type");
            // Both extras are read as serialized Long objects and unboxed; remainingTime is in
            // seconds, and -1 means no countdown.
            mLimitDuration = (Long) intent.getSerializableExtra("limitDuration");
            mRemainingTime = (Long) intent.getSerializableExtra("remainingTime");
            themeType = intent.getExtras().getInt("themeType");
            language = intent.getExtras().getString("lanaguage");
        } else {
            type = 0;
        }
        mLanguageMap = Tools.getLanguageString(language);
        mLayout = new YiDunRiskControlLayout(activity, themeType, mLanguageMap);
        // The MATCH_PARENT and WRAP_CONTENT sizes are overwritten just below with a fixed 345 by
        // 131 dp box.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = LayoutUtils.dpToPx(mSdkActivity, 345);
        params.height = LayoutUtils.dpToPx(mSdkActivity, 131);
        params.gravity = Gravity.CENTER;

        // Runs before setContentView, so a medium-risk timer has already started when the layout
        // is attached.
        mLayout.setRiskWarningType(type,mLimitDuration,mRemainingTime,mIsRiskWarningListener);

        mSdkActivity.setContentView(mLayout, params);
    }


    private void riskCountdown(){
        if (mRemainingTime != -1){
            // Counts remainingTime seconds down in milliseconds with one tick per minute; -1
            // starts nothing. Example: 150 s gives ticks at about 150000, 90000 and 30000 ms left,
            // shown as 3, 2 and 1 minutes, then onFinish at zero.
            mTimer = new CountDownTimer(mRemainingTime * 1000, 1000 * 60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (millisUntilFinished > 0){
                        long minutes = millisUntilFinished / 1000 / 60 + 1;
                        if (mLayout != null){
                            if (minutes < 1){
                                mLayout.getContentTextView().setText(String.format(mLanguageMap.get("risk_please_try_again_in_minutes"), 1));
                            }else {
                                mLayout.getContentTextView().setText(String.format(mLanguageMap.get("risk_please_try_again_in_minutes"), minutes));
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Reports ACTIVITY_RESULT_SUCCESS_CODE to the starting activity, then closes
                    // the warning.
                    mSdkActivity.setResult(WindControlConstant.ACTIVITY_RESULT_SUCCESS_CODE);
                    mSdkActivity.finish();
                }
            };
            mTimer.start();
        }
    }

    /** The window is gone: its countdown stops, so it neither updates nor finishes it later. */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
