/*
 * Kinds of creation entry, carried by name in CreationItem's parcel form.
 */
package com.android.zero.models

enum class CreationItemType {
    CREATE_STATUS,STATUS,CREATE_POST
}
