/*
 * Shows a QR code bitmap passed in through the launching intent under a share-screen title. It
 * first shows a warning dialog whose single OK button only dismisses it.
 */
package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityQrShareBinding
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.util.DialogFactory

class QRShareActivity : BaseActivity() {

    private lateinit var layoutBinding: ActivityQrShareBinding

    companion object {
        private const val QR_BITMAP = "qr_bitmap"

        /**
         * Starts this screen with the bitmap stored under QR_BITMAP, which onCreate reads back as
         * a Parcelable extra.
         */
        fun start(context: Context, qrCodeBitmap: Bitmap) {
            val intent = Intent(context, QRShareActivity::class.java)
            intent.putExtra(QR_BITMAP, qrCodeBitmap)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layoutBinding = ActivityQrShareBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        val title = getString(R.string.template_share_screen_title)
        changeTitle(title)

        // The warning is shown every time onCreate runs, including when the activity is recreated.
        DialogFactory.createCustomWarningDialog(
            this,
            getString(R.string.qr_share_warning),
            getString(R.string.alert_action_ok)
        ) { dialog -> DismissWarningHandler(dialog) }.show()

        // If the extra is missing, the image view is left unset and no error is shown.
        val qrBitmap: Bitmap? = intent.getParcelableExtra(QR_BITMAP)
        qrBitmap?.let { bitmap -> layoutBinding.qrToShare.setImageBitmap(bitmap) }

        showBackButton()
    }
}
