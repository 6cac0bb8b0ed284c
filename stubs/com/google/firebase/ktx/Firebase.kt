// Stand-in for Firebase's KTX entry point: the object the analytics and storage extension
// properties hang off.
package com.google.firebase.ktx

object Firebase
