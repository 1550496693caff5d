/*
 * Measures the children of a ConstraintWidgetContainer through the container's MeasureCallback and
 * drives solver passes until the sizes settle. measure first tries a direct solve through the
 * container when the optimization flags allow it and no helper or d0()/f0() widget is present.
 * Unless that settles both axes, it measures the non-skipped children with measureChildren and
 * collects MATCH_CONSTRAINT widgets with collectMatchConstraints. It then runs a first pass with
 * runPass and re-measures the collected widgets in up to two rounds, solving again after each
 * round that changed something. Every measureWidget call overwrites one shared MeasureState, and
 * matchConstraintWidgets holds the widgets collected for the current measure.
 */
package app.solver;

import java.util.ArrayList;

import m.DebugFlags;
import p.Barrier;
import p.ConstraintAnchor.AnchorType;
import p.ConstraintWidget;
import p.ConstraintWidget.DimensionBehavior;
import p.ConstraintWidgetContainer;
import p.Guideline;
import p.HelperWidget;
import p.MeasureSpec;
import p.Placeholder;

public class WidgetMeasurer {
    /**
     * Concrete classes should implement this so that a dimensions to a viewGroup can
     * be computed.
     */
    public interface MeasureCallback {

        /**
         * Must fill measuredWidth, measuredHeight, hasBaseline and baseline on the state and may
         * set needsRecompute; measureWidget copies these onto the widget as soon as this returns.
         */
        void applyMeasure(ConstraintWidget widget, MeasureState measure);

        /**
         * Called once at the end of every measureChildren, even when no child was measured.
         */
        void finish();
    }

    /**
     * Receives the N1 and j1 calls in runPass and the G() and F() reads in measure, whatever
     * container those methods get as a parameter.
     */
    private ConstraintWidgetContainer container;
    /**
     * Rebuilt by collectMatchConstraints on every call and read by measure right after.
     */
    private final ArrayList<ConstraintWidget> matchConstraintWidgets = new ArrayList<>();

    /**
     * Internal classes and interfaces to separate
     * measures from ConstraintWidget.
     */
    public static class MeasureState {
        public static int passNone = 0;
        public static int passFirst = 1;
        public static int passSecond = 2;
        /**
         * Cache the ConstraintWidget sizes and flags in local variables
         */
        public DimensionBehavior horizontalBehavior;
        public DimensionBehavior verticalBehavior;
        public int width;
        public int height;
        /**
         * Store a boolean indicating that we need a 2nd measurement
         */
        public boolean needsRecompute;

        /**
         * Store values of measures
         */
        public int measuredWidth;
        public int measuredHeight;
        public boolean hasBaseline;
        public int baseline;

        /**
         * Keep track of the measure pass (none, first, or second)
         */
        public int pass;
    }
    /**
     * A single shared instance that each measureWidget call overwrites, so its values hold only
     * for the current widget.
     */
    private MeasureState measureState = new MeasureState();


    public WidgetMeasurer(ConstraintWidgetContainer container) {
        this.container = container;
    }

    private boolean measureWidget(MeasureCallback callback, ConstraintWidget constraintWidget, int pass) {
        // Copies the widget's behaviours and R()/v() into the shared state and clears
        // needsRecompute, so a flag set for an earlier widget never leaks into this one.
        measureState.horizontalBehavior = constraintWidget.y();
        measureState.verticalBehavior = constraintWidget.O();
        measureState.width = constraintWidget.R();
        measureState.height = constraintWidget.v();
        measureState.needsRecompute = false;
        measureState.pass = pass;
        boolean shouldMeasureHorizontal = measureState.horizontalBehavior == DimensionBehavior.MATCH_CONSTRAINT;
        boolean shouldMeasureVertical = measureState.verticalBehavior == DimensionBehavior.MATCH_CONSTRAINT;
        // Both axes test the same c0 field, and only the x entry for the axis differs. For
        // example, horizontal MATCH_CONSTRAINT with c0 = 2 and x[0] = 4 reaches the callback as
        // FIXED, while x[0] = 3 leaves it MATCH_CONSTRAINT.
        boolean horizontalDimensionFixed = shouldMeasureHorizontal && constraintWidget.c0 > 0;
        boolean verticalDimensionFixed = shouldMeasureVertical && constraintWidget.c0 > 0;
        if (horizontalDimensionFixed) {
            if (constraintWidget.x[0] == 4) {
                measureState.horizontalBehavior = DimensionBehavior.FIXED;
            }
        }
        if (verticalDimensionFixed) {
            if (constraintWidget.x[1] == 4) {
                measureState.verticalBehavior = DimensionBehavior.FIXED;
            }
        }
        callback.applyMeasure(constraintWidget, measureState);
        // The callback's results are written back with b1, C0, B0 and r0 before the state is reset
        // to passNone.
        constraintWidget.b1(measureState.measuredWidth);
        constraintWidget.C0(measureState.measuredHeight);
        constraintWidget.B0(measureState.hasBaseline);
        constraintWidget.r0(measureState.baseline);
        measureState.pass = MeasureState.passNone;
        return measureState.needsRecompute;
    }

