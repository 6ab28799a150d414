/*
 * Inflates the fragment_me layout, or binds one that is already inflated, and stores each required
 * child view, including a CalendarView and a RoundedImageView, in a final public field. Both
 * inflate overloads funnel into bind. bind checks every id in a fixed order and either builds the
 * object or throws naming the first id it could not find. The object only keeps these references,
 * and getRoot returns the RelativeLayout at the top of the tree.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentMeBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the given root to that class; getRoot returns it
     * with that concrete type.
     */
    private final RelativeLayout rootView;
    /**
     * CalendarView and RoundedImageView come from libraries. The casts in bind succeed only if the
     * layout declares these classes or subclasses of them.
     */
    public final CalendarView calendarView;
    public final TextView communityName;
    public final TextView dutyDetail;
    public final RelativeLayout floatUserinfoCotainer;
    public final TextView logout;
    public final ImageView nextMonth;
    public final TextView nowMonth;
    /**
     * A separate LinearLayout found by id inside the tree, not the root.
     */
    public final LinearLayout outerContainer;
    public final ImageView preMonth;
    public final ImageView setting;
    public final RoundedImageView userHeader;
    public final TextView userName;
    public final TextView version;

    /**
     * Private so instances come only from bind, after every argument has been checked for null.
     */
    private FragmentMeBinding(RelativeLayout rootView, CalendarView calendarView, TextView communityName,
                             TextView dutyDetail, RelativeLayout floatUserinfoCotainer, TextView logout,
                             ImageView nextMonth, TextView nowMonth, LinearLayout outerContainer, ImageView preMonth,
                             ImageView setting, RoundedImageView userHeader, TextView userName, TextView version) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.communityName = communityName;
        this.dutyDetail = dutyDetail;
        this.floatUserinfoCotainer = floatUserinfoCotainer;
        this.logout = logout;
        this.nextMonth = nextMonth;
        this.nowMonth = nowMonth;
        this.outerContainer = outerContainer;
        this.preMonth = preMonth;
        this.setting = setting;
        this.userHeader = userHeader;
        this.userName = userName;
        this.version = version;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root element's layout_ attributes are not applied until the caller
     * places getRoot in a container.
     */
    public static FragmentMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the new root rather than
        // the parent. The parent still supplies layout params, and bind receives the right tree.
        View view = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root passed in must be a RelativeLayout and must contain every id below. A missing id
     * throws NullPointerException, and a wrong view class throws ClassCastException.
     */
    public static FragmentMeBinding bind(View rootView) {
        // Updated before each lookup so that, when the chain stops, it holds the id that failed,
        // for example R.id.version if only that last view is absent.
        int id;
        missingId:
        {
            // Checks run in this order and stop at the first null, so only the earliest missing id
            // is reported.
            id = R.id.calendarView;
            CalendarView calendarView = (CalendarView) rootView.findViewById(id);
            if (calendarView != null) {
                id = R.id.community_name;
                TextView communityName = (TextView) rootView.findViewById(id);
                if (communityName != null) {
                    id = R.id.duty_detail;
                    TextView dutyDetail = (TextView) rootView.findViewById(id);
                    if (dutyDetail != null) {
                        id = R.id.float_userinfo_cotainer;
                        RelativeLayout floatUserinfoCotainer = (RelativeLayout) rootView.findViewById(id);
                        if (floatUserinfoCotainer != null) {
                            id = R.id.logout;
                            TextView logout = (TextView) rootView.findViewById(id);
                            if (logout != null) {
                                id = R.id.next_month;
                                ImageView nextMonth = (ImageView) rootView.findViewById(id);
                                if (nextMonth != null) {
                                    id = R.id.now_month;
                                    TextView nowMonth = (TextView) rootView.findViewById(id);
                                    if (nowMonth != null) {
                                        id = R.id.outer_container;
                                        // Looked up by id and null-checked like the others, unlike
                                        // the root, which is not searched for.
                                        LinearLayout outerContainer = (LinearLayout) rootView.findViewById(id);
                                        if (outerContainer != null) {
                                            id = R.id.pre_month;
                                            ImageView preMonth = (ImageView) rootView.findViewById(id);
                                            if (preMonth != null) {
                                                id = R.id.setting;
                                                ImageView setting = (ImageView) rootView.findViewById(id);
                                                if (setting != null) {
                                                    id = R.id.user_header;
                                                    RoundedImageView userHeader = (RoundedImageView) rootView.findViewById(id);
                                                    if (userHeader != null) {
                                                        id = R.id.user_name;
                                                        TextView userName = (TextView) rootView.findViewById(id);
                                                        if (userName != null) {
                                                            id = R.id.version;
                                                            TextView version = (TextView) rootView.findViewById(id);
                                                            if (version != null) {
                                                                // Runs only when all lookups succeeded. Casting
                                                                // rootView here is the last point at which binding
                                                                // can fail.
                                                                return new FragmentMeBinding((RelativeLayout) rootView, calendarView,
                                                                        communityName, dutyDetail, floatUserinfoCotainer, logout,
                                                                        nextMonth, nowMonth, outerContainer, preMonth, setting,
                                                                        userHeader, userName, version);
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
            // The break is reached only after some lookup returned null, and it leads to the
            // throw.
            break missingId;
        }
        // Converts the failed integer id into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partly filled binding is ever handed out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
