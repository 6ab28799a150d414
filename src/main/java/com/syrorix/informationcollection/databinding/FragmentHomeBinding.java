/*
 * Inflates the fragment_home layout, or takes a tree that is already inflated, and resolves each
 * required child view by id into a final public field, so callers reach the views without repeated
 * lookups. Both inflate overloads end in bind. bind either returns an instance whose fields are
 * all non-null or throws, so a caller never holds a half-filled binding. The object holds no
 * mutable state, only the references bind found, and getRoot returns the top-level LinearLayout
 * for the caller to display or attach.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    private final LinearLayout rootView;
    /**
     * Each public field is assigned once in the constructor to a view that bind has already
     * checked for null, so callers may use it directly.
     */
    public final TextView communityName;
    public final LinearLayout headerContainer;
    public final TextView indicator1;
    public final TextView indicator2;
    public final TextView moreNotifications;
    public final LinearLayout notificationContainer;
    public final TextView notificationContent;
    public final ImageView notificationPic;
    public final TextView notificationTime;
    public final TextView notificationTitle;
    public final LinearLayout scanCar;
    public final LinearLayout scanIdCardContainer;
    public final LinearLayout scanQrcodeContainer;
    public final RecyclerView tabList;

    /**
     * Private, so the only way to get an instance is through inflate or bind, which pass only
     * non-null views.
     */
    private FragmentHomeBinding(LinearLayout rootView, TextView communityName, LinearLayout headerContainer,
                               TextView indicator1, TextView indicator2, TextView moreNotifications,
                               LinearLayout notificationContainer, TextView notificationContent,
                               ImageView notificationPic, TextView notificationTime, TextView notificationTitle,
                               LinearLayout scanCar, LinearLayout scanIdCardContainer,
                               LinearLayout scanQrcodeContainer, RecyclerView tabList) {
        this.rootView = rootView;
        this.communityName = communityName;
        this.headerContainer = headerContainer;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.moreNotifications = moreNotifications;
        this.notificationContainer = notificationContainer;
        this.notificationContent = notificationContent;
        this.notificationPic = notificationPic;
        this.notificationTime = notificationTime;
        this.notificationTitle = notificationTitle;
        this.scanCar = scanCar;
        this.scanIdCardContainer = scanIdCardContainer;
        this.scanQrcodeContainer = scanQrcodeContainer;
        this.tabList = tabList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater ignores the layout_ attributes of the root element, so the
     * returned root has no layout params until the caller adds it to a container.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, otherwise the addView call throws
     * NullPointerException.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attachToRoot stays false. With true, inflate would return the parent instead of the new
        // view, and bind would then search and cast the wrong tree. Attaching is therefore done by
        // hand below.
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so a missing id throws only after the new view has already
        // been added to the parent.
        return bind(view);
    }

    /**
     * Accepts any view whose subtree holds every required id. The root itself must be a
     * LinearLayout, or the cast at construction throws ClassCastException.
     */
    public static FragmentHomeBinding bind(View rootView) {
        // Always holds the id most recently requested, so on failure it identifies exactly the
        // view that was absent.
        int id;
        // The labeled block gives one exit for every failed check. A full chain of successes
        // returns from deep inside it, and any null falls through to the break and then to the
        // throw.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null, so if several ids are
            // missing only the earliest in this sequence is reported. For example, if both
            // header_container and tab_list are absent, the error names header_container.
            id = R.id.community_name;
            // findViewById searches rootView and its descendants. If the view with this id is not
            // a TextView, the cast throws ClassCastException rather than the missing-view error.
            TextView communityName = (TextView) rootView.findViewById(id);
            if (communityName != null) {
                id = R.id.header_container;
                LinearLayout headerContainer = (LinearLayout) rootView.findViewById(id);
                if (headerContainer != null) {
                    id = R.id.indicator1;
                    TextView indicator1 = (TextView) rootView.findViewById(id);
                    if (indicator1 != null) {
                        id = R.id.indicator2;
                        TextView indicator2 = (TextView) rootView.findViewById(id);
                        if (indicator2 != null) {
                            id = R.id.more_notifications;
                            TextView moreNotifications = (TextView) rootView.findViewById(id);
                            if (moreNotifications != null) {
                                id = R.id.notification_container;
                                LinearLayout notificationContainer = (LinearLayout) rootView.findViewById(id);
                                if (notificationContainer != null) {
                                    id = R.id.notification_content;
                                    TextView notificationContent = (TextView) rootView.findViewById(id);
                                    if (notificationContent != null) {
                                        id = R.id.notification_pic;
                                        ImageView notificationPic = (ImageView) rootView.findViewById(id);
                                        if (notificationPic != null) {
                                            id = R.id.notification_time;
                                            TextView notificationTime = (TextView) rootView.findViewById(id);
                                            if (notificationTime != null) {
                                                id = R.id.notification_title;
                                                TextView notificationTitle = (TextView) rootView.findViewById(id);
                                                if (notificationTitle != null) {
                                                    id = R.id.scan_car;
                                                    LinearLayout scanCar = (LinearLayout) rootView.findViewById(id);
                                                    if (scanCar != null) {
                                                        id = R.id.scan_id_card_container;
                                                        LinearLayout scanIdCardContainer = (LinearLayout) rootView.findViewById(id);
                                                        if (scanIdCardContainer != null) {
                                                            id = R.id.scan_qrcode_container;
                                                            LinearLayout scanQrcodeContainer = (LinearLayout) rootView.findViewById(id);
                                                            if (scanQrcodeContainer != null) {
                                                                id = R.id.tab_list;
                                                                RecyclerView tabList = (RecyclerView) rootView.findViewById(id);
                                                                if (tabList != null) {
                                                                    // Reached only after every lookup returned non-null.
                                                                    // The root is cast only here, so a root of the wrong
                                                                    // type fails after all children were found.
                                                                    return new FragmentHomeBinding((LinearLayout) rootView, communityName,
                                                                            headerContainer, indicator1, indicator2, moreNotifications,
                                                                            notificationContainer, notificationContent, notificationPic,
                                                                            notificationTime, notificationTitle, scanCar, scanIdCardContainer,
                                                                            scanQrcodeContainer, tabList);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever any check above failed, leaving id set to the lookup that came back
            // null.
            break missingId;
        }
        // getResourceName turns the integer id into its package:type/entry form; for example, a
        // failed tab_list lookup yields a name ending in id/tab_list.
        String missingId = rootView.getResources().getResourceName(id);
        // No instance is created on this path, so the caller gets either a complete binding or
        // this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
