package com.project.webapp

import androidx.test.core.app.ActivityScenario
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/** Seeds the Firebase stand-ins and starts the app the way a user would. */
object Seed {
    const val PASSWORD = "secret123"

    val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    private var scenario: ActivityScenario<MainActivity>? = null

    fun reset() {
        db.clearPersistence()
        auth.signOut()
    }

    fun user(
        email: String,
        userType: String = "Buyer",
        firstname: String = "Ana",
        lastname: String = "Cruz",
        contactNumber: String = "+639171234567",
        address: String = "Purok 1, Lagao"
    ): String {
        val created = auth.createUserWithEmailAndPassword(email, PASSWORD)
        val result = if (created.isSuccessful) created.result else auth.signInWithEmailAndPassword(email, PASSWORD).result
        val uid = result.user!!.uid
        db.collection("users").document(uid).set(
            mapOf(
                "firstname" to firstname, "lastname" to lastname, "email" to email, "address" to address,
                "contactNumber" to contactNumber, "userType" to userType
            )
        )
        auth.signOut()
        return uid
    }

    fun signIn(email: String) {
        auth.signInWithEmailAndPassword(email, PASSWORD)
    }

    fun product(
        ownerId: String,
        name: String,
        price: Double,
        amount: Double = 10.0,
        category: String = "Vegetables",
        unit: String = "kg"
    ): String {
        val ref = db.collection("cropListings").document()
        ref.set(
            mapOf(
                "ownerId" to ownerId, "name" to name, "description" to "Fresh $name", "category" to category,
                "amount" to amount, "unit" to unit, "minPrice" to price, "maxPrice" to price,
                "imageUrls" to listOf("file:///tmp/$name.png"), "harvestDate" to Timestamp.now(), "createdAt" to Timestamp.now()
            )
        )
        return ref.id
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    /** Closes the launched app; call it in @After, since an app left open can keep later tests from going idle. */
    fun close() {
        scenario?.close()
        scenario = null
    }
}
