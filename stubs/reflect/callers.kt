// Stand-ins for the kotlin-reflect callers named by AppUtils: Caller, BoundStaticCaller (a bound static method's) and
// InlineClassAwareCaller, which wraps another for a callable with inline-class parameters, receiver or result.
package reflect

interface Caller<out M>

interface BoundStaticCaller<out M> : Caller<M>

class InlineClassAwareCaller<M>(
    @JvmField val caller: Caller<M>, @JvmField val descriptor: FunctionDescriptor, @JvmField val isDefault: Boolean
) : Caller<M>
