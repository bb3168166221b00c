/*
 * Keeps payment-screen composable lambdas as object fields, so each one is built once when the
 * object initializes and the same instance reaches its slot on every recomposition.
 */
package com.project.webapp.components.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsGcash {
    internal val gcashPaymentTitle: @Composable () -> Unit = { GcashPaymentTitle() }
    internal val paymentErrorTitle: @Composable () -> Unit = { PaymentErrorTitle() }
    /**
     * Fields with a RowScope receiver fit row-scoped slots such as a Material3 Button's content,
     * while receiverless fields fit slots like a top-bar title.
     */
    internal val loadingIndicator: @Composable RowScope.() -> Unit = { PaymentLoadingIndicator() }
    internal val payWithGcashLabel: @Composable RowScope.() -> Unit = { PayWithGcashLabel() }
    internal val cancelLabel: @Composable RowScope.() -> Unit = { CancelLabel() }
    internal val scanToPayTitle: @Composable () -> Unit = { ScanToPayTitle() }
    /**
     * This label and the next are inline text literals rather than helper composables.
     */
    internal val homeLabel: @Composable RowScope.() -> Unit = { Text(text = "Home") }
    internal val continueLabel: @Composable RowScope.() -> Unit = { Text("Continue") }
    internal val paymentDetailsTitle: @Composable RowScope.() -> Unit = { PaymentDetailsTitle() }
    internal val backIcon: @Composable () -> Unit = { GcashBackIcon() }
}
