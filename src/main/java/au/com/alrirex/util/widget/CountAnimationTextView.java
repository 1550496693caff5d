/*
 * A text view that counts from one integer to another with a ValueAnimator, writing each animated
 * value into the text with an optional suffix. animateTo sets the range and starts the same
 * animator each time, and records the target immediately. Detaching from the window cancels any
 * running count.
 */
package au.com.alrirex.util.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

public class CountAnimationTextView extends AppCompatTextView {
    private int currentValue = 0;
    /**
     * Created once in the constructor and reused by every animateTo and withDuration call.
     */
    private ValueAnimator animator;
    private boolean animating = false;
    private DecimalFormat decimalFormat;
    private String suffix;

    public interface AnimationCallback {
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimator();
    }

    private void setupAnimator() {
        animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String value;
                // With no format, the boxed Integer is printed directly, e.g. 42 with suffix "%"
                // shows "42%".
                if (decimalFormat == null) {
                    value = String.valueOf(animation.getAnimatedValue());
                } else {
                    value =  decimalFormat.format(animation.getAnimatedValue());
                }
                if (suffix != null) {
                    value += suffix;
                }
                // Writes the text through the superclass for every animation frame.
                CountAnimationTextView.super.setText(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        // Default count duration of 1000 ms until withDuration changes it.
        animator.setDuration(1000);
    }

    public void animateTo(int from, int to) {
        animator.setIntValues(from, to);
        animator.start();
        // Holds the target as soon as the count starts, so getCurrentValue returns 50 right after
        // animateTo(0, 50), even mid-animation.
        currentValue = to;
    }

    public void setSuffix(String s) {
        suffix = s;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops frame updates once the view is detached, leaving the last value written as the
            // text.
            animator.cancel();
        }
    }

    // TODO add build pattern
    public CountAnimationTextView withDuration(long duration) {
        // Takes effect on the next animateTo and returns this for chaining.
        animator.setDuration(duration);
        return this;
    }

    public int getCurrentValue() {
        return currentValue;
    }
}
