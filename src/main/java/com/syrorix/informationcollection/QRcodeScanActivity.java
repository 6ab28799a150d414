/*
 * Runs a camera QR scanner screen. ZBarView reports back through the Delegate callbacks this
 * activity implements. Each decoded string goes to a web view screen when it starts with an http
 * or https prefix, and to a plain text result screen otherwise. The camera opens in onStart and
 * closes in onStop, so it is held only while the screen is visible, and onDestroy releases the
 * scanner itself.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.syrorix.informationcollection.customviews.CustTitle;

public class QRcodeScanActivity extends BaseActivity implements QRCodeView.Delegate{
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    /**
     * Vibrates for 200 milliseconds to signal a successful decode.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds or removes the low-light hint on the scan box tip as brightness changes. The
        // contains checks stop the hint being appended twice when isDark repeats. Removal cuts the
        // tip at the hint's first index, so any text after the hint is dropped too.
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        ButterKnife.bind(this);
        title.setCenterText("安居物业端");
        title.setLeftImage(R.drawable.cancel);
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing from the title bar reports RESULT_CANCELED to a caller that started this
                // screen for a result.
                QRcodeScanActivity.this.setResult(RESULT_CANCELED);
                QRcodeScanActivity.this.finish();
            }
        });
        mZBarView.setDelegate(this);
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.d("nfnf","打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d("nfnf","result:" + result);
        vibrate();
        // Decoding is resumed straight after a hit, before the next screen is opened.
        mZBarView.startSpot();
        if (result.startsWith("https://") || result.startsWith("http://")){
            Intent intent = new Intent(this,XilinWebviewActivity.class);
            intent.putExtra("title","扫描结果");
            intent.putExtra("url", result);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this,QRcodeScanResultActivity.class);
            intent.putExtra("scanresult", result);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
         // Starting here on every onStart brings the camera back after another screen, such as the
         // result view, has covered this one.
         mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopping before super.onStop frees the camera whenever the screen is hidden, not only
        // when it is destroyed.
        mZBarView.stopCamera();
        super.onStop();
    }
}
