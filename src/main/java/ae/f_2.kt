package ae

/** The splash's action runner; no first-commit line calls a member of it. */
class f_2
