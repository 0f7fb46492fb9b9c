package app.core

import androidx.appcompat.app.AppCompatActivity

/**
 * The common base that the code names for its activities (the app's BaseActivity, the region
 * screens, the image picker): an AppCompatActivity.
 */
abstract class BaseActivity2 : AppCompatActivity()
