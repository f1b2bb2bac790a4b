/*
 * Draws an animated circular arc, with an optional arrowhead, whose state lives in a Ring: start
 * and end trims and rotation as fractions of a turn, plus colors, paints and arrow sizes. A
 * repeating 0-to-1 ValueAnimator drives it: on every frame ProgressUpdateListener calls
 * interpolateColor and updateRingFromAnimation and then invalidates, and at every repeat
 * ProgressAnimatorListener commits the ring's state with setPrevious and moves to the next color.
 * start either runs one 666 ms phase that shrinks an arc left over from before (with running set),
 * or resets the ring and runs the 1332 ms cycle in which the arc grows, shrinks and advances. draw
 * turns the ring's fractions into canvas degrees.
 */
package app.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Circular progress spinner drawable used by SwipeRefreshLayout as its refresh indicator.
 */
public final class CircularProgressDrawable extends Drawable implements Animatable
{
    private static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Shapes the arc's growth and shrinkage in updateRingFromAnimation.
     */
    private static final FastOutSlowInInterpolator MATERIAL_INTERPOLATOR = new FastOutSlowInInterpolator();

    // Default progress animation colors.
    private static final int[] COLORS = new int[]{-16777216};

    /**
     * The only ring; both animator listeners receive this same instance.
     */
    private final Ring ring;
    private final Resources resources;
    /**
     * Cycles completed since the animator last started; each one adds 216 degrees to the canvas
     * rotation.
     */
    public float rotationCount;
    private final ValueAnimator animator;
    /**
     * True only during the shrink phase begun by start; distinct from isRunning, which asks the
     * animator.
     */
    public boolean running;
    /**
     * Whole-canvas rotation in degrees applied by draw; it is set only by the normal cycle and
     * zeroed by stop.
     */
    private float rotation;

