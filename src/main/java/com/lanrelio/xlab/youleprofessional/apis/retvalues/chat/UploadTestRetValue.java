package com.lanrelio.xlab.youleprofessional.apis.retvalues.chat;

/**
 * Answer of the upload test interface; it carries nothing the app reads.
 */
public class UploadTestRetValue {
}
