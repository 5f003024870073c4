package app.jalderel.android.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.jalderel.android.R
import app.splash.HomeFragment

/** Hosts HomeFragment; its screens hide the bottom bar and remove themselves through here. */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            // Primary navigation: system Back first closes the screens opened from Home.
            val home = HomeFragment()
            supportFragmentManager.beginTransaction().add(R.id.home_container, home).setPrimaryNavigationFragment(home).commit()
        }
    }

    fun hideNavigation() {
        findViewById<View>(R.id.home_navigation)?.visibility = View.GONE
    }

    /** The title bar's menu button works while the bottom bar shows. */
    fun isMenuEnabled() = findViewById<View>(R.id.home_navigation)?.visibility == View.VISIBLE

    fun removeFragment(fragment: Fragment) {
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
    }
}
