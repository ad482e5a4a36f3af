/*
 * Lets Glide load images from a fixed OSS bucket for string models that contain '@'. buildLoadData
 * keys the cache on the full string and hands it to a fetcher, which downloads the object
 * synchronously through the client held by OSSManager and passes the object's stream to Glide.
 * cleanup later closes that stream. OSSManager.Init must have run first, because the fetcher reads
 * its client from there.
 */
package com.pribero.shouhulife.helper;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class ImageModelLoader implements ModelLoader<String, InputStream> {


    /**
     * The whole string, process suffix included, is the cache key, so one object fetched with two
     * different processes is cached as two entries. The width, height and options Glide passes are
     * not used.
     */
    @Override
    public LoadData<InputStream> buildLoadData(String path, int arg1, int arg2, Options arg3) {
        return new LoadData<>(new ObjectKey(path), new ImageDataFetcher(path));
    }


    @Override
    public boolean handles(String path) {
        // Only strings containing '@' are claimed, so Glide tries its other registered loaders for
        // anything else.
        if (path.contains("@")) {

            return true;
        } else {
            return false;
        }

    }


    private static class ImageDataFetcher implements DataFetcher<InputStream> {
        private final String path;
        private Response response;
        InputStream inputStream = null;

        ImageDataFetcher(String path) {
            this.path = path;
        }


        @Override
        public void loadData(Priority pri, DataCallback<? super InputStream> callback) {
            // Blocks the calling Glide worker thread for the whole download. Any exception,
            // including a null client before Init, goes to onLoadFailed instead of being thrown.
            try {
                if (path.contains("@")) {
                    // "key@process": the part after '@' is the OSS image process
                    String[] paths = path.split("@");


                    // Only the first two pieces of the split are used: for "a@b@c" the key is "a"
                    // and the process is "b".
                    GetObjectRequest get = new GetObjectRequest("woqu-imgs", paths[0]);
                    get.setxOssProcess(paths[1]);
                    GetObjectResult getResult = OSSManager.getInstance().getOssService().getObject(get);
                    // The stream is kept in the field so that cleanup can close it after Glide has
                    // decoded it.
                    inputStream = getResult.getObjectContent();
                    callback.onDataReady(inputStream);

                } else {


                    GetObjectRequest get = new GetObjectRequest("woqu-imgs", path);

                    GetObjectResult getResult = OSSManager.getInstance().getOssService().getObject(get);
                    inputStream = getResult.getObjectContent();
                    callback.onDataReady(inputStream);
                }


            } catch (Exception e) {
                e.printStackTrace();
                callback.onLoadFailed(e);
            }
        }


        @Override
        public void cleanup() {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream=null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (response != null) {
                response.close();
                response = null;
            }
        }

        @Override
        public void cancel() {

        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came over the network, which its disk cache strategies
            // take into account.
            return DataSource.REMOTE;
        }
    }
}
