/*
 * Describes one entry by name, icon resource or icon URL, and count, and runs a caller-supplied
 * action when clicked. click first drops repeated taps reported by DoubleClickUtils. It then runs
 * the OnClick handler only when one is set and, if a CheckClickable gate is also set, only when
 * that gate returns true.
 */
package com.syrorix.patrol.core.model;

import com.syrorix.util.DoubleClickUtils;

public class ModuleInfo {

    /**
     * Optional gate asked on each click. When it is null, every click that passes the double-click
     * check goes straight to the handler.
     */
    private CheckClickable clickable;
    private OnClick click;

    private int count;
    private int iconRes;
    private String iconUrl;
    private String name;

    public void click() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        // With no handler set, click does nothing and the gate is never asked.
        if (click != null) {
            if (clickable == null) {
                click.click();
            } else {
                if (clickable.clickable()) {
                    click.click();
                }
            }
        }
    }

    public OnClick getClick() {
        return click;
    }

    public CheckClickable getClickable() {
        return clickable;
    }

    public int getCount() {
        return count;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ModuleInfo setClick(OnClick click) {
        this.click = click;
        return this;
    }

    public ModuleInfo setClickable(CheckClickable clickable) {
        this.clickable = clickable;
        return this;
    }

    public ModuleInfo setCount(int count) {
        this.count = count;
        return this;
    }

    public ModuleInfo setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ModuleInfo setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public ModuleInfo setName(String name) {
        this.name = name;
        return this;
    }

    public interface CheckClickable {
        boolean clickable();
    }

    public interface OnClick {
        void click();
    }
}
