// Stand-in for Rajawali 0.x (rajawali), which is not served.
package rajawali;

/**
 * The scene camera's settings and orientation in degrees.
 */
public class Camera {
    /**
     * Far plane and field of view are only kept here, while Rajawali's camera builds its
     * projection matrix from them.
     */
    private float farPlane = 120;
    private float fieldOfView = 45;
    private final float[] lookAt = new float[3];
    private float rotX;
    private float rotY;

    public void setFarPlane(float farPlane) {
        this.farPlane = farPlane;
    }

    public void setFieldOfView(float fieldOfView) {
        this.fieldOfView = fieldOfView;
    }

    public void setLookAt(float x, float y, float z) {
        lookAt[0] = x;
        lookAt[1] = y;
        lookAt[2] = z;
    }

    public float getRotX() {
        return rotX;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }
}
