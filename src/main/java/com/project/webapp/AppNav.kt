/*
 * Builds the app's navigation graph and decides where a user lands. The graph starts at SPLASH,
 * which shows a spinner. A LaunchedEffect watches the auth state and the current route, and once
 * the auth state settles it either replaces the whole back stack with the user's home screen or
 * replaces SPLASH with LOGIN. The cart and chat view models are created once here and passed to
 * every destination, so all screens share one cart and one chat room id. The bottom bar shows only
 * on top-level routes while signed in, and its first item depends on whether the user type is
 * Farmer.
 */
package com.project.webapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Store
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.project.webapp.Viewmodel.AuthState
import com.project.webapp.Viewmodel.AuthViewModel
import com.project.webapp.Viewmodel.ChatViewModel
import com.project.webapp.components.CartScreen
import com.project.webapp.components.ChatScreen
import com.project.webapp.components.CheckoutScreen
import com.project.webapp.components.MarketScreen
import com.project.webapp.components.ProductDetailsScreen
import com.project.webapp.components.payment.DonateScreen
import com.project.webapp.components.payment.GcashScreen
import com.project.webapp.components.payment.OrdersScreen
import com.project.webapp.components.payment.PaymentScreen
import com.project.webapp.components.profiles.ProfileScreen
import com.project.webapp.dashboards.FarmerDashboard
import com.project.webapp.pages.ForgotPasswordScreen
import com.project.webapp.pages.LoginScreen
import com.project.webapp.pages.RegisterScreen
import unnamed.CartViewModel

/**
 * True only for an Authenticated state whose userType is "Farmer" in any letter case, such as
 * "farmer" or "FARMER". Loading, errors and any other user type give false, and so lead to the
 * market home.
 */
private fun isFarmer(state: AuthState) = state is AuthState.Authenticated && state.userType.equals("Farmer", ignoreCase = true)

@Composable
fun AppNav(modifier: Modifier, authViewModel: AuthViewModel, cartViewModel: CartViewModel) {
    val navController = rememberNavController()
    // Created outside the NavHost, so every destination below receives this same ChatViewModel
    // instance.
    val chatViewModel: ChatViewModel = viewModel()
    val authState by authViewModel.authState.collectAsState()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null until the graph has an entry. The route is the pattern string, such as
    // "chat/{chatRoomId}/{isAdmin}", not the filled-in path. The comparisons with Route constants
    // and topLevelRoutes depend on this.
    val currentRoute = backStackEntry?.destination?.route

    // Signing in leaves the sign-in screens for the user's home; a start without a user goes to LOGIN.
    LaunchedEffect(authState, currentRoute) {
        // Copied to a local so the smart casts in the when branches work, because a delegated
        // property can't be smart-cast.
        val state = authState
        when {
            // The jump home fires only from SPLASH or LOGIN. An Authenticated value that arrives
            // while the user is on REGISTER or any in-app screen leaves the stack alone.
            state is AuthState.Authenticated && (currentRoute == Route.SPLASH || currentRoute == Route.LOGIN) -> {
                cartViewModel.loadCart()
                navController.navigate(if (isFarmer(state)) Route.FARMER_DASHBOARD else Route.MARKET) {
                    // Popping up to the graph id with inclusive clears the whole stack, so Back
                    // from home leaves the app instead of returning to SPLASH or LOGIN.
                    popUpTo(navController.graph.id) { inclusive = true }
                }
            }
            // Loading is excluded, so the spinner stays until Firestore answers. UnAuthenticated
            // and Error both move on to LOGIN. Popping SPLASH inclusive keeps Back on LOGIN from
            // returning to the spinner.
            state !is AuthState.Authenticated && state !is AuthState.Loading && currentRoute == Route.SPLASH ->
                navController.navigate(Route.LOGIN) { popUpTo(Route.SPLASH) { inclusive = true } }
        }
    }

    // A sign-in or register form opens without an error that another form left in the shared AuthState.
    LaunchedEffect(currentRoute) {
        // With no signed-in user, checkAuthStatus sets UnAuthenticated, which replaces a stale
        // Error. With a user, it reloads the user type, and on LOGIN the first effect then sends
        // the user home.
        if (currentRoute == Route.LOGIN || currentRoute == Route.REGISTER) authViewModel.checkAuthStatus()
    }

    Scaffold(
        modifier = modifier,
        bottomBar = {
            if (currentRoute in topLevelRoutes && authState is AuthState.Authenticated) {
                // The bar is recomposed from the same authState, so its Dashboard item appears or
                // disappears as the user type changes.
                TopLevelBar(navController, currentRoute, isFarmer(authState))
            }
        }
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = Route.SPLASH,
            modifier = Modifier.padding(innerPadding)
        ) {
            // The start destination has no exit of its own; only the first LaunchedEffect
            // navigates away from it.
            composable(Route.SPLASH) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
            composable(Route.LOGIN) { LoginScreen(Modifier, navController, authViewModel) }
            composable(Route.REGISTER) { RegisterScreen(Modifier, navController, authViewModel) }
            composable(Route.FORGOT_PASSWORD) { ForgotPasswordScreen(Modifier, navController, authViewModel) }
            composable(Route.FARMER_DASHBOARD) { FarmerDashboard(Modifier, navController, authViewModel) }
            composable(Route.MARKET) { MarketScreen(Modifier, navController, authViewModel, cartViewModel) }
            // A missing productId argument becomes "", so the screen always receives a non-null
            // id.
            composable("productDetails/{productId}") { entry ->
                ProductDetailsScreen(navController, entry.arguments?.getString("productId").orEmpty(), authViewModel, cartViewModel)
            }
            composable("cart") { CartScreen(navController, cartViewModel) }
            composable("checkout") { CheckoutScreen(navController, cartViewModel) }
            composable("payment") { PaymentScreen(navController, cartViewModel) }
            // Checkout fills ownerId with a seller id; a missing value becomes "".
            composable("gcash/{ownerId}") { entry ->
                GcashScreen(navController, cartViewModel, entry.arguments?.getString("ownerId").orEmpty())
            }
            composable("donate") { DonateScreen(navController, cartViewModel) }
            composable(Route.ORDERS) { OrdersScreen(navController, chatViewModel) }
            // FarmerNotificationRoute(...) returns a lambda, which is called here with this scope
            // and the back stack entry.
            composable(Route.NOTIFICATION) { entry ->
                FarmerNotificationRoute(Modifier, navController, authViewModel, cartViewModel, chatViewModel)(this, entry)
            }
            // The isAdmin path segment is a string. String?.toBoolean() is true only for "true" in
            // any case, so a missing or other value gives false.
            composable("chat/{chatRoomId}/{isAdmin}") { entry ->
                ChatScreen(
                    navController,
                    entry.arguments?.getString("chatRoomId").orEmpty(),
                    entry.arguments?.getString("isAdmin").toBoolean(),
                    chatViewModel
                )
            }
            // The plain PROFILE route passes null as the user id. The parameterised route below
            // passes the path value instead.
            composable(Route.PROFILE) { ProfileScreen(navController, authViewModel, null) }
            composable("profile/{userId}") { entry ->
                ProfileScreen(navController, authViewModel, entry.arguments?.getString("userId"))
            }
            composable(Route.EDIT_PROFILE) { entry -> FarmerEditProfileRoute(navController)(this, entry) }
        }
    }
}

