package app.share.model

/** What the system share sheet gets: a subject and the text (a title and its link). */
class ShareSheetData(val title: String?, val text: String?)
