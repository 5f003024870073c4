package app.post.model

/** A post named in another post's blocks (its related posts): the id opens it, the title shows. */
class PostSummary(var id: String? = null, var title: String? = null)
