// Stand-in for SpeedView's Speedometer gauge (a renderer): keeps its sections, tick labels and the speed it is moved to; draws none.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;

public abstract class Speedometer extends View {
    private final List<Section> sections = new ArrayList<>();
    private Function2<Integer, Float, CharSequence> onPrintTickLabel;
    private float speedometerWidth = 30f;
    private int tickNumber;
    private float speed;
    private float minSpeed = 0f;
    private float maxSpeed = 100f;

    public Speedometer(Context context) {
        super(context);
    }

    public Speedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearSections() {
        sections.clear();
    }

    public void addSections(Section... newSections) {
        sections.addAll(Arrays.asList(newSections));
    }

    public List<Section> getSections() {
        return sections;
    }

    public float getSpeedometerWidth() {
        return speedometerWidth;
    }

    public int getTickNumber() {
        return tickNumber;
    }

    public void setTickNumber(int tickNumber) {
        this.tickNumber = tickNumber;
    }

    public void setOnPrintTickLabel(Function2<Integer, Float, CharSequence> onPrintTickLabel) {
        this.onPrintTickLabel = onPrintTickLabel;
    }

    public Function2<Integer, Float, CharSequence> getOnPrintTickLabel() {
        return onPrintTickLabel;
    }

    /** Moves the needle; the gauge holds the speed inside its range. */
    public void speedTo(float speed, long moveDuration) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
    }

    public float getSpeed() {
        return speed;
    }
}
