package model

/** A fingerprint wallpaper shown on the home screen: whether it is downloaded and its thumbnail address. */
class FingerPrintANimationsModel(val downloaded: Boolean, val url: String)