    private void measureChildren(ConstraintWidgetContainer constraintWidgetContainer) {
        int size = constraintWidgetContainer.J0.size();
        boolean optimize = constraintWidgetContainer.J1(64);
        MeasureCallback callback = constraintWidgetContainer.z1();
        for(int i = 0; i < size; i++) {
            ConstraintWidget child = constraintWidgetContainer.J0.get(i);
            if(child instanceof Guideline || child instanceof Barrier) {
                continue;
            }
            if(child.g0()) {
                continue;
            }
            // With J1(64) set, a child is skipped only when e.e.j and f.e.j are both true; a null
            // e or f means it is measured normally.
            if(optimize && child.e != null && child.f != null) {
                if(child.e.e.j && child.f.e.j) {
                    continue;
                }
            }
            DimensionBehavior horizontal = child.s(0);
            DimensionBehavior vertical = child.s(1);
            // true when the widget needs no measure in this pass
            boolean fixedBounds = horizontal == DimensionBehavior.MATCH_CONSTRAINT
                    && child.v != 1
                    && vertical == DimensionBehavior.MATCH_CONSTRAINT
                    && child.w != 1;
            // These extra skip rules apply only when J1(1) is set and the child is not a
            // HelperWidget. For example, horizontal MATCH_CONSTRAINT with v = 0, vertical not
            // MATCH_CONSTRAINT and d0() false is skipped, and any MATCH_CONSTRAINT axis with c0 >
            // 0 is skipped too.
            if(!fixedBounds && constraintWidgetContainer.J1(1) && !(child instanceof HelperWidget)) {
                if (horizontal == DimensionBehavior.MATCH_CONSTRAINT
                        && child.v == 0 && vertical != DimensionBehavior.MATCH_CONSTRAINT && !child.d0()) {
                    fixedBounds = true;
                }
                if (vertical == DimensionBehavior.MATCH_CONSTRAINT
                        && child.w == 0 && horizontal != DimensionBehavior.MATCH_CONSTRAINT && !child.d0()) {
                    fixedBounds = true;
                }
                if ((horizontal == DimensionBehavior.MATCH_CONSTRAINT
                        || vertical == DimensionBehavior.MATCH_CONSTRAINT) && child.c0 > 0) {
                    fixedBounds = true;
                }
            }
            if(!fixedBounds) {
                // Measured with passNone, and the returned needsRecompute is ignored at this
                // stage.
                measureWidget(callback, child, MeasureState.passNone);
            }
        }
        callback.finish();
    }

    private void runPass(ConstraintWidgetContainer container, String label, int pass, int startWidth, int startHeight) {
        // Saves G() and F(), sets them to 0 with R0 and Q0 while b1 and C0 write the start size,
        // then restores the saved values.
        int maxWidth = container.G();
        int maxHeight = container.F();
        container.R0(0);
        container.Q0(0);
        container.b1(startWidth);
        container.C0(startHeight);
        container.R0(maxWidth);
        container.Q0(maxHeight);
        // These two calls go to the container field, not the parameter, and carry the given pass
        // number.
        this.container.N1(pass);
        this.container.j1();
    }

