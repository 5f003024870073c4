/*
 * Mutable model of one content block on a page detail screen. The type selects how the block is
 * drawn, and the nullable fields carry the text, styling, media, posts and child blocks that each
 * type may use.
 */
package app.category.model

import app.post.model.PostSummary
import app.style.model.ColorGradient

class PageBlock {
    /**
     * Defaults to TEXT until a caller sets another type.
     */
    var type: BlockType = BlockType.TEXT

    var label: String? = null
    var url: String? = null
    var icon: ColorGradient? = null
    var background: ColorGradient? = null
    var fontFamily: String? = null
    var lineHeight: Float? = null
    var fontSize: Float? = null
    var style: String? = null
    var thumbnail: ColorGradient? = null
    var link: String? = null
    var content: String? = null
    var tag: String? = null
    var subtitle: String? = null
    var bold: Boolean = false
    var italic: Boolean = false
    var underline: Boolean = false
    /**
     * Blocks start visible, and bold, italic and underline all start off.
     */
    var visible: Boolean = true
    var altText: String? = null
    /**
     * Read-only and fixed at construction, unlike every other field here.
     */
    val prefix: String=""
    var headingLevel: Int = 2
    var count: Int? = null
    /**
     * Each instance starts with its own empty list, although the declared type is the read-only
     * List.
     */
    var items: List<String> = mutableListOf()

    /**
     * Each block gets fresh lists, so two blocks never share post or child collections by default.
     */
    var posts: ArrayList<PostSummary> = arrayListOf()
    var relatedPosts: ArrayList<PostSummary> = arrayListOf()
    var children: ArrayList<ChildBlock> = arrayListOf()

    enum class BlockType {
        TITLE, HEADING, TEXT, IMAGE, GALLERY, GALLERYPOSTS, CODE, BUTTON, SPACER, SEPARATOR,
        DATE, FEATURE_IMAGE, POST_HEADING, TAG_LIST, WEBVIEW, VIDEO, YOUTUBE_VIDEO,
        FACEBOOK_VIDEO, VIMEO_VIDEO, ATTRIBUTES, BANNERADS, CUSTOMADS
    }
}
