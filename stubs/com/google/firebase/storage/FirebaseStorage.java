// Stand-in for Firebase Storage's FirebaseStorage: an empty handle; the app calls none of its members.
package com.google.firebase.storage;

public class FirebaseStorage {
}
