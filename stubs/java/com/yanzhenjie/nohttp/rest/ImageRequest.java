/*
 * Stand-in for NoHttp 1.1.x (not served): a request answered with an image, decoded to a Bitmap.
 */
package com.yanzhenjie.nohttp.rest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public class ImageRequest extends Request<Bitmap> {
    public ImageRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public Bitmap parseResponse(Headers responseHeaders, byte[] body) {
        return BitmapFactory.decodeByteArray(body, 0, body.length);
    }
}
