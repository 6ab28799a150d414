/*
 * Wraps a ResponseBody so that reading its content reports progress to a listener. Length and type
 * are taken from the wrapped body. source() wraps the wrapped body's source once in a counting
 * ForwardingSource and caches the buffered result, so each read the consumer makes passes through
 * the counter. The listener is called on every read, including the final read that returns -1,
 * which reports done as true.
 */
package com.syrorix.net.http.okhttp.responseBody;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Describe：代表响应体的类，用于包装原来的{@link ResponseBody}</br>
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody                  responseBody;//原对象
    private final ProgressResponseListener listener;//监听回调
    /**
     * Stays null until source() is first called.
     */
    private BufferedSource                  bufferedSource;//包装完成的BufferedSource

    /**
     * 构造函数赋值
     * @param responseBody 原ResponseBody
     * @param listener       监听回调接口
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * 重写调用实际的响应体的contentLength
     * @return contentLength
     */
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * 重写调用实际的响应体的contentType
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写进行包装source
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() {
        // Wrapping only once keeps a single counter; a fresh wrapper on each call would start its
        // own totalBytesRead at 0.
        if (bufferedSource == null) {
            //包装
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装
     * @param source Source
     * @return Source
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Belongs to this one wrapper and only grows, because end-of-stream reads add 0.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Example: reads that return 8192, then 8192, then -1 report totals of 8192, 16384
                // and 16384, with done as false, false and true.
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调，如果contentLength()不知道长度，会返回-1
                if (listener != null) {
                    // The total is asked of the wrapped body on every read rather than stored
                    // once.
                    listener.onResponseProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                // Passing the raw count through, -1 included, lets the buffered source above
                // detect the end of the stream.
                return bytesRead;
            }
        };
    }

    /**
     * 进度回调接口
     */
    public interface ProgressResponseListener {
        /**
         * 回调接口
         * @param bytesRead    当前已读取字节数
         * @param contentLength 总字节数
         * @param done          是否完成读取
         */
        void onResponseProgress(long bytesRead, long contentLength, boolean done);
    }
}
