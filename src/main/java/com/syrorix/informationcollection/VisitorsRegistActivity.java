/*
 * Entry screen for visitor registration. Its two buttons are wired through the generated binding
 * to onViewClicked and open either the car-based or the person-based registration form. A result
 * returned for request code 853 can also open the car form: for result code 2 it passes the first
 * string of the "HPHMS" list on as "carNum", and for result code 917 it passes no extra. The title
 * bar's left image finishes the activity, and onDestroy asks CollectIdNumberHelper to unregister
 * its installed-APK receiver for this activity.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.CollectIdNumberHelper;

import java.util.ArrayList;

public class VisitorsRegistActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    private CollectIdNumberHelper mCollectHelper = new CollectIdNumberHelper();

    /**
     * Only request code 853 is acted on, and within it only result codes 2 and 917. For code 2, a
     * missing list shows a short toast and returns, and an empty list opens nothing. A list such
     * as [a, b] opens the car form with carNum set to a.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 853) {
            if (resultCode == 2) {
                ArrayList<String> numbers = data.getStringArrayListExtra("HPHMS");
                if (numbers == null) {
                    Toast.makeText(VisitorsRegistActivity.this, "识别异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (numbers != null && numbers.size() > 0) {
                    Intent intent = new Intent(this, VisitorsRegistByCarActivity.class);
                    intent.putExtra("carNum", numbers.get(0));
                    startActivity(intent);
                }
            } else if (resultCode == 917) {
                Intent intent = new Intent(this, VisitorsRegistByCarActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors_regist);
        ButterKnife.bind(this);
        title.setCenterText("访客登记");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorsRegistActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, so this activity is still a live
        // context while the helper releases it.
        mCollectHelper.unregisterInstalledApkReceiver(this);
        super.onDestroy();
    }

    @OnClick({R.id.visitors_regist_by_car,R.id.visitors_regist_by_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.visitors_regist_by_car:
                Intent intent1 = new Intent(this, VisitorsRegistByCarActivity.class);
                startActivity(intent1);
                break;
            case R.id.visitors_regist_by_person:
                Intent intent = new Intent(this, VisitorsRegistByPersonActivity.class);
                startActivity(intent);
        }
    }
}
