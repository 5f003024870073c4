package app.splash

import androidx.fragment.app.Fragment

/** A post's or page's detail (J12): opened with "postId" (or "pageId"). */
class PostDetailFragment : Fragment()
