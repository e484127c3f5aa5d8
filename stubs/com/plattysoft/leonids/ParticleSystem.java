// Stand-in for the particle library class com.plattysoft.leonids.ParticleSystem: a small burst of
// ImageViews over the activity's content, each moved, turned and faded by a ViewPropertyAnimator.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed, maxSpeed;
    private float minRotationSpeed, maxRotationSpeed;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /** Speeds in pixels per millisecond. */
    public ParticleSystem setSpeedRange(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    /** Rotation speeds in degrees per second. */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        this.fadeOutMillis = millis;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        if (emitter == null) {
            return;
        }
        final ViewGroup root = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        int[] rootAt = new int[2];
        emitter.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float centreX = at[0] - rootAt[0] + emitter.getWidth() / 2f;
        float centreY = at[1] - rootAt[1] + emitter.getHeight() / 2f;
        final long fadeStart = Math.max(0, timeToLive - fadeOutMillis);
        // Each call adds up to maxParticles new views of its own, while the library takes every
        // shot from one pool of maxParticles particles.
        int count = Math.min(numParticles, maxParticles);
        for (int i = 0; i < count; i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableResId);
            Drawable d = particle.getDrawable();
            float halfW = d == null ? 0 : Math.max(0, d.getIntrinsicWidth()) / 2f;
            float halfH = d == null ? 0 : Math.max(0, d.getIntrinsicHeight()) / 2f;
            root.addView(particle, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.setX(centreX - halfW);
            particle.setY(centreY - halfH);
            float scale = between(minScale, maxScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = between(minSpeed, maxSpeed) * timeToLive;
            float degrees = between(minRotationSpeed, maxRotationSpeed) * timeToLive / 1000f;
            particle.animate()
                    .translationXBy((float) (Math.cos(angle) * distance))
                    .translationYBy((float) (Math.sin(angle) * distance))
                    .rotationBy(degrees)
                    .setDuration(timeToLive)
                    .setInterpolator(new LinearInterpolator())
                    .setUpdateListener(animation -> {
                        long elapsed = (long) (animation.getAnimatedFraction() * timeToLive);
                        if (elapsed > fadeStart) {
                            float f = fadeOutMillis <= 0 ? 1f
                                    : Math.min(1f, (elapsed - fadeStart) / (float) fadeOutMillis);
                            particle.setAlpha(1f - fadeOutInterpolator.getInterpolation(f));
                        }
                    })
                    .withEndAction(() -> root.removeView(particle));
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
