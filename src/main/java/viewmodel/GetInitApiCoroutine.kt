package viewmodel

import kotlinx.coroutines.CoroutineScope

/** The splash's init request, launched in the view model's scope. */
class GetInitApiCoroutine(private val viewModel: SplashViewModel, private val token: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getInitApi(token)
    }
}
