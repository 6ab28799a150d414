/*
 * Starts GLVideoPlayerActivity for a video URL and passes the URL and a transition flag as extras.
 * One overload takes any Context and fades in only when that context is an Activity. The other
 * takes an Activity and a view and, from Lollipop on, animates that view as a shared element named
 * extra_img_transition.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

public class GLJumpUtils {

  public static void goToVideoPlayer(Context context, String url) {
    Intent intent = new Intent(context, GLVideoPlayerActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity, such
    // as the application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("extra_transition", false);
    intent.putExtra("extra_video_url", url);
    // overridePendingTransition exists only on Activity, so other contexts start the player
    // without the fade.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    } else {
      context.startActivity(intent);
    }
  }

  public static void goToVideoPlayer(Activity activity, View view, String url) {
    Intent intent = new Intent(activity, GLVideoPlayerActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("extra_transition", true);
    intent.putExtra("extra_video_url", url);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // shared element transition from the given view
      androidx.core.content.ContextCompat.startActivity(activity, intent,
                                     ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<>(view, "extra_img_transition")).toBundle());
    } else {
      // Below Lollipop scene transitions are unavailable, so it falls back to the same fade used
      // by the Context overload.
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
  }
}
