/*
 * Shows the getting-started screen. createBinding inflates its layout and checks that eight child
 * views exist, but keeps only the root, the continue button and the skip text in the binding. The
 * skip text gets its click listener once the view is created. The continue button gets its
 * listener on every resume, and both listeners are built with index 0. The view model comes from a
 * factory wrapping the shared app repository.
 */
package app.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.jalderel.android.R
import core.AppRepository
import core.TagsRepositoryProvider
import factory.ViewModelFactory
import base.BaseFragment
import databinding.GettingStartedBinding

class GettingStartedFragment : BaseFragment<viewmodel.SplashViewModel, GettingStartedBinding>() {
    override fun onPreInit() {

    }

    @SuppressLint("HardwareIds")
    override fun onResume() {
        // setOnClickListener replaces any earlier listener, so running this on each resume still
        // leaves only one listener on the button.
        super.onResume()
        (binding as GettingStartedBinding).btnContinue.setOnClickListener(ContinueClickListener(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as GettingStartedBinding).txtSkip.setOnClickListener(SkipClickListener(this, 0))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GettingStartedBinding {
        val view = inflater.inflate(R.layout.fragment_getting_started, container, false)
        // Every required child view must be present in the layout
        var id = R.id.btn_continue
        val btnContinue = ViewBindings.findChildViewById<TextView>(view, R.id.btn_continue)
        if (btnContinue != null) {
            id = R.id.center_guide
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.center_guide) != null) {
                id = R.id.img_app_icons
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_app_icons) != null) {
                    id = R.id.progress_bar
                    if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar) != null) {
                        id = R.id.top_guide
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.top_guide) != null) {
                            id = R.id.txtSkip
                            val txtSkip = ViewBindings.findChildViewById<TextView>(view, R.id.txtSkip)
                            if (txtSkip != null) {
                                id = R.id.txt_websites_to_apps
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_websites_to_apps) != null) {
                                    id = R.id.website_to_app_desc
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.website_to_app_desc) != null) {
                                        // Five of the eight views are only checked for presence.
                                        // The root must be a ConstraintLayout or this cast throws
                                        // ClassCastException.
                                        return GettingStartedBinding(view as ConstraintLayout, btnContinue, txtSkip)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createViewModelFactory(): ViewModelFactory {
        // The provider's repository must be an AppRepository, otherwise this cast throws
        // ClassCastException.
        val repository = TagsRepositoryProvider.get() as AppRepository
        return ViewModelFactory(repository)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
