// Stand-in for the Unity engine's player activity. The engine is not rebuilt here: this is a
// plain Activity that lets the game's activity run.
package com.unity3d.player;

import android.app.Activity;

/**
 * Has no player view, unlike Unity's, which creates one in onCreate.
 */
public class UnityPlayerActivity extends Activity {
}
