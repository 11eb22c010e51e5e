/*
 * Converts a MediaResponse into the domain Media model using one named argument per field, passing
 * most fields through orNull.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.MediaResponse
import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.utils.ext.orNull

fun MediaResponse.toMedia() : Media{
    // apiRef, editedmediaid and modifieddt skip orNull and are copied as they are, so any change
    // to their types here must match Media's parameter types.
    return Media(
        apiRef = this.apiRef,
        createddt = createddt.orNull(),
        duration = duration.orNull(),
        editedmediaid = editedmediaid,
        expires = expires.orNull(),
        filesize = filesize.orNull(),
        isedited = isedited.orNull(),
        md5 = md5.orNull(),
        mediaid = mediaid.orNull(),
        modifieddt = modifieddt,
        modulesystemfile = modulesystemfile.orNull(),
        name = name.orNull(),
        originalfilename = originalfilename.orNull(),
        released = released.orNull(),
        retired = retired.orNull(),
        storedas = storedas.orNull(),
        type = type.orNull(),
        url = url.orNull(),
        userid = userid.orNull(),
        valid = valid.orNull(),
        checksum = checksum.orNull(),
        file = file.orNull(),
        mediaFileName = mediaFileName.orNull(),
        layoutId = layoutId.orNull(),
        isRss = isRss.orNull()
    )

}
