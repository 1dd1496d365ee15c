package model

/** An animation category shown on the home screen: its thumbnail address and whether it is downloaded. */
class AnimationCategory(val url: String, val downloaded: Boolean)
