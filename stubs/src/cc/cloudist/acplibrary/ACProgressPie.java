// Stand-in for the ACProgressLite library (not served by any registry): only the members this app
// calls. A Dialog showing a ring with a pie that fills on its own when the update type is
// PIE_AUTO_UPDATE.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

public class ACProgressPie extends Dialog {
    private final Builder builder;

    private ACProgressPie(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int size = (int) (100 * getContext().getResources().getDisplayMetrics().density);
        PieView pie = new PieView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.bgColor);
        background.setCornerRadius(builder.bgCornerRadius);
        pie.setBackground(background);
        pie.setMinimumWidth(size);
        pie.setMinimumHeight(size);
        setContentView(pie);
    }

    private class PieView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final long start = SystemClock.uptimeMillis();

        PieView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float r = Math.min(w, h) * 0.3f;
            RectF ring = new RectF(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 8);
            paint.setColor(builder.ringColor);
            canvas.drawOval(ring, paint);
            // One round takes 1 / speed seconds.
            float round = 1000f / Math.max(builder.speed, 0.1f);
            // Any update type other than PIE_AUTO_UPDATE leaves the pie empty and never schedules
            // a redraw, because this stub has no way to set the pie's share, whereas
            // ACProgressLite's manual mode fills the pie as the app sets its percentage.
            float sweep = builder.updateType == ACProgressConstant.PIE_AUTO_UPDATE
                    ? ((SystemClock.uptimeMillis() - start) % (long) round) / round * 360 : 0;
            ring.inset(r / 5, r / 5);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(builder.pieColor);
            canvas.drawArc(ring, -90, sweep, true, paint);
            if (builder.updateType == ACProgressConstant.PIE_AUTO_UPDATE) {
                postInvalidateDelayed(50);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int ringColor = Color.WHITE;
        private int pieColor = Color.WHITE;
        private int bgColor = Color.BLACK;
        private float bgCornerRadius = 25;
        private float speed = 1;
        private int updateType = ACProgressConstant.PIE_AUTO_UPDATE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder ringColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder pieColor(int pieColor) {
            this.pieColor = pieColor;
            return this;
        }

        public Builder bgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder bgCornerRadius(float bgCornerRadius) {
            this.bgCornerRadius = bgCornerRadius;
            return this;
        }

        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder updateType(int updateType) {
            this.updateType = updateType;
            return this;
        }

        public ACProgressPie build() {
            return new ACProgressPie(this);
        }
    }
}
