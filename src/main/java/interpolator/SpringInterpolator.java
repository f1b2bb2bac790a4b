package interpolator;

import android.view.animation.Interpolator;

/**
 * A damped spring: the value rises past 1 and settles back on it. stiffness sets how fast it
 * swings, dampingRatio (below 1) how soon the swings die out; the animation's span covers the
 * time the spring takes to settle.
 */
public class SpringInterpolator implements Interpolator {
    public double dampingRatio = 0.5d;
    public double stiffness = 100.0d;

    @Override
    public float getInterpolation(float input) {
        double omega = Math.sqrt(stiffness);
        double damped = omega * Math.sqrt(1 - dampingRatio * dampingRatio);
        double time = input * 5 / (dampingRatio * omega);
        double decay = Math.exp(-dampingRatio * omega * time);
        return (float) (1 - decay * (Math.cos(damped * time) + dampingRatio * omega / damped * Math.sin(damped * time)));
    }
}
