// Stand-in for Rajawali 0.x (rajawali.renderer), which is not served.
package rajawali.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.Camera;

/**
 * Keeps the scene's camera and skybox and paces the frames. It draws no geometry: each frame only
 * clears the surface.
 */
public class RajawaliRenderer implements GLSurfaceView.Renderer {
    private final Context context;
    private final Camera camera = new Camera();
    private GLSurfaceView surfaceView;
    private int frameRate = 60;
    private long lastFrameMillis;
    private boolean sceneInitialized;
    private Bitmap[] skybox;

    public RajawaliRenderer(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setSurfaceView(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /** Sets the six faces of the skybox cube. */
    public void setSkybox(Bitmap front, Bitmap right, Bitmap back, Bitmap left, Bitmap up, Bitmap down) {
        // Only keeps the six bitmaps, while Rajawali builds a textured skybox cube from them and
        // draws it each frame.
        skybox = new Bitmap[]{front, right, back, left, up, down};
    }

    /** Builds the scene; called once, when the first surface is created. */
    public void initScene() {
    }

    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        if (!sceneInitialized) {
            sceneInitialized = true;
            initScene();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long wait = 1000L / Math.max(1, frameRate) - (SystemClock.elapsedRealtime() - lastFrameMillis);
        if (wait > 0) {
            SystemClock.sleep(wait);
        }
        lastFrameMillis = SystemClock.elapsedRealtime();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }
}
