/*
 * Each call builds a new repository over ApiClient's cached API.
 */
package core

import data.ApiClient
import repository.MainRepository

object TagsRepositoryProvider {
    fun get() = MainRepository(ApiClient.getApi())

    fun getRepositoryInstance() = get()
}
