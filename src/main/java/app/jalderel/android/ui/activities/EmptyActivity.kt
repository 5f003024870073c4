/*
 * Splash screen that plays a Lottie animation once. When the animation ends it hides the
 * initializing text, opens HomeActivity and finishes itself, so pressing back does not return
 * here. Only the end callback does any work; the start, cancel and repeat callbacks are empty.
 */
package app.jalderel.android.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.jalderel.android.R
import com.airbnb.lottie.LottieAnimationView

class EmptyActivity : AppCompatActivity() {

    lateinit var animView: LottieAnimationView
    lateinit var txtInit: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)

        animView = findViewById(R.id.animation_view)

        txtInit = findViewById(R.id.txt_initializing)
        // A repeat count of 0 plays the animation exactly once, so onAnimationEnd is reached. An
        // infinite repeat would never move on to HomeActivity.
        animView.repeatCount = 0

        animView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                txtInit.visibility = View.INVISIBLE
                startActivity(Intent(this@EmptyActivity, HomeActivity::class.java))
                // Finishing removes the splash from the back stack once HomeActivity has been
                // started.
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animView.playAnimation()

    }
}
