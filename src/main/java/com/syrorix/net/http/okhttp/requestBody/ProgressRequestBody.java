package com.syrorix.net.http.okhttp.requestBody;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Describe：代表请求体的类，用于包装原来的{@link RequestBody}</br>
 */
public class ProgressRequestBody extends RequestBody {
    /**
     * Forwards type and length to the wrapped body and counts the bytes it writes, reporting
     * upload progress.
     */
    private final RequestBody                  requestBody;//原对象
    private final ProgressRequestListener listener;//监听回调
    private BufferedSink                   bufferedSink;//包装完成的BufferedSink

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    /**
     * 重写调用实际的请求体的contentType
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength
     * @return contentLength
     * @throws IOException 异常
     */
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    /**
     * 重写进行写入
     * @param sink BufferedSink
     * @throws IOException 异常
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo call wraps its own sink, so a second write (a retry) reaches the sink it was
        // given and counts its bytes from 0.
        //包装完成的BufferedSink
        bufferedSink = Okio.buffer(wrapSink(sink));
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();

    }

    /**
     * 写入，回调进度接口
     * @param sink Sink
     * @return Sink
     */
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;//当前写入字节数
            long contentLength = 0L;//总字节长度，避免多次调用contentLength()方法

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Progress is reported only after the bytes have passed downstream. If the write
                // throws, no callback is made.
                super.write(source, byteCount);
                // Zero means "not fetched yet". A real length of 0 is fetched again on every
                // write.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                // Bytes are counted even when no listener is set. Example: with length 1000,
                // writes of 400 and 600 report (400,1000,false) and then (1000,1000,true).
                if (listener != null) {
                    //回调上传接口
                    listener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }

    /**
     * 监听回调接口
     */
    public interface ProgressRequestListener {
        /**
         * 上传进度回调
         * @param bytesWritten  当前上传字节数
         * @param contentLength 总字节数
         * @param done          是否结束上传
         */
        void onRequestProgress(long bytesWritten, long contentLength, boolean done);
    }

}
