/*
 * Shows an about screen with a title bar whose left button closes it, the app version, and two
 * rows. Each row opens the in-app web view activity with a page title and address. Clicks on the
 * rows arrive through the ButterKnife bindings set up in onCreate.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.utils.XilinUtil;

public class AboutXilinActivity extends BaseActivity {

    @BindView(R.id.title)
    CustTitle title;

    @BindView(R.id.app_version)
    TextView appVersion;

    @OnClick({R.id.private_protocol_container, R.id.xilin_protocol_container})
    public void onClick(View v){
        Intent intent = new Intent(this, XilinWebviewActivity.class);
        // The clicked id picks the extras: the privacy-policy row sends that title and its page
        // address, and the agreement row sends the user-agreement title and its own address.
        switch (v.getId()){
            case R.id.private_protocol_container:
                intent.putExtra("title","隐私政策");
                intent.putExtra("url", "http://file.company.example/xilin/privacy_agreement.html");
                break;
            case R.id.xilin_protocol_container:
                intent.putExtra("title","用户协议");
                intent.putExtra("url", "http://www.company.example/illustration/agreement.html");
                break;
            default:break;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_xilin);
        // Must come after setContentView so the bound ids exist in the inflated layout; title and
        // appVersion stay null until this line.
        ButterKnife.bind(this);
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("关于喜邻");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appVersion.setText("版本号：" + XilinUtil.getVersion(this));
    }
}
