/*
 * Wraps a local image path in an OkHttp multipart request body when invoked as a function.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import com.squareup.okhttp.MediaType
import com.squareup.okhttp.MultipartBuilder
import com.squareup.okhttp.RequestBody
import java.io.File

// Builds the multipart upload body for the first picked image file.
class ImageFileBody(private val list: List<String>) : () -> RequestBody {

    override fun invoke(): RequestBody {
        // Only list[0] is used, so an empty list throws IndexOutOfBoundsException.
        val imageBody: RequestBody = RequestBody.create(MediaType.parse("image/*"), File(list[0]))

        // The form field and its filename are both file.
        return MultipartBuilder()
                .addFormDataPart("file", "file", imageBody)
                .build()
    }
}
