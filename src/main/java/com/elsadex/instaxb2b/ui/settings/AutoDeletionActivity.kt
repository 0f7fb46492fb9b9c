/*
 * Shows the auto-deletion settings screen. onCreate inflates the view binding and sets its root as
 * the content view. The companion start method launches the activity from any Context with an
 * explicit intent.
 */
package com.elsadex.instaxb2b.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elsadex.instaxb2b.databinding.ActivityAutoDeletionBinding
import com.elsadex.instaxb2b.ui.base.BaseActivity

class AutoDeletionActivity : BaseActivity() {

    lateinit var binding: ActivityAutoDeletionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAutoDeletionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AutoDeletionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
