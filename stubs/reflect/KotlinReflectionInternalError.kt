// Stand-in for the shrunk KotlinReflectionInternalError (ke.n0_2).
package ke

class n0_2(message: String) : Error(message)
