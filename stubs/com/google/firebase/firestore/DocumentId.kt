// Stand-in for Firebase Firestore's @DocumentId: the annotated field receives the document's id
// on read and is left out on write.
package com.google.firebase.firestore

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentId
