package app.telemetry;

/** Static helpers of the policy providers (the post list screen is app.splash.TagPostsFragment). */
public final class TagPostsFragment {
    /** A fresh policy over both handles, each bound placed by kind. */
    public static Policy buildPolicy(PolicyRequest request, ConfigProvider.Kind kind) {
        boolean reversed = request.direction() == 1;
        Policy.Bound start = new Policy.Bound(kind.bound(request.startInfo, !reversed));
        Policy.Bound end = new Policy.Bound(kind.bound(request.endInfo, reversed));
        return withPolicy(new Policy(start, end, reversed), request);
    }

    /** The bound at the handle's offset; the previous bound itself when the handle did not move. */
    public static Policy.Bound pickBound(PolicyRequest request, BoundInfo info, Policy.Bound previous) {
        return previous.offset == info.offset ? previous : new Policy.Bound(info.offset);
    }

    /** Records policy as the request's current policy. */
    public static Policy withPolicy(Policy policy, PolicyRequest request) {
        request.previous = policy;
        return policy;
    }
}
