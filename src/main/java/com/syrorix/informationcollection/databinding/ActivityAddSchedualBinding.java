/*
 * Binds the activity_add_schedual layout, giving typed access to twenty-two child views under a
 * LinearLayout root. inflate builds the tree and hands its top view to bind. bind resolves each ID
 * in alphabetical order of resource name and constructs the binding only once all of them are
 * found. The children include two ImageView and TextView pairs, EditText fields for a schedule
 * name and a week count, and several RelativeLayout containers holding TextViews. Because the
 * fields are final and public, callers use them directly for the life of the binding.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddSchedualBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * byMonth and byWeek are ImageViews, each paired with a TextView whose ID adds _tips. Each is
   * looked up as a separate ID.
   */
  @NonNull
  public final ImageView byMonth;

  @NonNull
  public final TextView byMonthTips;

  @NonNull
  public final ImageView byWeek;

  @NonNull
  public final TextView byWeekTips;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RelativeLayout endTimeContainer;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final RelativeLayout frequencyMembers;

  @NonNull
  public final TextView persons;

  @NonNull
  public final TextView personsTips;

  @NonNull
  public final TextView schedualNameTips;

  @NonNull
  public final TextView schedualRule;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final EditText scheduleName;

  @NonNull
  public final RelativeLayout shiftContainer;

  @NonNull
  public final TextView shiftTips;

  @NonNull
  public final RelativeLayout startTimeContainer;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final CustTitle title;

  /**
   * An EditText, so its text is editable and is read back through getText. The TextView fields
   * here are display-only.
   */
  @NonNull
  public final EditText weekCount;

  @NonNull
  public final RelativeLayout weekCountContainer;

  @NonNull
  public final TextView weekCountTips;

  /**
   * Only bind calls this, after all twenty-two lookups succeed. The arguments follow the same
   * alphabetical order as bind, so reordering two arguments of the same type, such as two
   * TextViews, would compile but assign views to the wrong fields.
   */
  private ActivityAddSchedualBinding(@NonNull LinearLayout rootView, @NonNull ImageView byMonth,
      @NonNull TextView byMonthTips, @NonNull ImageView byWeek, @NonNull TextView byWeekTips,
      @NonNull TextView confirm, @NonNull RelativeLayout endTimeContainer,
      @NonNull TextView endTimeTv, @NonNull RelativeLayout frequencyMembers,
      @NonNull TextView persons, @NonNull TextView personsTips,
      @NonNull TextView schedualNameTips, @NonNull TextView schedualRule,
      @NonNull TextView schedule, @NonNull EditText scheduleName,
      @NonNull RelativeLayout shiftContainer, @NonNull TextView shiftTips,
      @NonNull RelativeLayout startTimeContainer, @NonNull TextView startTimeTv,
      @NonNull CustTitle title, @NonNull EditText weekCount,
      @NonNull RelativeLayout weekCountContainer, @NonNull TextView weekCountTips) {
    this.rootView = rootView;
    this.byMonth = byMonth;
    this.byMonthTips = byMonthTips;
    this.byWeek = byWeek;
    this.byWeekTips = byWeekTips;
    this.confirm = confirm;
    this.endTimeContainer = endTimeContainer;
    this.endTimeTv = endTimeTv;
    this.frequencyMembers = frequencyMembers;
    this.persons = persons;
    this.personsTips = personsTips;
    this.schedualNameTips = schedualNameTips;
    this.schedualRule = schedualRule;
    this.schedule = schedule;
    this.scheduleName = scheduleName;
    this.shiftContainer = shiftContainer;
    this.shiftTips = shiftTips;
    this.startTimeContainer = startTimeContainer;
    this.startTimeTv = startTimeTv;
    this.title = title;
    this.weekCount = weekCount;
    this.weekCountContainer = weekCountContainer;
    this.weekCountTips = weekCountTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSchedualBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSchedualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own top view for bind to cast. When attachToParent is
    // true, the attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_add_schedual, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent with true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSchedualBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The first lookup. If by_month is absent, no other ID is tried, and the error names
      // by_month.
      id = R.id.by_month;
      ImageView byMonth = rootView.findViewById(id);
      if (byMonth == null) {
        break missingId;
      }

      id = R.id.by_month_tips;
      TextView byMonthTips = rootView.findViewById(id);
      if (byMonthTips == null) {
        break missingId;
      }

      id = R.id.by_week;
      ImageView byWeek = rootView.findViewById(id);
      if (byWeek == null) {
        break missingId;
      }

      id = R.id.by_week_tips;
      TextView byWeekTips = rootView.findViewById(id);
      if (byWeekTips == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.end_time_container;
      RelativeLayout endTimeContainer = rootView.findViewById(id);
      if (endTimeContainer == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = rootView.findViewById(id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.frequency_members;
      RelativeLayout frequencyMembers = rootView.findViewById(id);
      if (frequencyMembers == null) {
        break missingId;
      }

      id = R.id.persons;
      TextView persons = rootView.findViewById(id);
      if (persons == null) {
        break missingId;
      }

      id = R.id.persons_tips;
      TextView personsTips = rootView.findViewById(id);
      if (personsTips == null) {
        break missingId;
      }

      id = R.id.schedual_name_tips;
      TextView schedualNameTips = rootView.findViewById(id);
      if (schedualNameTips == null) {
        break missingId;
      }

      id = R.id.schedual_rule;
      TextView schedualRule = rootView.findViewById(id);
      if (schedualRule == null) {
        break missingId;
      }

      // schedule and schedule_name are distinct IDs. findViewById matches whole IDs, so this
      // lookup cannot return the schedule_name EditText.
      id = R.id.schedule;
      TextView schedule = rootView.findViewById(id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedule_name;
      EditText scheduleName = rootView.findViewById(id);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.shift_container;
      RelativeLayout shiftContainer = rootView.findViewById(id);
      if (shiftContainer == null) {
        break missingId;
      }

      id = R.id.shift_tips;
      TextView shiftTips = rootView.findViewById(id);
      if (shiftTips == null) {
        break missingId;
      }

      id = R.id.start_time_container;
      RelativeLayout startTimeContainer = rootView.findViewById(id);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so a title view in another
      // layout's tree is never returned here.
      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week_count;
      EditText weekCount = rootView.findViewById(id);
      if (weekCount == null) {
        break missingId;
      }

      id = R.id.week_count_container;
      RelativeLayout weekCountContainer = rootView.findViewById(id);
      if (weekCountContainer == null) {
        break missingId;
      }

      id = R.id.week_count_tips;
      TextView weekCountTips = rootView.findViewById(id);
      if (weekCountTips == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ActivityAddSchedualBinding((LinearLayout) rootView, byMonth, byMonthTips, byWeek,
          byWeekTips, confirm, endTimeContainer, endTimeTv, frequencyMembers, persons, personsTips,
          schedualNameTips, schedualRule, schedule, scheduleName, shiftContainer, shiftTips,
          startTimeContainer, startTimeTv, title, weekCount, weekCountContainer, weekCountTips);
    }
    // Example: if only week_count_tips is absent, the twenty-one earlier lookups succeed, id holds
    // the week_count_tips ID, and the name ends in id/week_count_tips.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller gets either a fully populated binding or this exception, never a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
