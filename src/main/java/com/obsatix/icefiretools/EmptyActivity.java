/*
 * An activity that, as soon as it is created, starts a new instance of the class of Unity's
 * current activity; it does not finish itself afterward.
 */
package com.obsatix.icefiretools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class EmptyActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("UnityEmptyActivity", "UnityonCreate: ");
        super.onCreate(savedInstanceState);
        jump_view();
    }

    public void jump_view() {
        Log.i("EmptyActivity", "jump_view");
        Intent intent = new Intent(this, UnityPlayer.currentActivity.getClass());
        startActivity(intent);
    }
}
