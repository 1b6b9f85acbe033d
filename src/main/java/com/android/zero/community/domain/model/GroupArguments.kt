package com.android.zero.community.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What opens the community screen hands it (the intent extra "extra_search_text"); the screen
 * passes it on to its nav host. Nothing reads a field of it yet.
 */
@Parcelize
class GroupArguments : Parcelable
