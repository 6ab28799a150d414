/*
 * Ties the views of the activity_publish_repair layout to typed fields. Either inflate overload
 * builds the tree and hands its root to bind, which looks up all thirteen child views by id and
 * passes them to the private constructor. That constructor is the only way an instance is made. A
 * lookup that finds nothing ends bind with a NullPointerException naming that id.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFNineGridEditView;

public final class ActivityPublishRepairBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to RelativeLayout,
   * so a tree whose root is another type fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once from a bind lookup that already rejected null, so a built
   * binding never holds a null view.
   */
  public final RelativeLayout baoxiuTypeContainer;

  public final LinearLayout buildingAndHouseContainer;

  public final View buildingAndHouseSep;

  public final TextView buildingNo;

  public final TextView commit;

  public final TextView houseNo;

  public final NFNineGridEditView imgGrid;

  public final EditText messageContent;

  public final EditText phoneNum;

  public final TextView repairType;

  public final TextView selectedPicCount;

  public final CustTitle title;

  public final EditText userName;

  private ActivityPublishRepairBinding(RelativeLayout rootView,
      RelativeLayout baoxiuTypeContainer, LinearLayout buildingAndHouseContainer,
      View buildingAndHouseSep, TextView buildingNo, TextView commit,
      TextView houseNo, NFNineGridEditView imgGrid,
      EditText messageContent, EditText phoneNum, TextView repairType,
      TextView selectedPicCount, CustTitle title, EditText userName) {
    this.rootView = rootView;
    this.baoxiuTypeContainer = baoxiuTypeContainer;
    this.buildingAndHouseContainer = buildingAndHouseContainer;
    this.buildingAndHouseSep = buildingAndHouseSep;
    this.buildingNo = buildingNo;
    this.commit = commit;
    this.houseNo = houseNo;
    this.imgGrid = imgGrid;
    this.messageContent = messageContent;
    this.phoneNum = phoneNum;
    this.repairType = repairType;
    this.selectedPicCount = selectedPicCount;
    this.title = title;
    this.userName = userName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPublishRepairBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPublishRepairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's own root, which bind needs,
    // rather than parent; parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_publish_repair, parent, false);
    // Attaching is done by hand instead, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. Lookups run in a fixed order, so when
   * several views are absent only the first in that order is reported.
   */
  public static ActivityPublishRepairBinding bind(View rootView) {
    // Each lookup records its id; the first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.baoxiu_type_container;
      RelativeLayout baoxiuTypeContainer = rootView.findViewById(id);
      if (baoxiuTypeContainer == null) {
        break missingId;
      }

      id = R.id.building_and_house_container;
      LinearLayout buildingAndHouseContainer = rootView.findViewById(id);
      if (buildingAndHouseContainer == null) {
        break missingId;
      }

      id = R.id.building_and_house_sep;
      View buildingAndHouseSep = rootView.findViewById(id);
      if (buildingAndHouseSep == null) {
        break missingId;
      }

      id = R.id.building_no;
      TextView buildingNo = rootView.findViewById(id);
      if (buildingNo == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.house_no;
      TextView houseNo = rootView.findViewById(id);
      if (houseNo == null) {
        break missingId;
      }

      id = R.id.img_grid;
      NFNineGridEditView imgGrid = rootView.findViewById(id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.message_content;
      EditText messageContent = rootView.findViewById(id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.phone_num;
      EditText phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.repair_type;
      TextView repairType = rootView.findViewById(id);
      if (repairType == null) {
        break missingId;
      }

      id = R.id.selected_pic_count;
      TextView selectedPicCount = rootView.findViewById(id);
      if (selectedPicCount == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; every break skips this return and lands on the
      // error code after the block.
      return new ActivityPublishRepairBinding((RelativeLayout) rootView, baoxiuTypeContainer,
          buildingAndHouseContainer, buildingAndHouseSep, buildingNo, commit, houseNo, imgGrid,
          messageContent, phoneNum, repairType, selectedPicCount, title, userName);
    }
    // Only id outlives the block, still holding the failed lookup's id. getResourceName gives it
    // as package:id/name, so a missing commit view yields a message ending in :id/commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
