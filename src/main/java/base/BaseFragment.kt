/*
 * The binding exists only between onCreateView and onDestroyView. The view model is made on first
 * access and then cached for the fragment's life. Its class is read at runtime from the subclass's
 * generic superclass, so a subclass must extend BaseFragment directly with concrete type
 * arguments.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import core.TagsRepositoryProvider
import factory.ViewModelFactory
import repository.MainRepository
import java.lang.reflect.ParameterizedType

/**
 * The app's fragments: the view comes from createBinding, the view model (type VM) from
 * createViewModelFactory, which by default serves createRepository. onPreInit runs before the view
 * is made, onPostInit and bindViewActionsListener after it is.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding> : Fragment() {
    /**
     * Cleared in onDestroyView; the binding getter throws whenever there is no view.
     */
    private var currentBinding: B? = null
    private var currentViewModel: VM? = null

    @get:JvmName("bindingValue")
    val binding: B get() = currentBinding!!

    @get:JvmName("viewModelValue")
    val viewModel: VM get() = getViewModel()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun createRepository(): MainRepository = TagsRepositoryProvider.get()

    open fun createViewModelFactory(): ViewModelProvider.Factory = ViewModelFactory(createRepository())

    open fun onPreInit() {}

    open fun onPostInit() {}

    open fun bindViewActionsListener() {}

    fun getBinding(): B = binding

    /**
     * The view model class is the first type argument of the direct superclass; for SearchFragment
     * that is SplashViewModel. A subclass of a subclass has a superclass that is not
     * parameterized, and this cast throws. The provider is scoped to this fragment.
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewModel(): VM = currentViewModel ?: ViewModelProvider(this, createViewModelFactory())[
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
    ].also { currentViewModel = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        onPreInit()
        return createBinding(inflater, container).also { currentBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPostInit()
        bindViewActionsListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    /** Shows fragment over this one, in the same container, Back returning here. */
    fun addFragment(fragment: Fragment) {
        // The new screen goes into the same container and onto the back stack, so this screen
        // stays beneath it.
        parentFragmentManager.beginTransaction().add(id, fragment).addToBackStack(null).commit()
    }

    /**
     * Same as addFragment.
     */
    fun loadFragment(fragment: Fragment) = addFragment(fragment)
}
