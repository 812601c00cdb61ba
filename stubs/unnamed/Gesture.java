package unnamed;

/**
 * Stands in for PhotoView's gesture listener inside its attacher (PhotoView is not served): turns
 * GestureHandler's pinches into scaling of the zoomer's matrix.
 */
public class Gesture implements Listener2 {
    public final ImageZoomer imageView;

    public Gesture(ImageZoomer imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // No zoom limit; PhotoView keeps scale between minimum and maximum.
        imageView.translateMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        imageView.updateImageMatrix();
    }
}
