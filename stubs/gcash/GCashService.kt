// Stand-in for the GCash payment service (billing), which cannot be reached here: it checks a
// payment request against the merchant's configuration, gives it a new reference id and answers
// whether it was paid. It answers unpaid; only a test's own call to setPaying makes it answer paid.
package gcash

import com.project.webapp.datas.GCashApiConfig
import com.project.webapp.datas.GCashPaymentRequest
import com.project.webapp.datas.GCashPaymentResponse
import java.util.UUID

object GCashService {
    private var paying = false

    fun setPaying(paying: Boolean) {
        this.paying = paying
    }

    fun requestPayment(config: GCashApiConfig, request: GCashPaymentRequest): GCashPaymentResponse {
        require(request.merchantId == config.merchantId) { "Unknown merchant ${request.merchantId}" }
        require(request.amount > 0 && request.currency == "PHP") { "Invalid amount" }
        val referenceId = UUID.randomUUID().toString().replace("-", "").take(12).uppercase()
        return GCashPaymentResponse(
            isSuccessful = paying,
            referenceId = referenceId,
            checkoutUrl = "${config.redirectUrl}?reference=$referenceId",
            message = if (paying) "Payment received" else "Payment not completed"
        )
    }
}
