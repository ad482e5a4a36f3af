// Stand-in for SVGAPlayer's SVGAParser: reads an SVGA file's frame rate and frame count and answers on the main looper; unreadable data gives onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * Reads and parses on the calling thread and ignores cacheKey, unlike SVGAPlayer, which
     * decodes on a background executor and caches by key; the answer still comes on the main
     * looper.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        SVGAVideoEntity entity;
        try {
            entity = parse(readAll(inputStream));
        } catch (IOException | RuntimeException e) {
            entity = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        deliver(entity, callback);
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = url.openStream()) {
                entity = parse(readAll(in));
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            deliver(entity, callback);
        }).start();
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        handler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static SVGAVideoEntity parse(byte[] data) throws IOException {
        if (data.length == 0) {
            throw new IOException("empty");
        }
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return parseZip(data);
        }
        return parseMovie(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
    }

    /** SVGA 1.x: a zip holding movie.spec (JSON) or movie.binary (protobuf). */
    private static SVGAVideoEntity parseZip(byte[] data) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().equals("movie.binary")) {
                    return parseMovie(readAll(zip));
                }
                if (entry.getName().equals("movie.spec")) {
                    try {
                        JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                                .getJSONObject("movie");
                        return new SVGAVideoEntity(movie.optInt("fps", 20), movie.optInt("frames", 0));
                    } catch (JSONException e) {
                        throw new IOException(e);
                    }
                }
            }
        }
        throw new IOException("no movie in zip");
    }

    /** The MovieEntity protobuf: field 2 is the params message, whose fields 3 and 4 are fps and frames. */
    private static SVGAVideoEntity parseMovie(byte[] data) throws IOException {
        int fps = 0;
        int frames = 0;
        Proto movie = new Proto(data);
        while (movie.hasMore()) {
            int tag = (int) movie.varint();
            if (tag >>> 3 == 2 && (tag & 7) == 2) {
                Proto params = new Proto(movie.bytes());
                while (params.hasMore()) {
                    int paramTag = (int) params.varint();
                    if ((paramTag & 7) == 0 && (paramTag >>> 3 == 3 || paramTag >>> 3 == 4)) {
                        int value = (int) params.varint();
                        if (paramTag >>> 3 == 3) {
                            fps = value;
                        } else {
                            frames = value;
                        }
                    } else {
                        params.skip(paramTag & 7);
                    }
                }
            } else {
                movie.skip(tag & 7);
            }
        }
        return new SVGAVideoEntity(fps, frames);
    }

    private static class Proto {
        private final byte[] data;
        private int pos;

        Proto(byte[] data) {
            this.data = data;
        }

        boolean hasMore() {
            return pos < data.length;
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) {
                    throw new IOException("truncated");
                }
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("bad varint");
        }

        byte[] bytes() throws IOException {
            int length = (int) varint();
            if (length < 0 || pos + length > data.length) {
                throw new IOException("truncated");
            }
            byte[] out = new byte[length];
            System.arraycopy(data, pos, out, 0, length);
            pos += length;
            return out;
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0:
                    varint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    bytes();
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IOException("bad wire type");
            }
            if (pos > data.length) {
                throw new IOException("truncated");
            }
        }
    }
}
