package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.MainRepository

/** Builds a view model through its one-argument constructor that takes the repository. */
class ViewModelFactory(private val repository: MainRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.constructors.first { it.parameterTypes.singleOrNull()?.isInstance(repository) == true }
            .newInstance(repository) as T
}