/**
 * Only these exact route strings show the bottom bar, so parameterised routes such as
 * "gcash/{ownerId}" or "chat/…" never show it.
 */
private val topLevelRoutes = setOf(Route.FARMER_DASHBOARD, Route.MARKET, "cart", Route.ORDERS, Route.NOTIFICATION, Route.PROFILE)

@Composable
private fun TopLevelBar(navController: NavHostController, currentRoute: String?, isFarmer: Boolean) {
    // Every bar item pops back to this home screen, so switching tabs never piles tabs on top of
    // each other.
    val home = if (isFarmer) Route.FARMER_DASHBOARD else Route.MARKET
    // listOfNotNull drops the null Dashboard entry for non-farmers, which leaves five items
    // instead of six. The explicit type arguments on the last Triple fix the list's element type.
    val items = listOfNotNull(
        if (isFarmer) Triple(Route.FARMER_DASHBOARD, "Dashboard", Icons.Default.Dashboard) else null,
        Triple(Route.MARKET, "Market", Icons.Default.Store),
        Triple("cart", "Cart", Icons.Default.ShoppingCart),
        Triple(Route.ORDERS, "Orders", Icons.Default.List),
        Triple(Route.NOTIFICATION, "Notifications", Icons.Default.Notifications),
        Triple<String, String, ImageVector>(Route.PROFILE, "Profile", Icons.Default.Person)
    )
    NavigationBar {
        items.forEach { (route, label, icon) ->
            NavigationBarItem(
                selected = currentRoute == route,
                onClick = {
                    navController.navigate(route) {
                        // Without inclusive, home stays at the bottom of the stack. With Market as
                        // home, going Market, then Cart, then Orders leaves the stack as Market,
                        // Orders. launchSingleTop avoids pushing a copy when the tapped tab is
                        // already on top.
                        popUpTo(home)
                        launchSingleTop = true
                    }
                },
                icon = { Icon(icon, contentDescription = null) },
                label = { Text(label, fontSize = 9.sp, letterSpacing = 0.sp, maxLines = 1) }
            )
        }
    }
}
