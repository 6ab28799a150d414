/*
 * Shows a non-URL scan result as plain text. The string arrives in the "scanresult" extra set by
 * the scanner screen. The title bar's left button closes the screen with RESULT_CANCELED.
 */
package com.syrorix.informationcollection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.customviews.CustTitle;

public class QRcodeScanResultActivity extends BaseActivity {
        @BindView(R.id.title)
        CustTitle title;
        @BindView(R.id.scan_result)
        TextView scanResult;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_qrcode_scan_result);
                ButterKnife.bind(this);
                title.setCenterText("扫描结果");
                title.setLeftImage(R.drawable.cancel);
                title.setOnClickLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                QRcodeScanResultActivity.this.setResult(RESULT_CANCELED);
                                QRcodeScanResultActivity.this.finish();
                        }
                });
                // When the extra is absent, getStringExtra returns null, and TextView shows null
                // as empty text.
                scanResult.setText(getIntent().getStringExtra("scanresult"));
        }
}
