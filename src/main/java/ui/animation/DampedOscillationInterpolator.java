/*
 * Turns animation progress into a cosine wave around 1 whose swing fades as e^(-input/decay).
 */
package ui.animation;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {

  private final double frequency;
  private final double decay;

  public DampedOscillationInterpolator(double decay, double frequency) {
    this.decay = decay;
    this.frequency = frequency;
  }

  @Override
  public float getInterpolation(float input) {
    // At input 0 both factors are 1, so the output is 0.
    double d = -1.0d * Math.pow(Math.E, -input / decay) * Math.cos(frequency * input);
    d += 1.0d;
    return (float) d;
  }
}
