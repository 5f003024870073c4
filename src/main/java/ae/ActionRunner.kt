package ae

/** The splash's action runner; nothing calls a member of it. */
class ActionRunner
