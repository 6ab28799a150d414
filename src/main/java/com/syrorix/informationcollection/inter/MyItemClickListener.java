/*
 * Single-method callback passing the clicked View and its int position.
 */
package com.syrorix.informationcollection.inter;

import android.view.View;

/**
 * 定义RecyclerView的Item点击事件
 *
 */
public interface MyItemClickListener {
    void onItemClick(View view, int postion);
}
