// Stand-in for Firebase Storage's KTX extension: Firebase.storage gives one shared FirebaseStorage.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

private val sharedStorage = FirebaseStorage()

val Firebase.storage: FirebaseStorage
    get() = sharedStorage
