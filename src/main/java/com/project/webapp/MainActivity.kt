/*
 * Starts the app: gets the auth and cart view models, enables Firestore's on-device cache, then
 * shows a full-screen Scaffold that hands its inner padding and both view models to AppNav.
 */
package com.project.webapp

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.project.webapp.Viewmodel.AuthViewModel
import unnamed.CartViewModel

class MainActivity : ComponentActivity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lazy delegates; the same instances survive configuration changes such as rotation.
    val authVm: AuthViewModel by viewModels()
    val cartVm: CartViewModel by viewModels()
    FirebaseFirestore.getInstance().apply {
      // Firestore settings can only be changed before the instance is first used, so this must
      // stay ahead of setContent and any query.
      val settings = FirebaseFirestoreSettings.Builder().setPersistenceEnabled(true).build()
      firestoreSettings = settings
    }
    setContent {
      Scaffold(
        modifier = Modifier.fillMaxSize(),
      ) { innerPadding ->
        AppNav(
          Modifier.padding(innerPadding),
          authVm,
          cartVm,
        )
      }
    }
  }
}
