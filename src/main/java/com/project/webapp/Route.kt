/*
 * Holds the string route names for the app's screens as compile-time constants that are inlined
 * where used; every value is distinct.
 */
package com.project.webapp

object Route {
  const val SPLASH: String = "splash"

  const val LOGIN: String = "login"

  const val REGISTER: String = "register"

  const val FORGOT_PASSWORD: String = "forgot_password"

  const val EDIT_PROFILE: String = "edit_profile"

  const val PROFILE: String = "profile"

  const val ORDERS: String = "orders"

  const val NOTIFICATION: String = "notification"

  const val MARKET: String = "market"

  const val FARMER_DASHBOARD: String = "farmerdashboard"
}
