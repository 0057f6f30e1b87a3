/*
 * Activity that shows the risk dialog. Through reflection, it builds the model class named in
 * WindControlConstant with itself and its intent. It hands that model onDestroy when the activity
 * goes away.
 */
package com.elvano.fengkong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvano.fengkong.constant.WindControlConstant;
import com.elvano.fengkong.model.BaseModel;
import com.elvano.fengkong.util.CaLog;

/**
 * The risk dialog. Its content comes from the model named by
 * WindControlConstant.YIDUN_RISK_CONTROL_MODEL, built with this activity and its intent.
 */
public class CaptchaDiaLogActivity extends Activity {
    private BaseModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The named class needs a public constructor taking (CaptchaDiaLogActivity, Intent).
            // If it has none, or cannot be built, the activity finishes at once with nothing
            // shown.
            mModel = (BaseModel) Class.forName(WindControlConstant.YIDUN_RISK_CONTROL_MODEL)
                    .getConstructor(CaptchaDiaLogActivity.class, Intent.class)
                    .newInstance(this, getIntent());
        } catch (ReflectiveOperationException e) {
            CaLog.d("risk model not created: " + e);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // mModel stays null when construction failed, so this guard keeps onDestroy from throwing.
        if (mModel != null) {
            mModel.onDestroy();
        }
        super.onDestroy();
    }
}
