// Stand-in for kotlin-reflect's KotlinReflectionInternalError.
package reflect

class KotlinReflectionInternalError(message: String) : Error(message)
