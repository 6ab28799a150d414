/*
 * Stand-in for the BGA QR code library's ZBar camera view (cn.bingoogolapple.qrcode, not served):
 * the decoding is QRCodeView's, on zxing core.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
