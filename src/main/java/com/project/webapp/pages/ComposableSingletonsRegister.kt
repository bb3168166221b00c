package com.project.webapp.pages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each label is built once and reused.
 */
object ComposableSingletonsRegister {
  @JvmField
  val lambda_1: @Composable () -> Unit =
      @Composable
      { Text(text = "First Name") }

  @JvmField
  val lambda_2: @Composable () -> Unit =
      @Composable
      { Text(text = "Last Name") }

  @JvmField
  val lambda_3: @Composable () -> Unit =
      @Composable
      { Text(text = "Email Address") }

  @JvmField
  val lambda_4: @Composable () -> Unit =
      @Composable
      { Text(text = "Street, Purok, Sitio, House # (Optional)") }

  @JvmField
  val lambda_5: @Composable () -> Unit =
      @Composable
      { Text(text = "Contact Number") }

  /**
   * Unlike the forgot-password prefix, this one sets no padding, color or size, so it takes the
   * surrounding text style.
   */
  @JvmField
  val lambda_6: @Composable () -> Unit =
      @Composable
      { Text(text = "+63") }

  @JvmField
  val lambda_7: @Composable () -> Unit =
      @Composable
      { Text(text = "Password") }

  @JvmField
  val lambda_8: @Composable () -> Unit =
      @Composable
      { Text(text = "Confirm Password") }
}
