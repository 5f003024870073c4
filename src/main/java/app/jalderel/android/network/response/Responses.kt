package app.jalderel.android.network.response

class MasterTokenResponse(var access_token: String = "", var token_type: String? = null)

class InitApiResponse(var _id: String? = null, var init_updated_at: String? = null)

class Tags(var id: String? = null, var name: String? = null)

/** A post or a page of the site. */
class GetAllPagesResponseList(
    var id: String? = null,
    var type: String? = null,
    var title: String? = null,
    var content: String? = null,
    var image: String? = null,
    var categories: List<String>? = null,
    var tags: List<String>? = null,
    /** The post's address on the site (shared). */
    var link: String? = null,
    /** The post's content as blocks, when the CMS gives them. */
    var blocks: ArrayList<app.category.model.PageBlock>? = null,
)

class LogOutResponse(var message: String? = null)
