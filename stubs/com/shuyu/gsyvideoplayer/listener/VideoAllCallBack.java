/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu:GSYVideoPlayer, not served): the
 * player's listener type; the project only clears it.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
