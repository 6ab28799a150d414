/*
 * Single-method callback handing sateChange the int position whose state changed.
 */
package com.syrorix.informationcollection.inter;

public interface StateChangeListener {
    public void sateChange(int position);
}
