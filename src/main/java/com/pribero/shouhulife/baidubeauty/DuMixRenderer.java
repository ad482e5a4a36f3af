/*
 * On every GLSurfaceView frame, draws the newest image of one of the two external OES textures it
 * creates when the surface appears. onSurfaceCreated wraps texture 0 as the input SurfaceTexture
 * and texture 1 as the output, hands both to the callback and builds a pass-through shader
 * program. onDrawFrame latches the output texture and draws it on a full-screen quad through its
 * transform matrix. release frees both SurfaceTextures under the same lock that guards the latch,
 * so a frame never updates a released texture. The input texture is never drawn here.
 */
package com.pribero.shouhulife.baidubeauty;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the AR preview. On the GL thread it makes two external textures: the camera's
 * input and the AR engine's output, handed to the callback as SurfaceTextures. Each frame draws
 * the latest output image over the whole view.
 */
public class DuMixRenderer implements GLSurfaceView.Renderer {

    public interface RendererCallback {
        void onSurfaceTextureCreated(SurfaceTexture inputTexture, SurfaceTexture outputTexture);

        void onSurfaceChanged(int width, int height);
    }

    /**
     * The vertex shader applies the SurfaceTexture transform, so any flip or crop the source
     * reports shows in the drawn image.
     */
    private static final String VERTEX = "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * External OES textures need this extension and samplerExternalOES; a plain sampler2D cannot
     * read them.
     */
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";
    /**
     * Four clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right) cover the whole viewport with two triangles.
     */
    private static final float[] POSITIONS = {-1, -1, 1, -1, -1, 1, 1, 1};
    /**
     * Texture coordinates that match POSITIONS corner by corner, before the transform matrix is
     * applied.
     */
    private static final float[] TEX_COORDS = {0, 0, 1, 0, 0, 1, 1, 1};

    private final RendererCallback callback;
    /**
     * A 4x4 column-major matrix, refreshed from the output texture on each frame.
     */
    private final float[] texMatrix = new float[16];
    private SurfaceTexture inputTexture;
    private SurfaceTexture outputTexture;
    private int outputTextureId;
    private int program;
    /**
     * Once true it is never reset, so a released renderer stays blank.
     */
    private volatile boolean released;

    public DuMixRenderer(RendererCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[2];
        // Both textures use linear filtering and edge clamping, since external textures allow no
        // mipmaps and no repeat wrapping.
        GLES20.glGenTextures(2, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // Only texture 1's id is kept, because only the output is drawn.
        outputTextureId = textures[1];
        inputTexture = new SurfaceTexture(textures[0]);
        outputTexture = new SurfaceTexture(textures[1]);
        program = createProgram();
        if (callback != null) {
            // Runs on the GL thread. Every onSurfaceCreated makes new textures, so the callback
            // receives a fresh pair each time the surface is recreated.
            callback.onSurfaceTextureCreated(inputTexture, outputTexture);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport follows the surface size, so the quad always fills it, even when the
        // image's aspect ratio differs.
        GLES20.glViewport(0, 0, width, height);
        if (callback != null) {
            callback.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The clear comes first, so a released renderer shows black instead of stale content.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // This lock is shared with release, so updateTexImage and getTransformMatrix never touch a
        // texture that is being freed.
        synchronized (this) {
            SurfaceTexture texture = outputTexture;
            if (released || texture == null) {
                return;
            }
            texture.updateTexImage();
            texture.getTransformMatrix(texMatrix);
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, outputTextureId);
        // Points the sampler at texture unit 0, where the output texture was just bound.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        // Each frame builds fresh direct buffers for both attributes, with two tightly packed
        // floats per vertex (stride 0).
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer(POSITIONS));
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, buffer(TEX_COORDS));
        // Four vertices as a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    /**
     * Releases the two SurfaceTextures; later frames draw nothing. May be called from any thread.
     */
    public synchronized void release() {
        released = true;
        if (inputTexture != null) {
            inputTexture.release();
            inputTexture = null;
        }
        if (outputTexture != null) {
            outputTexture.release();
            outputTexture = null;
        }
    }

    private static FloatBuffer buffer(float[] data) {
        // Direct, native-order storage at four bytes per float, the form GL reads client arrays
        // in; position(0) makes GL start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