    public long measure(ConstraintWidgetContainer constraintWidgetContainer, int optimizationLevel,
                               int paddingX, int paddingY, int widthMode,
                               int startWidth, int heightMode,
                               int startHeight, int maxWidth, int maxHeight) {

        int widgetsCount = 0;
        // pass counts the axes settled by the direct solve; only a value of 2 lets measure skip
        // the widget-by-widget work.
        int pass = 0;
        MeasureCallback callback = constraintWidgetContainer.z1();
        widgetsCount = constraintWidgetContainer.J0.size();
        // Keeps the size on entry, before the direct solve may resize the container, and every
        // runPass below restarts from it.
        int startingWidth = constraintWidgetContainer.R();
        int startingHeight = constraintWidgetContainer.v();
        // MeasureSpec.b with 128 sets optimize; either that or MeasureSpec.b with 64 makes the
        // direct solve a candidate.
        boolean optimize = MeasureSpec.b(optimizationLevel, 128);
        boolean solveLinearSystem = optimize || MeasureSpec.b(optimizationLevel, 64);
        if (solveLinearSystem) {
            // Ratios, helpers and widgets flagged by d0() or f0() rule out the direct solve
            for (int i = 0; i < widgetsCount; i++) {
                ConstraintWidget widget = constraintWidgetContainer.J0.get(i);
                boolean matchWidth = widget.y() == DimensionBehavior.MATCH_CONSTRAINT;
                boolean matchHeight = widget.O() == DimensionBehavior.MATCH_CONSTRAINT;
                boolean ratio = matchWidth && matchHeight && widget.t() > 0;
                if (widget.d0() && ratio) {
                    solveLinearSystem = false;
                    break;
                }
                if (widget.f0() && ratio) {
                    solveLinearSystem = false;
                    break;
                }
                if (widget instanceof HelperWidget) {
                    solveLinearSystem = false;
                    break;
                }
                if (widget.d0() || widget.f0()) {
                    solveLinearSystem = false;
                    break;
                }
            }
            if (solveLinearSystem) {
                boolean debug = DebugFlags.r;
            }
        }

        // The candidate survives only when both modes are exact or optimize is set. Because &&
        // binds tighter than ||, an exact width with a non-exact height and no optimize gives
        // false.
        boolean measured = false;

        // 1073741824 marks an exact size request
        solveLinearSystem = solveLinearSystem
                & (widthMode == 1073741824 && heightMode == 1073741824
                || optimize);

        if (solveLinearSystem) {
            // On exact axes the container is set to min(E(), startWidth) and min(D(),
            // startHeight), with C1() after each change. For example, E() = 500 and startWidth =
            // 300 set the width to 300.
            int minWidth = Math.min(constraintWidgetContainer.E(), startWidth);
            int minHeight = Math.min(constraintWidgetContainer.D(), startHeight);
            if (widthMode == 1073741824) {
                if (constraintWidgetContainer.R() != minWidth) {
                    constraintWidgetContainer.b1(minWidth);
                    constraintWidgetContainer.C1();
                }
            }
            if (heightMode == 1073741824) {
                if (constraintWidgetContainer.v() != minHeight) {
                    constraintWidgetContainer.C0(minHeight);
                    constraintWidgetContainer.C1();
                }
            }
            // When both axes are exact, w1 solves at once and pass becomes 2. Otherwise x1 runs
            // and each exact axis adds its own y1 call, so pass ends at 0 or 1 and the full path
            // below still runs.
            if (widthMode == 1073741824
                    && heightMode == 1073741824) {
                measured = constraintWidgetContainer.w1(optimize);
                pass = 2;
            } else {
                boolean valid = constraintWidgetContainer.x1(optimize);
                if (widthMode == 1073741824) {
                    valid &= constraintWidgetContainer.y1(optimize, 0);
                    pass++;
                }
                if (heightMode == 1073741824) {
                    valid &= constraintWidgetContainer.y1(optimize, 1);
                    pass++;
                }
                measured = valid;
            }
            if (measured) {
                // g1 learns which axes were exact only after a successful solve.
                constraintWidgetContainer.g1(widthMode == 1073741824, heightMode == 1073741824);
            }
        }
        // Runs unless both axes were exact and w1 reported success.
        if (!measured || pass != 2) {
            // The value from A1() is handed back to M1 at the end of this block.
            int movedFlags = constraintWidgetContainer.A1();
            if (widgetsCount > 0) {
                measureChildren(constraintWidgetContainer);
            }
            collectMatchConstraints(constraintWidgetContainer);
            int nbMatchConstraintsWidgets = matchConstraintWidgets.size();
            if (widgetsCount > 0) {
                // The first pass uses pass 0 and the entry size; it is skipped for an empty
                // container, though collection above still runs.
                runPass(constraintWidgetContainer, "First pass", 0, startingWidth, startingHeight);
            }
            if (nbMatchConstraintsWidgets > 0) {
                boolean needSolverPass = false;

                boolean containerWrapWidth = constraintWidgetContainer.y() == DimensionBehavior.WRAP_CONTENT;
                boolean containerWrapHeight = constraintWidgetContainer.O() == DimensionBehavior.WRAP_CONTENT;
                // prevW and prevH start at the larger of the container's R()/v() and the field
                // container's G()/F(), and only grow below.
                int prevW = Math.max(constraintWidgetContainer.R(), this.container.G());
                int prevH = Math.max(constraintWidgetContainer.v(), this.container.F());
                // helpers are measured first
                for (int i = 0; i < nbMatchConstraintsWidgets; i++) {
                    ConstraintWidget widget = matchConstraintWidgets.get(i);
                    if (widget instanceof HelperWidget) {
                        int prevWidth = widget.R();
                        int prevHeight = widget.v();
                        // needSolverPass already carries any change from earlier helpers, and m1()
                        // of each helper can force a solve on its own.
                        boolean changed = measureWidget(callback, widget, MeasureState.passFirst) | needSolverPass;
                        int measuredWidth = widget.R();
                        int measuredHeight = widget.v();
                        // prevWidth was read before measureWidget wrote the callback's width, so a
                        // difference means the callback changed it.
                        if (measuredWidth != prevWidth) {
                            widget.b1(measuredWidth);
                            // For a WRAP_CONTENT container, a widget whose K() passes prevW raises
                            // it to K() plus the RIGHT anchor's e(). For example, prevW = 400, K()
                            // = 420 and e() = 8 give 428.
                            if (containerWrapWidth
                                    && widget.K() > prevW) {
                                int w = widget.K() + widget.m(AnchorType.RIGHT).e();
                                prevW = Math.max(prevW, w);
                            }
                            changed = true;
                        }
                        if (measuredHeight != prevHeight) {
                            widget.C0(measuredHeight);
                            if (containerWrapHeight
                                    && widget.p() > prevH) {
                                int h = widget.p() + widget.m(AnchorType.BOTTOM).e();
                                prevH = Math.max(prevH, h);
                            }
                            changed = true;
                        }
                        needSolverPass = changed | ((HelperWidget) widget).m1();
                    }
                }
                // up to two more passes while measures keep changing
                for (int j = 0; j < 2; j++) {
                    for (int i = 0; i < nbMatchConstraintsWidgets; i++) {
                        ConstraintWidget widget = matchConstraintWidgets.get(i);
                        // Helpers fail the last test, so the first clause only excludes
                        // Placeholder. Guidelines and widgets whose Q() is 8 are skipped as well,
                        // and so are widgets with both e.e.j and f.e.j true when solveLinearSystem
                        // held.
                        if ((!(widget instanceof Placeholder) || widget instanceof HelperWidget)
                                && !(widget instanceof Guideline)
                                && widget.Q() != 8
                                && (!solveLinearSystem
                                || !widget.e.e.j
                                || !widget.f.e.j)
                                && !(widget instanceof HelperWidget)) {
                            int prevWidth = widget.R();
                            int prevHeight = widget.v();
                            int prevBaseline = widget.n();
                            // The first round measures with passFirst and the second with
                            // passSecond.
                            int pass2 = (j == 1) ? MeasureState.passSecond : MeasureState.passFirst;
                            needSolverPass |= measureWidget(callback, widget, pass2);
                            int measuredWidth = widget.R();
                            int measuredHeight = widget.v();
                            if (measuredWidth != prevWidth) {
                                widget.b1(measuredWidth);
                                if (containerWrapWidth
                                        && widget.K() > prevW) {
                                    int w = widget.K() + widget.m(AnchorType.RIGHT).e();
                                    prevW = Math.max(prevW, w);
                                }
                                needSolverPass = true;
                            }
                            if (measuredHeight != prevHeight) {
                                widget.C0(measuredHeight);
                                if (containerWrapHeight
                                        && widget.p() > prevH) {
                                    int h = widget.p() + widget.m(AnchorType.BOTTOM).e();
                                    prevH = Math.max(prevH, h);
                                }
                                needSolverPass = true;
                            }
                            // A baseline change only counts for widgets where U() is true.
                            if (widget.U()) {
                                if (prevBaseline != widget.n()) {
                                    needSolverPass = true;
                                }
                            }
                        }
                    }
                    // If sizes change in round 0 and settle in round 1, runPass runs with pass 1
                    // and the loop then breaks. A change in both rounds also runs pass 2, and
                    // there is never a third round.
                    if (needSolverPass) {
                        runPass(constraintWidgetContainer, "intermediate pass", j + 1, startingWidth, startingHeight);
                        needSolverPass = false;
                    } else {
                        break;
                    }
                }
            }
            constraintWidgetContainer.M1(movedFlags);
        }
        // Always returns 0, whatever was measured.
        return 0L;
    }

    public void collectMatchConstraints(ConstraintWidgetContainer constraintWidgetContainer) {
        // Clearing first keeps widgets from earlier calls out of the list.
        matchConstraintWidgets.clear();
        int widgetsCount = constraintWidgetContainer.J0.size();
        for (int i = 0; i < widgetsCount; i++) {
            ConstraintWidget widget = constraintWidgetContainer.J0.get(i);
            DimensionBehavior horizontalBehavior = widget.y();
            DimensionBehavior verticalBehavior = widget.O();
            // A widget qualifies on either axis; guidelines and helpers are collected too and
            // filtered later in measure.
            if (horizontalBehavior == DimensionBehavior.MATCH_CONSTRAINT
                    || verticalBehavior == DimensionBehavior.MATCH_CONSTRAINT) {
                matchConstraintWidgets.add(widget);
            }
        }
        // C1() runs on every call, even for an empty container.
        constraintWidgetContainer.C1();
    }
}
