// Stand-in for firebase-dynamic-links-ktx (not served): the `Firebase.dynamicLinks` extension over the served
// firebase-dynamic-links.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

/** Returns the [FirebaseDynamicLinks] instance of the default [com.google.firebase.FirebaseApp]. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
