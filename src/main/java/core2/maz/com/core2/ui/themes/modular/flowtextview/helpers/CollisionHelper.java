/*
 * Finds the horizontal span a text line can use beside rectangular obstacles. Each obstacle
 * crossing the line's vertical band yields a free gap on its left and a free gap on its right,
 * each bounded by other crossing obstacles. The widest gap becomes the line's bounds; when no
 * obstacle crosses the band, the full width is kept.
 */
package core2.maz.com.core2.ui.themes.modular.flowtextview.helpers;

import core2.maz.com.core2.ui.themes.modular.flowtextview.models.Area;
import core2.maz.com.core2.ui.themes.modular.flowtextview.models.Line;
import core2.maz.com.core2.ui.themes.modular.flowtextview.models.Obstacle;

import java.util.ArrayList;

public class CollisionHelper {

    private static final ArrayList<Area> mAreas = new ArrayList<Area>();

    public static Line calculateLineSpaceForGivenYOffset(float yOffset, int lineHeight, float width, ArrayList<Obstacle> obstacles) {
        // Start with the full width as the free space
        Line line = new Line();
        line.leftBound  = 0;
        line.rightBound = width;

        // Top of the line's band; an obstacle counts only if it overlaps the range from yOffset
        // minus lineHeight to yOffset.
        float lookUpPoint = yOffset - lineHeight;
        mAreas.clear();
        for (Obstacle obstacle : obstacles) {
            if (obstacle.topLefty > yOffset || obstacle.bottomRighty < lookUpPoint) continue;
            // Free space to the left of this obstacle
            Area left = new Area();
            left.x1 = 0;
            for (Obstacle al : obstacles)
            {
                if (al.topLefty > yOffset || al.bottomRighty < lookUpPoint) continue;
                // x1 ends at the right edge of the last such obstacle, in list order, that starts
                // further left.
                if (al.topLeftx < obstacle.topLeftx)
                    left.x1 = al.bottomRightx;
            }
            left.x2 = obstacle.topLeftx;
            left.width = left.x2 - left.x1;

            // Free space to the right of this obstacle
            Area right = new Area();
            right.x1 = obstacle.bottomRightx;
            right.x2 = width;
            for (Obstacle al : obstacles) {
                if (al.topLefty > yOffset || al.bottomRighty < lookUpPoint) continue;
                if (al.bottomRightx > obstacle.bottomRightx)
                    right.x2 = al.topLeftx;
            }
            right.width = right.x2 - right.x1;

            mAreas.add(left);
            mAreas.add(right);
        }

        // We need to find biggest possible space.
        if (mAreas.size() > 0) {
            Area tmp = null;
            // Ties keep the first gap found. Example: width 300 and one obstacle at x 0..100 give
            // gaps of width 0 and 200, so the line spans 100..300.
            for (Area area : mAreas) {
                if (tmp == null || area.width > tmp.width) tmp = area;
            }

            line.leftBound = tmp.x1;
            line.rightBound = tmp.x2;
        }

        return line;
    }
}
