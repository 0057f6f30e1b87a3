package com.obsatix.supersdklib;

import android.app.Activity;

/**
 * Stand-in for the game's main activity, which is not part of this project: a plain Activity that
 * notifications open and EmptyActivity starts again.
 */
public class SuperSDKLibActivity extends Activity {
}
