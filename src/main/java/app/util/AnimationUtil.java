package app.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for switching the schedule's views: the to-do list slides in from the right and
 * the timeline from the left; changing the day slides the old page out on the side it moves to.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    private static Animation slide(float fromX, float toX) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        a.setDuration(DURATION);
        return a;
    }

    public static Animation slideInLeft() {
        return slide(-1f, 0f);
    }

    public static Animation slideInRight() {
        return slide(1f, 0f);
    }

    public static Animation slideOutLeft() {
        return slide(0f, -1f);
    }

    public static Animation slideOutRight() {
        return slide(0f, 1f);
    }

    public static Animation slideInTodo() {
        return slideInRight();
    }

    public static Animation slideOutTodo() {
        return slideOutRight();
    }

    public static Animation slideInTimeline() {
        return slideInLeft();
    }

    public static Animation slideOutTimeline() {
        return slideOutLeft();
    }
}
