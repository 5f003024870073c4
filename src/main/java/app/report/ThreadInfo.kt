package app.report

/** One thread of a crash report. */
data class ThreadInfo(val name: String, val importance: Int, val frames: FrameList<*>)
