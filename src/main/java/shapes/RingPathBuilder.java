/*
 * Keeps one reusable Path and refills it with a regular polygon on each buildPolygon call,
 * replacing the previous shape.
 */
package shapes;

import android.graphics.Path;

/**
 * Builds a closed regular polygon with its first corner at 0 degrees.
 */
public final class RingPathBuilder {
    public final Path path = new Path();

    public void buildPolygon(float centerX, float centerY, float radius, int sides) {
        path.reset();
        for (int i = 0; i < sides; i++) {
            // Corner i sits at i·360/sides degrees: with 4 sides, corners are at 0, 90, 180 and
            // 270 degrees around the centre.
            double angle = Math.toRadians(i * 360.0 / sides);
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
