/*
 * Keeps the registration form's field labels as singleton composable lambdas for slots with no
 * receiver. The address label marks the field as optional only in its wording, and nothing here
 * enforces that.
 */
package com.project.webapp.pages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsRegister {
  @JvmField
  val firstNameLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "First Name") }

  @JvmField
  val lastNameLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "Last Name") }

  @JvmField
  val emailLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "Email Address") }

  @JvmField
  val addressLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "Street, Purok, Sitio, House # (Optional)") }

  @JvmField
  val contactNumberLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "Contact Number") }

  /**
   * Unlike the forgot-password screen's prefix, this +63 uses default text styling with no inset.
   */
  @JvmField
  val countryCodePrefix: @Composable () -> Unit =
      @Composable
      { Text(text = "+63") }

  @JvmField
  val passwordLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "Password") }

  @JvmField
  val confirmPasswordLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "Confirm Password") }
}
