// Stand-in for the game engine's player activity, which is not rebuilt here: the app's
// launcher activity, which a tap on a notification opens. It shows nothing.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
