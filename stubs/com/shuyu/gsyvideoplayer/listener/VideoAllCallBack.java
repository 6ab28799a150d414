/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu:GSYVideoPlayer, not served): told when
 * playback starts.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);
}
