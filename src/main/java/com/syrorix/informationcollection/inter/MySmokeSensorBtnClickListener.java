/*
 * Click callback receiving a View, int position and uid string.
 */
package com.syrorix.informationcollection.inter;

import android.view.View;

/**
 * 定义RecyclerView的Item点击事件
 *
 */
public interface MySmokeSensorBtnClickListener {
    void onItemClick(View view, int postion, String uid);
}
