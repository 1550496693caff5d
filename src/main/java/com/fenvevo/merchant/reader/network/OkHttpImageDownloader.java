package com.fenvevo.merchant.reader.network;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Fetches the image loader's network images through the reader's OkHttp client.
 */
public class OkHttpImageDownloader extends BaseImageDownloader {
    private final OkHttpClient mClient;

    public OkHttpImageDownloader(Context context, OkHttpClient client) {
        super(context);
        mClient = client;
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        ResponseBody body = mClient.newCall(new Request.Builder().url(imageUri).build()).execute().body();
        if (body == null) {
            throw new IOException("No body for " + imageUri);
        }
        return body.byteStream();
    }
}