    public CircularProgressDrawable(final @NonNull Context context)
    {
        // A null context throws NullPointerException here.
        context.getClass();
        resources = context.getResources();
        ring = new Ring();
        // Colors must be set before setColorIndex, which reads colors[index] to set the current
        // color.
        ring.setColors(COLORS);
        ring.setColorIndex(0);
        // The stroke width is stored on the ring and applied to its paint; the two must stay in
        // step, as setSizeParameters also keeps them.
        ring.setStrokeWidth(2.5F);
        ring.paint.setStrokeWidth(2.5F);
        invalidateSelf();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F,1.0F);
        animator.addUpdateListener(new ProgressUpdateListener(
            this,ring));
        // -1 is ValueAnimator.INFINITE, so the animator never ends on its own and each loop fires
        // onAnimationRepeat.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new ProgressAnimatorListener(this,ring));
        this.animator = animator;
    }

    public static void interpolateColor(final float value, final Ring ring)
    {
        // For the first three quarters of a cycle, the current color is the indexed one; over the
        // last quarter, each ARGB channel moves linearly toward the next color. For example, value
        // 0.875 gives newPct 0.5, so a channel going from 0 to 200 becomes 100. With the single
        // default color the next color is the same one, so nothing changes.
        if (value > 0.75F)
        {
            // -- interpolate color
            
            // start color
            final int olda = ring.getColors()[ring.getColorIndex()];
            final int oriea = (olda >> 24) & 0xff;
            final int orier = (olda >> 16) &0xff;
            final int orieg = (olda >> 8) & 0xff;
            final int orieb = olda & 0xff;
            
            // end color
            final int newa = ring.getNextColor();
            final int newr = (newa >> 16) & 0xff;
            final int newg = (newa >> 8) & 0xff;
            final int newb = newa & 0xff;
            
            final float newPct = (value - 0.75F) / 0.25F;
            // Each channel lies between two byte values, so it stays within 0 to 255, and shifting
            // and OR-ing does not spill into a neighbouring channel.
            final int newcolor = (
                ((oriea + (int)(((float)((newa >> 24) & 0xff) - (float)oriea)*newPct)) << 24)
                |  ((orier + (int)(((float)newr - (float)orier)*newPct)) << 16)
                |  ((orieg + (int)(((float)newg - (float)orieg)*newPct)) << 8)
                |  (orieb + (int)(((float)newb - (float)orieb)*newPct))
            );
            ring.setCurrentColor(newcolor);
        }
        else
        {
            ring.setCurrentColor(ring.getColors()[ring.getColorIndex()]);
        }
    }
    
    /**
     * Update the progress ring during animations.
     */
    public void updateRingFromAnimation(final float value, final Ring ring, final boolean clampedValue)
    {
        // Shrink phase: the start trim slides from previousStartTrim toward previousEndTrim - 0.01
        // while the end stays fixed, leaving a 0.01-turn arc.
        if (running)
        {
            interpolateColor(value,ring);
            
            // -- adjust trim
            
            final float startTrimPrevious = ring.getPreviousStartTrim();
            final float newStartTrim = startTrimPrevious + (ring.getPreviousEndTrim() - 0.01F - startTrimPrevious) * value;
    
            ring.setStartTrim(newStartTrim);
            ring.setEndTrim(ring.getPreviousEndTrim());
            // -- adjust rotation
    
            final float offsetDegrees = (float)(Math.floor(ring.getPreviousRotation() / 0.8F) + 1.0D);
            final float interpolRotInc = offsetDegrees - ring.getPreviousRotation();
            final float newRot = ring.getPreviousRotation() + interpolRotInc * value;
            
            ring.setRotation(newRot);
        }
        else if (value != 1.0F || clampedValue)
        {
            // -- adjust trim
            
            float startTrim = ring.getPreviousStartTrim();
            // Normal cycle. An update at value 1.0 is applied only when clampedValue is true, as
            // onAnimationRepeat passes it. In the first half the end trim grows from
            // previousStartTrim + 0.01 to + 0.80 along the material curve, with the start fixed.
            final float prevTrimStart = ring.getPreviousStartTrim();
            final float endTrim;
            if (value < 0.5F)
            {
                float scaledTime = value / 0.5F;
                endTrim = prevTrimStart + (MATERIAL_INTERPOLATOR.getInterpolation(scaledTime) * 0.79F + 0.01F);
            }
            else
            {
                // Second half: the end stays at previousStartTrim + 0.79 while the start catches
                // up from 0.80 to 0.01 turn behind it. For example, previousStartTrim 0 gives a
                // start of -0.01 at value 0.5 and 0.78 at value 1.
                float scaledTime = (value - 0.5F) / 0.5F;
                endTrim = prevTrimStart + 0.79F;
                startTrim = endTrim - (0.79F * (1.0F - MATERIAL_INTERPOLATOR.getInterpolation(scaledTime)) + 0.01F);
            }
            
            // -- adjust rotation
            
            final float previousRotation = ring.getPreviousRotation();
            // The ring's rotation gains 0.21 turn per cycle. Separately, the canvas turns 216
            // degrees per cycle, counting completed cycles; for example, rotationCount 2 at value
            // 0.5 gives 540 degrees.
            final float newRotation = previousRotation + 0.20999998F * value;
            final float rotationAdjusted = (value + rotationCount) * 216.0F;
    
            ring.setStartTrim(startTrim);
            ring.setEndTrim(endTrim);
            ring.setRotation(newRotation);
            rotation = rotationAdjusted;
        }
    }

    /**
     * Set the dimensions of the progress spinner and the size of the arrowhead.
     */
    public void setSizeParameters(
        float arrowscale, float strokewidth, float innerradius, float endtrim
    )
    {
        // Values are in dp and scaled by display density. For example, density 2 with setSize(0)
        // gives a stroke of 6 px, arrowScale 22 px (which draw adds to half the stroke to get the
        // arc radius), arrow width 24 px and arrow height 12 px, the last two truncated to ints.
        float dpi = resources.getDisplayMetrics().density;
        strokewidth *= dpi;
        ring.setStrokeWidth(strokewidth);
        ring.paint.setStrokeWidth(strokewidth);
        arrowscale *= dpi;
        ring.setArrowScale(arrowscale);
        // This also resets the current color to the first one.
        ring.setColorIndex(0);
        ring.setArrowWidth((int)(innerradius * dpi));
        ring.setArrowHeight((int)(endtrim * dpi));
    }

    //-- STATE ------------------------------------------------------------------------------------
    
    /**
     * Set the overall size for the progress spinner. This updates the radius and stroke width of
     * the ring.
     * @param size 0 for the large spinner, any other value for the default one.
     */
    public void setSize(int size)
    {
        if (size == 0)
        {
            setSizeParameters(11.0F, 3.0F, 12.0F, 6.0F);
        } else
        {
            setSizeParameters( 7.5F, 2.5F, 10.0F, 5.0F);
        }
        invalidateSelf();
    }
    
    //-- DRAWABLE ---------------------------------------------------------------------------------
    
    @Override
    public void draw(final Canvas canvas)
    {
        Rect bounds = getBounds();
        canvas.save();
        // The rotation applies to everything drawn until the final restore.
        canvas.rotate(rotation,bounds.exactCenterX(),bounds.exactCenterY());
        RectF arcBounds = ring.getArcBounds();
        // The arc radius is arrowScale plus half the stroke. When arrowScale is 0 or less, the
        // radius fits the bounds instead; for example, 100x80 bounds, arrow width 20 and stroke 6
        // give 40 - max(10, 3) = 30.
        float arcRadius = ring.getArrowScale() + ring.getStrokeWidth() / 2.0F;
        if (ring.getArrowScale() <= 0.0F)
        {
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2.0F -
                Math.max(ring.getArrowWidth() * ring.getArrowScaleRatio() / 2.0F, ring.getStrokeWidth() / 2.0F);
        }
    
        arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius,
              bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
        // Trims plus ring rotation are fractions of a turn, so 0.25 becomes 90 degrees, measured
        // clockwise from the positive x axis.
        float startTrim = (ring.getStartTrim() + ring.getRotation()) * 360.0F;
        float endTrim = (ring.getEndTrim() + ring.getRotation()) * 360.0F;
        Paint paint = ring.getPaint();
        paint.setColor(ring.getCurrentColor());
        paint.setAlpha(ring.getAlpha());
        
        float sweepAngle = endTrim - startTrim;
        
        final float strokeWidthHalf =  ring.getStrokeWidth() / 2.0F;
        // The circle is drawn half a stroke in, at the arc's inner edge, and then the rect is
        // restored for the arc; arcBounds is the ring's shared rect and is rewritten on every
        // draw.
        arcBounds.inset(strokeWidthHalf, strokeWidthHalf);
        canvas.drawCircle(arcBounds.centerX(),arcBounds.centerY(), arcBounds.width()/2,ring.getCirclePaint());
        arcBounds.inset(-strokeWidthHalf, -strokeWidthHalf);
        canvas.drawArc(arcBounds, startTrim, sweepAngle, false, paint);
    
        /**
         * Draw the arrowhead at the end of the arc
         **/
        if (ring.isShowArrow())
        {
            // The path is kept on the ring and reset on each draw rather than reallocated.
            Path arrowPath = ring.getArrowPath();
    
            if (arrowPath == null)
            {
                arrowPath = new Path();
                arrowPath.setFillType(Path.FillType.EVEN_ODD);
                ring.setArrowPath(arrowPath);
            } else
            {
                arrowPath.reset();
            }
            float radius = Math.min(arcBounds.width(), arcBounds.height()) / 2.0F;
            float startX =  ring.getArrowWidth() * ring.getArrowScaleRatio() / 2.0F;
            // A triangle arrowWidth wide and arrowHeight tall, both scaled by the ratio and
            // pointing toward +y, is built at the origin. It is then shifted so its middle sits at
            // the arc's zero-angle point at radius, half a stroke below the center.
            arrowPath.moveTo(0.0F,0.0F);
            arrowPath.lineTo(ring.getArrowWidth() * ring.getArrowScaleRatio(), 0.0F);
            arrowPath.lineTo(
                ring.getArrowWidth() * ring.getArrowScaleRatio() / 2.0F,
                ring.getArrowHeight() * ring.getArrowScaleRatio()
            );
            arrowPath.offset(
                arcBounds.centerX() + radius - startX,
                                  arcBounds.centerY() + ring.getStrokeWidth() / 2.0F
            );
    
            arrowPath.close();
            Paint arrowPaint = ring.getArrowPaint();
            arrowPaint.setColor(ring.getCurrentColor());
            arrowPaint.setAlpha(ring.getAlpha());
            canvas.save();
            // Turning by startTrim + sweepAngle, the arc's end angle, carries the arrow to the end
            // of the arc; the inner save and restore keep that turn out of the outer canvas state.
            canvas.rotate(startTrim + sweepAngle,arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(arrowPath, arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public int getAlpha()
    {
        return ring.getAlpha();
    }

    @Override
    public int getOpacity()
    {
        return 1 - 2;
    }

    @Override
    public boolean isRunning()
    {
        return animator.isRunning();
    }
    
    @Override
    public void setAlpha(final int alpha)
    {
        // Stored on the ring and applied to both the arc and arrow paints at the next draw.
        ring.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(final ColorFilter filter)
    {
        // Only the arc paint gets the filter; the arrow and circle paints do not.
        ring.getPaint().setColorFilter(filter);
        invalidateSelf();
    }
    
    @Override
    public void start()
    {
        // Cancelling first lets the animator restart at value 0, and setPrevious snapshots the
        // current arc as the base for the new phase.
        animator.cancel();
        ring.setPrevious();
        // A visible arc (trims that differ) is first shrunk in a 666 ms phase, after which
        // onAnimationRepeat switches to the 1332 ms cycle. An empty arc goes straight to that
        // cycle from zero.
        if (ring.getPreviousEndTrim() != ring.getPreviousStartTrim())
        {
            running = true;
            animator.setDuration(666L);
            animator.start();
        } else
        {
            ring.setColorIndex(0);
            
            ring.setPreviousStartTrim(0.0F);
            ring.setPreviousEndTrim(0.0F);
            ring.setPreviousRotation(0.0F);
    
            ring.setStartTrim(0.0F);
            ring.setEndTrim(0.0F);
            ring.setRotation(0.0F);
    
            animator.setDuration(1332L);
            animator.start();
        }
    }

    @Override
    public void stop()
    {
        // Returns every trim, rotation and color to its starting value and redraws.
        animator.cancel();
        this.rotation = 0.0F;
        if (ring.isShowArrow())
        {
            ring.setShowArrow(false);
        }
        ring.setColorIndex(0);
        
        ring.setPreviousStartTrim(0.0F);
        ring.setPreviousEndTrim(0.0F);
        ring.setPreviousRotation(0.0F);
        
        ring.setStartTrim(0.0F);
        ring.setEndTrim(0.0F);
        ring.setRotation(0.0F);
        
        invalidateSelf();
    }
    
    //-- CLASS ------------------------------------------------------------------------------------

    /**
     * Classes encapsulating the state of a progress ring.
     *
     * Animators are updating variables of this class and the drawable render itself accordingly
     */
    public static final class Ring
    {

        /**
         * Shared rect reused by draw, so its value reflects the last draw.
         */
        final RectF arcBounds = new RectF();
        private float strokeWidth;
        private float startTrim;
        private float endTrim;
        private float rotation;
        private float arrowScale;
        /**
         * There is no setter, so it stays 1 and arrow sizes are used unscaled.
         */
        private float arrowScaleRatio;
        /**
         * Values at the start of the current animation phase, set by setPrevious; the update step
         * interpolates from them.
         */
        private float previousStartTrim;
        private float previousEndTrim;
        private float previousRotation;
        private boolean showArrow;
        private int colorIndex;
        /**
         * The color actually painted; setColorIndex and interpolateColor overwrite it.
         */
        private int currentColor;
        private int alpha;
        private int[] colors;
        private final Paint paint;
        private final Paint arrowPaint;
        private final Paint circlePaint;
        private int arrowWidth;
        private int arrowHeight;
        private Path arrowPath;
    
        public Ring()
        {
            strokeWidth = 5.0F;
            startTrim = 0.0F;
            endTrim = 0.0F;
            rotation = 0.0F;
            arrowScaleRatio = 1.0F;
            previousStartTrim = 0.0F;
            previousEndTrim = 0.0F;
            previousRotation = 0.0F;
            alpha = 255;
            paint = new Paint();
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            arrowPaint = new Paint();
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            circlePaint = new Paint();
            circlePaint.setColor(0);
        }
        
        public RectF getArcBounds()
        {
            return arcBounds;
        }
        
        public float getStrokeWidth()
        {
            return strokeWidth;
        }
        
        public void setStrokeWidth(final float strokeWidth)
        {
            this.strokeWidth = strokeWidth;
        }
        
        public float getStartTrim()
        {
            return startTrim;
        }
        
        public void setStartTrim(final float startTrim)
        {
            this.startTrim = startTrim;
        }
        
        public float getEndTrim()
        {
            return endTrim;
        }
        
        public void setEndTrim(final float endTrim)
        {
            this.endTrim = endTrim;
        }
        
        public float getRotation()
        {
            return rotation;
        }
        
        public void setRotation(final float rotation)
        {
            this.rotation = rotation;
        }
        
        public float getArrowScale()
        {
            return arrowScale;
        }
        
        public void setArrowScale(final float arrowScale)
        {
            this.arrowScale = arrowScale;
        }
        
        public float getArrowScaleRatio()
        {
            return arrowScaleRatio;
        }
    
        public float getPreviousStartTrim()
        {
            return previousStartTrim;
        }
    
        public void setPreviousStartTrim(final float previousStartTrim)
        {
            this.previousStartTrim = previousStartTrim;
        }
        
        public float getPreviousEndTrim()
        {
            return previousEndTrim;
        }
        
        public void setPreviousEndTrim(final float previousEndTrim)
        {
            this.previousEndTrim = previousEndTrim;
        }
    
        public float getPreviousRotation()
        {
            return previousRotation;
        }
    
        public void setPreviousRotation(final float previousRotation)
        {
            this.previousRotation = previousRotation;
        }
    
        public boolean isShowArrow()
        {
            return showArrow;
        }
        
        public void setShowArrow(final boolean showArrow)
        {
            this.showArrow = showArrow;
        }
        
        public int getAlpha()
        {
            return alpha;
        }
        
        public void setAlpha(final int alpha)
        {
            this.alpha = alpha;
        }
        
        public int[] getColors()
        {
            return colors;
        }
        
        public void setColors(final int[] colors)
        {
            this.colors = colors;
        }
        
        public int getColorIndex()
        {
            return colorIndex;
        }
        
        /**
         * The index must be within colors, which must already be set, or the lookup throws.
         */
        public void setColorIndex(final int colorIndex)
        {
            this.colorIndex = colorIndex;
            setCurrentColor(colors[this.colorIndex]);
        }
        
        public int getCurrentColor()
        {
            return currentColor;
        }
        
        public void setCurrentColor(final int currentColor)
        {
            this.currentColor = currentColor;
        }
        
        public Paint getPaint()
        {
            return paint;
        }
        
        public Paint getArrowPaint()
        {
            return arrowPaint;
        }
        
        public Paint getCirclePaint()
        {
            return circlePaint;
        }
    
        public int getArrowWidth()
        {
            return arrowWidth;
        }
    
        public void setArrowWidth(final int arrowWidth)
        {
            this.arrowWidth = arrowWidth;
        }
    
        public int getArrowHeight()
        {
            return arrowHeight;
        }
    
        public void setArrowHeight(final int arrowHeight)
        {
            this.arrowHeight = arrowHeight;
        }
    
        public Path getArrowPath()
        {
            return arrowPath;
        }
    
        public void setArrowPath(final Path arrowPath)
        {
            this.arrowPath = arrowPath;
        }
    
        /**
         * Wraps around: index 2 of 3 colors gives index 0, and with one color it returns that same
         * color.
         */
        public int getNextColor()
        {
            return colors[(getColorIndex() + 1) % colors.length];
        }
    
        /**
         * Called at start and at every repeat, so the next phase grows from where the current one
         * ended.
         */
        public void setPrevious()
        {
            previousStartTrim = startTrim;
            previousEndTrim = endTrim;
            previousRotation = rotation;
        }
    }
}
