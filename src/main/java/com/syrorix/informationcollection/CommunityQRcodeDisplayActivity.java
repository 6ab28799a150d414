/*
 * Shows a screen whose title bar has a close icon on the left. The layout is set before binding so
 * the title view exists when it is looked up. Leaving through that icon reports RESULT_CANCELED to
 * a caller that started this screen for a result.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.customviews.CustTitle;

public class CommunityQRcodeDisplayActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_qrcode_display);
        ButterKnife.bind(this);
        title.setCenterText("小区二维码");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
