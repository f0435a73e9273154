/*
 * When an animation ends, springs two views back to normal size on both axes. Each view gets
 * separate X and Y scale springs that share stiffness, damping and start velocity. The first view
 * starts from 0.85 and the second from 0.65, so the second has further to travel. All four springs
 * are set up before any of them starts, and they run whether or not the finished animation was
 * canceled.
 */
package app.animation;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public final class SpringAnimationListener implements DynamicAnimation.OnAnimationEndListener {

    public final View firstView;
    public final View secondView;

    public SpringAnimationListener(View view, View view2) {
        firstView = view;
        secondView = view2;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation dynamicAnimation, boolean canceled,
        float value, float velocity) {
        // A final position of 1.0 is the view's normal, unscaled size.
        SpringAnimation springAnimation = new SpringAnimation(firstView, DynamicAnimation.SCALE_X, 1.0f);
        SpringAnimation springAnimation2 = new SpringAnimation(firstView, DynamicAnimation.SCALE_Y, 1.0f);
        SpringAnimation springAnimation3 = new SpringAnimation(secondView, DynamicAnimation.SCALE_X, 1.0f);
        SpringAnimation springAnimation4 = new SpringAnimation(secondView, DynamicAnimation.SCALE_Y, 1.0f);
        // A stiffness of 50 is a very soft spring, and a damping ratio of 0.5 is below 1, so the
        // scale overshoots 1.0 and settles after a few swings.
        springAnimation.getSpring().setStiffness(50.0f);
        springAnimation.getSpring().setDampingRatio(0.5f);
        // The view snaps to 85% of its size, then springs toward 1.0, gaining about 0.15 in scale.
        springAnimation.setStartValue(0.85f);
        springAnimation.setStartVelocity(0.2f);
        springAnimation2.getSpring().setStiffness(50.0f);
        springAnimation2.getSpring().setDampingRatio(0.5f);
        springAnimation2.setStartValue(0.85f);
        springAnimation2.setStartVelocity(0.2f);
        springAnimation3.getSpring().setStiffness(50.0f);
        springAnimation3.getSpring().setDampingRatio(0.5f);
        // Starting at 0.65 gives the second view a gap of 0.35 to close, more than twice the first
        // view's 0.15.
        springAnimation3.setStartValue(0.65f);
        springAnimation3.setStartVelocity(0.2f);
        springAnimation4.getSpring().setStiffness(50.0f);
        springAnimation4.getSpring().setDampingRatio(0.5f);
        springAnimation4.setStartValue(0.65f);
        springAnimation4.setStartVelocity(0.2f);
        springAnimation.start();
        springAnimation2.start();
        springAnimation3.start();
        springAnimation4.start();
    }
}
