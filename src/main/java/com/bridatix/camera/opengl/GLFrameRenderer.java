package com.bridatix.camera.opengl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws YUV420 (I420) frames on a GLSurfaceView. update(w, h) and update(y, u, v) store the latest
 * frame, which getYUVByteBuffer hands out for snapshots; the GL thread uploads it as three
 * luminance textures and converts to RGB in the fragment shader.
 * <p>
 * The view is a flat quad. With _is180Open == 1 (the original view) it is shown with zoom
 * scaleX/scaleY and pan xAngle/yAngle. With _is180Open == 0 (the panorama view of fisheye
 * devices) it is shown in perspective, turned by mAngleX/mAngleY degrees, with the field of view
 * changed by wheelEvent.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {

    /**
     * 1 original view, 0 panorama view. changeMatrix must follow a change.
     */
    public int _is180Open = 1;
    /**
     * Panorama view direction in degrees.
     */
    public float mAngleX = 0f;
    public float mAngleY = 0f;
    /**
     * Zoom of the original view; scaleInitX/Y is the unzoomed value.
     */
    public float scaleInitX = 1.0f;
    public float scaleInitY = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Pan of the original view in GL units (the view is 2 wide).
     */
    public float xAngle = 0f;
    public float yAngle = 0f;
    /**
     * Weight of a pinch distance in wheelEvent.
     */
    public float scaleBase = 1.0f;

    private static final float MIN_FOV = 30f;
    private static final float MAX_FOV = 120f;

    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "attribute vec2 aTexCoord;" +
            "varying vec2 vTexCoord;" +
            "void main() {" +
            "  gl_Position = uMVPMatrix * vPosition;" +
            "  vTexCoord = aTexCoord;" +
            "}";

    /**
     * BT.601 video-range YUV to RGB.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +
            "uniform sampler2D tex_y;" +
            "uniform sampler2D tex_u;" +
            "uniform sampler2D tex_v;" +
            "varying vec2 vTexCoord;" +
            "void main() {" +
            "  float y = 1.164 * (texture2D(tex_y, vTexCoord).r - 0.0625);" +
            "  float u = texture2D(tex_u, vTexCoord).r - 0.5;" +
            "  float v = texture2D(tex_v, vTexCoord).r - 0.5;" +
            "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);" +
            "}";

    private static final float[] SQUARE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture row 0 is the top of the picture.
     */
    private static final float[] TEXTURE = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final Object frameLock = new Object();
    private int frameWidth;
    private int frameHeight;
    private byte[] yPlane;
    private byte[] uPlane;
    private byte[] vPlane;
    private boolean frameDirty;

    private float fov = 90f;
    private int viewWidth;
    private int viewHeight;
    private boolean matrixDirty = true;
    private final float[] projection = new float[16];
    private final float[] model = new float[16];
    private final float[] mvp = new float[16];

    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int mvpHandle;
    private final int[] samplerHandles = new int[3];
    private final int[] textures = new int[3];
    private int textureWidth;
    private int textureHeight;
    private final FloatBuffer vertexBuffer = floatBuffer(SQUARE);
    private final FloatBuffer texCoordBuffer = floatBuffer(TEXTURE);

    /**
     * Sets the frame size; plane storage is reallocated when it changes.
     */
    public void update(int width, int height) {
        synchronized (frameLock) {
            if (width != frameWidth || height != frameHeight) {
                frameWidth = width;
                frameHeight = height;
                yPlane = new byte[width * height];
                uPlane = new byte[width * height / 4];
                vPlane = new byte[width * height / 4];
            }
        }
    }

    /**
     * Copies the planes of the next frame; update(width, height) must have been called. The
     * buffers' positions are left unchanged.
     */
    public void update(ByteBuffer y, ByteBuffer u, ByteBuffer v) {
        synchronized (frameLock) {
            if (yPlane == null) {
                return;
            }
            copyPlane(y, yPlane);
            copyPlane(u, uPlane);
            copyPlane(v, vPlane);
            frameDirty = true;
        }
    }

    /**
     * A copy of the last frame as one I420 buffer (Y, then U, then V) with its size in width[0]
     * and height[0], or null before the first frame.
     */
    public ByteBuffer getYUVByteBuffer(int[] width, int[] height) {
        synchronized (frameLock) {
            if (yPlane == null || frameWidth == 0 || frameHeight == 0) {
                return null;
            }
            ByteBuffer yuv = ByteBuffer.allocate(yPlane.length + uPlane.length + vPlane.length);
            yuv.put(yPlane).put(uPlane).put(vPlane);
            yuv.flip();
            width[0] = frameWidth;
            height[0] = frameHeight;
            return yuv;
        }
    }

    /**
     * Rebuilds the projection on the next draw, after _is180Open or the view size changed.
     */
    public void changeMatrix() {
        matrixDirty = true;
    }

    /**
     * Pans the original view, or turns the panorama view, by a finger move in pixels.
     */
    public void drag(float dx, float dy) {
        if (_is180Open == 0) {
            mAngleX += dx * 90f / Math.max(viewWidth, 1);
            mAngleY += dy * 90f / Math.max(viewHeight, 1);
        } else {
            xAngle += dx * 2f / Math.max(viewWidth, 1);
            yAngle -= dy * 2f / Math.max(viewHeight, 1);
        }
    }

    /**
     * Zooms the original view out by step, not below the initial scale. The pan shrinks in
     * proportion so the picture stays inside the view.
     */
    public void narrow(float step) {
        float old = scaleX;
        scaleX = Math.max(scaleInitX, scaleX - step);
        scaleY = Math.max(scaleInitY, scaleY - step);
        if (old > scaleInitX) {
            float ratio = (scaleX - scaleInitX) / (old - scaleInitX);
            xAngle *= ratio;
            yAngle *= ratio;
        }
    }

    /**
     * Changes the panorama field of view by a pinch distance in pixels: spreading narrows it.
     */
    public void wheelEvent(float delta) {
        fov = Math.max(MIN_FOV, Math.min(MAX_FOV, fov - delta * scaleBase * 0.1f));
        matrixDirty = true;
    }

    /**
     * Drops the stored frame; the GL objects go with the surface.
     */
    public void destroy() {
        synchronized (frameLock) {
            frameWidth = 0;
            frameHeight = 0;
            yPlane = null;
            uPlane = null;
            vPlane = null;
            frameDirty = false;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = buildProgram();
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        samplerHandles[0] = GLES20.glGetUniformLocation(program, "tex_y");
        samplerHandles[1] = GLES20.glGetUniformLocation(program, "tex_u");
        samplerHandles[2] = GLES20.glGetUniformLocation(program, "tex_v");
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        textureWidth = 0;
        textureHeight = 0;
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        matrixDirty = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (frameLock) {
            if (yPlane == null) {
                return;
            }
            if (frameDirty) {
                boolean resize = frameWidth != textureWidth || frameHeight != textureHeight;
                uploadPlane(0, yPlane, frameWidth, frameHeight, resize);
                uploadPlane(1, uPlane, frameWidth / 2, frameHeight / 2, resize);
                uploadPlane(2, vPlane, frameWidth / 2, frameHeight / 2, resize);
                textureWidth = frameWidth;
                textureHeight = frameHeight;
                frameDirty = false;
            }
        }
        if (matrixDirty) {
            buildProjection();
            matrixDirty = false;
        }
        Matrix.setIdentityM(model, 0);
        if (_is180Open == 0) {
            Matrix.translateM(model, 0, 0f, 0f, -1f);
            Matrix.rotateM(model, 0, mAngleY, 1f, 0f, 0f);
            Matrix.rotateM(model, 0, mAngleX, 0f, 1f, 0f);
        } else {
            Matrix.translateM(model, 0, xAngle, yAngle, 0f);
            Matrix.scaleM(model, 0, scaleX, scaleY, 1f);
        }
        Matrix.multiplyMM(mvp, 0, projection, 0, model, 0);

        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvp, 0);
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(samplerHandles[i], i);
        }
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    private void buildProjection() {
        if (_is180Open == 0 && viewHeight > 0) {
            Matrix.perspectiveM(projection, 0, fov, (float) viewWidth / viewHeight, 0.1f, 10f);
        } else {
            Matrix.orthoM(projection, 0, -1f, 1f, -1f, 1f, -1f, 1f);
        }
    }

    private void uploadPlane(int index, byte[] plane, int width, int height, boolean resize) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        ByteBuffer data = ByteBuffer.wrap(plane);
        if (resize) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        }
    }

    private static int buildProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int prog = GLES20.glCreateProgram();
        GLES20.glAttachShader(prog, vertex);
        GLES20.glAttachShader(prog, fragment);
        GLES20.glLinkProgram(prog);
        return prog;
    }

    private static int loadShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Copies as much of src as fits, from its current position, without moving it.
     */
    private static void copyPlane(ByteBuffer src, byte[] dst) {
        ByteBuffer dup = src.duplicate();
        dup.get(dst, 0, Math.min(dst.length, dup.remaining()));
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
