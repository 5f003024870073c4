package gradient

/** One colour of a gradient: hex, alpha and its location string from the settings. */
class ColorStop {
    @JvmField var colorHex: String? = null
    @JvmField var alpha: Float = 1f
    @JvmField var location: String? = null
}

/** A gradient from the settings: type 1 plain, 2 linear, 3 circle. */
class ColorGradient(val angle: Float, val type: Int, val colorStops: List<ColorStop>?) {
    val colors: List<ColorStop>? get() = colorStops

    class Builder {
        @JvmField var angle = 0f
        @JvmField var type = 1
        @JvmField var colorStops: List<ColorStop>? = null

        fun build() = ColorGradient(angle, type, colorStops)
    }

    companion object {
        @JvmField val builder = Builder()
    }
}
