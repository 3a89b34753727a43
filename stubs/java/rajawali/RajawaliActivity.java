// Stand-in for Rajawali 0.x (rajawali), which is not served.
package rajawali;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

import rajawali.renderer.RajawaliRenderer;

/**
 * An activity whose content is a frame holding an OpenGL ES 2 surface for a renderer.
 */
public class RajawaliActivity extends Activity {
    protected GLSurfaceView mSurfaceView;
    protected FrameLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSurfaceView = new GLSurfaceView(this);
        mSurfaceView.setEGLContextClientVersion(2);
        mLayout = new FrameLayout(this);
        mLayout.addView(mSurfaceView);
        setContentView(mLayout);
    }

    protected void setRenderer(RajawaliRenderer renderer) {
        mSurfaceView.setRenderer(renderer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSurfaceView.onPause();
    }
}
