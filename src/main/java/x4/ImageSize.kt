package x4

/** Output size of the auto-correction (written from its caller AutoCorrectionService). */
class ImageSize {
    var width: Int = 0
    var height: Int = 0
}
