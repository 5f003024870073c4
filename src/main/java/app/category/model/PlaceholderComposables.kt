package app.category.model

object PlaceholderComposables {

    /**
     * Emits nothing and only skips when allowed, so it can fill a required content slot.
     */
    val placeholderContent = z0.a_2(1046580719, { composer: r0.j_2, changed: Int ->
        if ((changed and 0xB) == 2 && composer.q()) {
            composer.u()
        }
    }, false)
}
