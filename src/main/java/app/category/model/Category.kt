package app.category.model

/**
 * One category, tag or page entry of the lists. The base library's page-list value reads the same
 * fields as a (name), b (id), c (parent), d (children) and e (image).
 */
class Category {
    var name: String? = null
    var id: String? = null
    var parent: String? = null
    var children: List<Category>? = null
    var image: String? = null

    var a: String? by this::name
    var b: String? by this::id
    var c: String? by this::parent
    var d: List<Category>? by this::children
    var e: String? by this::image
}
