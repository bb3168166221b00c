package com.project.webapp

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Shadows.shadowOf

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
        result.user!!.updatePhoneNumber(contactNumber)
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

    /** Puts [quantity] of a seeded product into the user's cart, as CartViewModel.addToCart stores it. */
    fun cart(uid: String, productId: String, quantity: Int) {
        val product = db.collection("cropListings").document(productId).get().result
        db.collection("carts").document(uid).collection("items").document(productId).set(
            mapOf(
                "productId" to productId, "name" to product.getString("name"), "price" to product.getDouble("minPrice"),
                "quantity" to quantity, "unit" to product.getString("unit"), "sellerId" to product.getString("ownerId"), "imageUrl" to ""
            )
        )
    }

    /** The buyer, the farmers Pedro and Maria, and their Tomato and Rice, as [twoSellerCart] seeds them. */
    class TwoSellerCart(val buyer: String, val pedro: String, val maria: String, val tomato: String, val rice: String)

    /**
     * Signs in a buyer whose cart holds 2 kg of Pedro's Tomato (₱50, 10 kg left) and 3 kg of Maria's
     * Rice (₱40, 5 kg left); [prefix] keeps each test class's accounts apart.
     */
    fun twoSellerCart(prefix: String): TwoSellerCart {
        val pedro = user("$prefix.pedro@farm.ph", "Farmer", firstname = "Pedro")
        val maria = user("$prefix.maria@farm.ph", "Farmer", firstname = "Maria")
        val buyer = user("$prefix.buyer@farm.ph")
        val tomato = product(pedro, "Tomato", 50.0, amount = 10.0)
        val rice = product(maria, "Rice", 40.0, amount = 5.0)
        cart(buyer, tomato, 2)
        cart(buyer, rice, 3)
        signIn("$prefix.buyer@farm.ph")
        return TwoSellerCart(buyer, pedro, maria, tomato, rice)
    }

    fun docs(collection: String) = db.collection(collection).get().result.documents

    fun amount(productId: String) = db.collection("cropListings").document(productId).get().result.getDouble("amount")

    /** A file as a picker hands it to the app: a content:// address that the app's ContentResolver serves. */
    fun picked(name: String, bytes: ByteArray): Uri {
        val uri = Uri.parse("content://com.android.providers.media.documents/document/$name")
        shadowOf(ApplicationProvider.getApplicationContext<Application>().contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        return uri
    }

    fun launch(): ActivityScenario<MainActivity> {
        close()
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /** For @After: an app left open keeps its Recomposer busy, so the next test's Compose never idles. */
    fun close() {
        scenario?.close()
        scenario = null
    }
}
