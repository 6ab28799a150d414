/*
 * Shows a scheduling menu screen whose three rows each open another activity: shift management,
 * personal schedules and schedule settings. Views are bound by ButterKnife after setContentView,
 * and each row gets its click listener in onCreate. The title's left image closes the screen. No
 * data is loaded or kept here, so returning from a child screen shows the same menu.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.customviews.CustTitle;

public class PbglActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;

    @BindView(R.id.bcgl)
    LinearLayout bcgl;
    @BindView(R.id.rypb)
    LinearLayout rypb;

    @BindView(R.id.pbsz)
    LinearLayout pbsz;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pbgl);
        // Binding must follow setContentView, since the ids are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("排班管理");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bcgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row starts its child activity on top of this one without finishing it, so
                // Back returns to this menu.
                Intent intent =new Intent(PbglActivity.this,ShiftsManagementActivity.class);
                startActivity(intent);
            }
        });
        rypb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(PbglActivity.this,PersonSchedualActivity.class);
                startActivity(intent);
            }
        });
        pbsz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(PbglActivity.this,SchedualManagementActivity.class);
                startActivity(intent);
            }
        });
    }
}
