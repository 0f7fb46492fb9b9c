package app.gesture

// Written from CardTouchListener's use: the gesture it is in the middle of.
enum class TouchMode { NONE, DRAG, ZOOM }
