package au.com.alrirex.activity.service.drawing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

/**
 * Drawing screen of a service record. Started with "drawingNo" (1 or 2) and the "booking"; it opens the
 * drawing kept in BaseApplication.drawing1Bitmap / drawing2Bitmap, and on save puts the new drawing back
 * there and returns RESULT_OK (ServiceRecordImageFragment writes it to a file when the record is saved).
 */
public class PainterActivity extends BaseActivity {

    int drawingNo;
    PaintView paintView;
    ColorPickerView colorPicker;

    @Override
    protected void setupViews() {
        setTitle(R.string.drawing);
        drawingNo = getIntent().getIntExtra("drawingNo", 1);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        Bitmap current = drawingNo == 1 ? BaseApplication.drawing1Bitmap : BaseApplication.drawing2Bitmap;
        paintView = new PaintView(this, current);
        colorPicker = new ColorPickerView(this, color -> paintView.paint.setColor(color), ColorPickerView.COLORS[0], 1f);
        root.addView(colorPicker);
        root.addView(paintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        root.addView(buttons);
        addButton(buttons, R.string.clear, v -> paintView.clear());
        addButton(buttons, R.string.cancel, v -> finish());
        addButton(buttons, R.string.save, v -> save());

        setContentView(root);
    }

    private void addButton(LinearLayout parent, int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
    }

    void save() {
        Bitmap drawing = paintView.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (drawingNo == 1) {
            BaseApplication.drawing1Bitmap = drawing;
        } else {
            BaseApplication.drawing2Bitmap = drawing;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    static class PaintView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();
        final Bitmap original;
        Bitmap bitmap;
        Canvas canvas;

        PaintView(Context context, Bitmap original) {
            super(context);
            this.original = original;
            paint.setColor(ColorPickerView.COLORS[0]);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
            // a drawing sheet at the 3:4 shape of the photo frames, resized to the view later
            setSheet(300, 400);
        }

        private void setSheet(int width, int height) {
            Bitmap old = bitmap != null ? bitmap : original;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            if (old != null) {
                canvas.drawBitmap(old, null, new Rect(0, 0, width, height), null);
            }
        }

        void clear() {
            canvas.drawColor(Color.WHITE);
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w > 0 && h > 0) {
                setSheet(w, h);
            }
        }

        @Override
        protected void onDraw(Canvas c) {
            c.drawBitmap(bitmap, 0, 0, null);
            c.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    canvas.drawPath(path, paint);
                    path.reset();
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
