/*
 * Keeps the login screen's fixed texts as singleton composable lambdas. The email and password
 * labels are for slots with no receiver, and the Login, forgot-password and register texts are for
 * RowScope slots such as button content.
 */
package com.project.webapp.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

object ComposableSingletonsLogin {
  @JvmField
  val emailLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "Email Address") }

  @JvmField
  val passwordLabel: @Composable () -> Unit =
      @Composable
      { Text(text = "Password") }

  @JvmField
  val loginButtonText: @Composable (RowScope.() -> Unit) =
      @Composable
      { Text(text = "Login") }

  @JvmField
  val forgotPasswordText: @Composable (RowScope.() -> Unit) =
      @Composable
      {
        // The explicit black overrides the content color of the enclosing slot, so this link reads
        // as plain text.
        Text(
            text = "Forgot Password?",
            color = Color.Black,
            fontSize = 15.sp,
        )
      }

  @JvmField
  val registerLinkText: @Composable (RowScope.() -> Unit) =
      @Composable
      {
        Text(
            text = buildAnnotatedString {
              append("Don't have an account? ")
              // Only "Register here" gets PrimaryColor and an underline. The span style wins over
              // the Text's black for that range, giving "Don't have an account? Register here."
              // with the rest black at 15sp.
              withStyle(
                  style =
                      SpanStyle(
                          color = PrimaryColor,
                          textDecoration = TextDecoration.Underline,
                      ),
              ) {
                append("Register here")
              }
              append(".")
            },
            color = Color.Black, fontSize = 15.sp,
        )
      }
}
