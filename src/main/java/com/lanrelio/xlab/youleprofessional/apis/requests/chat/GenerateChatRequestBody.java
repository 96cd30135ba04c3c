/*
 * Groups content, an id and a chat type in package-private fields that have no accessors.
 */
package com.lanrelio.xlab.youleprofessional.apis.requests.chat;

import com.lanrelio.xlab.youleprofessional.apis.YLEnums;

public class GenerateChatRequestBody {

    String content;

    Long id;

    YLEnums.ChatType type;
}
