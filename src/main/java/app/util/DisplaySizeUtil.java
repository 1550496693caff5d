/*
 * Sizes three photo frames in a layout from the screen metrics held in BaseApplication: one main
 * frame with a 3:4 width-to-height ratio and two frames at half its width and height.
 */
package app.util;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

public class DisplaySizeUtil {
    public static void applyPhotoFrameSize(View localLayout) {
        int maxFrameY, maxFrameX;
        double finalHeight;

        // Landscape starts from height: 72% of the screen height minus a 60-unit margin scaled by
        // scaleFactor, with width = 0.75 × height.
        if (BaseApplication.isLandscape) {// width to height 0.75
            maxFrameY = (int) ((BaseApplication.screenHeight - (60f * BaseApplication.scaleFactor)) * 0.72);
            maxFrameX = (int) (maxFrameY * 0.75);
            finalHeight = (BaseApplication.screenWidth - (40f * BaseApplication.scaleFactor)) * 0.48;
            // If half the usable width cannot fit 1.5 frame widths, the frame is recomputed from
            // width. For example, screen width 1000 at scale 1 gives 460.8. A 400-wide frame needs
            // 600, so the width becomes (460.8 - 20) × 0.66 ≈ 290 and the height becomes 386.
            if (finalHeight < maxFrameX * 1.5) {
                DebugLog.logDebug("DisplaySizeAdjustUtil", " re-adjust size,,, ");
                maxFrameX = (int) ((finalHeight - (20f * BaseApplication.scaleFactor)) * 0.66);
                maxFrameY = (int) (maxFrameX / 0.75);
            }
        } else {// width to height 0.75
            // Portrait uses 66% of the screen width minus a 20-unit margin scaled by scaleFactor,
            // with height = width / 0.75.
            maxFrameX = (int) ((BaseApplication.screenWidth - (20f * BaseApplication.scaleFactor)) * 0.66);
            maxFrameY = (int) (maxFrameX / 0.75);
        }
        DebugLog.logDebug("DisplaySizeAdjustUtil", "photo frame adjusted : y " + maxFrameY / BaseApplication.scaleFactor + " x: " + maxFrameX / BaseApplication.scaleFactor);

        // The layout must contain all three frame ids, each inside a LinearLayout, since
        // LinearLayout.LayoutParams are applied to them.
        FrameLayout photoFrame = (FrameLayout) localLayout.findViewById(R.id.FrameLayoutPhoto1);
        photoFrame.setLayoutParams(new LinearLayout.LayoutParams(maxFrameX, maxFrameY));

        photoFrame = (FrameLayout) localLayout.findViewById(R.id.FrameLayoutPhoto2);
        photoFrame.setLayoutParams(new LinearLayout.LayoutParams(maxFrameX / 2, maxFrameY / 2));

        photoFrame = (FrameLayout) localLayout.findViewById(R.id.FrameLayoutPhoto3);
        photoFrame.setLayoutParams(new LinearLayout.LayoutParams(maxFrameX / 2, maxFrameY / 2));

    }
}
