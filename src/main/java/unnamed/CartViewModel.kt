/*
 * Mirrors one user's Firestore cart into a StateFlow. A snapshot listener replaces the whole list
 * on each change, and totalPrice is derived from that list. The write methods never touch the
 * local list: they write to Firestore, and the result comes back through the listener. loadCart
 * decides whose cart is followed and must run again when the signed-in user changes, while the
 * write methods read auth.currentUser at call time.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.project.webapp.datas.CartItem
import com.project.webapp.datas.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The signed-in user's cart, kept in Firestore at `carts/{uid}/items` so it outlives the app.
 */
class CartViewModel : ViewModel() {
    private val firestore = FirebaseFirestore.getInstance()
    private val auth = FirebaseAuth.getInstance()

    private val _cartItems = MutableStateFlow<List<CartItem>>(emptyList())
    val cartItems: StateFlow<List<CartItem>> = _cartItems.asStateFlow()

    /**
     * Eagerly keeps the sum current even with no collector. For example, items at 2.5 × 4 and 10.0
     * × 1 give 20.0, and an empty cart gives 0.0.
     */
    val totalPrice: StateFlow<Double> = cartItems
        .map { items -> items.sumOf { it.price * it.quantity } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0.0)

    private var listener: ListenerRegistration? = null
    private var cartOwner: String? = null

    init {
        loadCart()
    }

    /** Follows the cart of whoever is signed in now; a screen calls it again after a sign-in. */
    fun loadCart() {
        val uid = auth.currentUser?.uid
        // Returns early when the user hasn't changed, so repeat calls don't stack listeners; being
        // signed out both times also returns here.
        if (uid == cartOwner) return
        listener?.remove()
        cartOwner = uid
        // The list is cleared before the new listener is attached, so the old user's items never
        // show under the new user. A signed-out user ends with an empty list and no listener.
        _cartItems.value = emptyList()
        listener = uid?.let {
            // Listener errors are ignored, because a null snapshot becomes an empty list.
            items(it).addSnapshotListener { snapshot, _ ->
                _cartItems.value = snapshot?.toObjects(CartItem::class.java).orEmpty()
            }
        }
    }

    fun addToCart(product: Product, quantity: Int) {
        val uid = auth.currentUser?.uid ?: return
        val item = items(uid).document(product.prodId)
        // The current quantity is read first so that adding increases it: 2 in the cart plus 3
        // gives 5, and a missing document counts as 0. set then overwrites the whole item with the
        // product's current fields.
        item.get().addOnSuccessListener { doc ->
            val inCart = doc.getLong("quantity")?.toInt() ?: 0
            item.set(
                CartItem(
                    productId = product.prodId,
                    name = product.name,
                    price = product.price,
                    quantity = inCart + quantity,
                    unit = product.unit,
                    sellerId = product.ownerId,
                    imageUrl = product.imageUrls.firstOrNull().orEmpty()
                )
            )
        }
    }

    fun updateQuantity(productId: String, quantity: Int) {
        val uid = auth.currentUser?.uid ?: return
        // A quantity of zero or less deletes the document instead of storing a non-positive
        // number.
        if (quantity <= 0) removeFromCart(productId) else items(uid).document(productId).update("quantity", quantity)
    }

    fun removeFromCart(productId: String) {
        removeItems(listOf(productId))
    }

    fun removeItems(productIds: List<String>) {
        val uid = auth.currentUser?.uid ?: return
        productIds.forEach { items(uid).document(it).delete() }
    }

    fun clearCart() {
        // Deletes only the ids in the last snapshot, with one delete call per item.
        removeItems(_cartItems.value.map { it.productId })
    }

    private fun items(uid: String): CollectionReference = firestore.collection("carts").document(uid).collection("items")

    override fun onCleared() {
        listener?.remove()
    }
}
