/*
 * Displays a single image whose URI string arrives in the launching intent's extras under the key
 * imageUri.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import android.net.Uri
import android.os.Bundle
import com.facebook.drawee.view.SimpleDraweeView
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity

class ImageViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater?.inflate(R.layout.activity_view_image, null, false))
        val view = findViewById(R.id.the_drawee) as SimpleDraweeView
        // The intent must carry imageUri: with no extras the safe call passes null to Uri.parse,
        // which throws.
        view.setImageURI(Uri.parse(intent.extras?.getString("imageUri")))
    }
}
