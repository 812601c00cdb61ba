package unnamed;

/**
 * Stands in for PhotoView's gesture listener interface (PhotoView is not served): the pinch that
 * GestureHandler reports; its drags and flings it applies to the zoomer itself.
 */
public interface Listener2 {
    /** A pinch step: scale by scaleFactor around the focus point. */
    void onScale(float scaleFactor, float focusX, float focusY);
}
