/*
 * Keeps the fixed text, icon and loading pieces of the password reset screens as composable
 * lambdas on one singleton object: phone number entry with a +63 prefix, sending or resending a
 * verification code, verifying it and entering a new password twice. Each field is built once when
 * the object is initialized and passed into content slots. RowScope-receiver fields fit row slots
 * such as Material button content, loadingContent fits a ColumnScope slot, and the rest fit plain
 * slots such as labels, titles and icons. No state is shared, and the lambdas read only literals,
 * PrimaryColor and the current MaterialTheme typography.
 */
package com.project.webapp.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsForgotPass {
  @JvmField
  val backToLoginText: @Composable (RowScope.() -> Unit) =
      @Composable
      {
        // PrimaryColor is the same package value that the Resend text and the loading spinner use,
        // so changing it recolors all three.
        Text(
            text = "Back to Login",
            color = PrimaryColor,
        )
      }

  @JvmField
  val okText: @Composable (RowScope.() -> Unit) =
      @Composable
      {
        // No color is given, so the text takes the content color supplied by the enclosing slot.
        Text(text = "OK")
      }

  @JvmField
  val errorTitle: @Composable () -> Unit =
      @Composable
      { Text(text = "Error") }

  /**
   * The contentDescription "Back" is the label that accessibility services announce for this icon.
   */
  @JvmField
  val backIcon: @Composable () -> Unit =
      @Composable
      { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back") }

  // Intentionally draws nothing
  @JvmField
  val emptyTitle: @Composable () -> Unit =
      {
      }

  @JvmField
  val phoneNumberLabel: @Composable () -> Unit =
      @Composable
      {
        Text(text = "Phone Number")
      }

  @JvmField
  val phoneNumberPlaceholder: @Composable () -> Unit =
      @Composable
      {
        // The placeholder is ten characters starting with 9 and leaves out the country code, which
        // countryCodePrefix draws as a separate prefix.
        Text(text = "9XXXXXXXXX")
      }

  @JvmField
  val countryCodePrefix: @Composable () -> Unit =
      @Composable
      {
        // Gray text, 16sp and a 16dp start inset set this prefix apart from the Register screen's
        // +63 prefix, which has default styling.
        Text(
            text = "+63",
            modifier = Modifier.padding(start = 16.dp),
            color = Color.Gray,
            fontSize = 16.sp,
        )
      }

  @JvmField
  val sendCodeText: @Composable (RowScope.() -> Unit) =
      @Composable
      {
        Text(
            text = "Send Verification Code",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
      }

  @JvmField
  val resendText: @Composable (RowScope.() -> Unit) =
      @Composable
      {
        Text(
            text = "Resend",
            color = PrimaryColor,
            fontWeight = FontWeight.Medium,
        )
      }

  @JvmField
  val verifyCodeText: @Composable (RowScope.() -> Unit) =
      @Composable
      {
        Text(
            text = "Verify Code",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
      }

  @JvmField
  val newPasswordLabel: @Composable () -> Unit =
      @Composable
      {
        Text(text = "New Password")
      }

  @JvmField
  val confirmPasswordLabel: @Composable () -> Unit =
      @Composable
      {
        Text(text = "Confirm Password")
      }

  @JvmField
  val resetPasswordText: @Composable (RowScope.() -> Unit) =
      @Composable
      {
        Text(
            text = "Reset Password",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
      }

  @JvmField
  val loadingContent: @Composable (ColumnScope.() -> Unit) =
      @Composable
      {
        // The inner Column fills whatever space the caller gives and centres the 32dp spinner, the
        // 8dp gap and the caption in it both ways.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          CircularProgressIndicator(modifier = Modifier.size(32.dp), color = PrimaryColor)
          Spacer(modifier = Modifier.height(8.dp))
          Text(
              text = "Loading...",
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.bodyMedium,
          )
        }
      }
}
