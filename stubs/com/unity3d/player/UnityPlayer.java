package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here: only the static
 * currentActivity that the project's code reads. The game (or a test) sets it.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
